/*
 * Touch listener for a dialog's window that lets touches inside the content area pass through. It
 * turns touches outside that area into events the dialog handles as an outside touch.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int contentLeft;
    public final int contentTop;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;
        this.contentLeft = insets.left;
        this.contentTop = insets.top;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(dialog.getContext());
        this.touchSlop = viewConfiguration.getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View contentView = view.findViewById(android.R.id.content);
        // The content view's bounds are shifted by the inset offsets captured at construction, so
        // the hit rectangle lines up with where the content actually draws.
        int left = contentView.getLeft() + contentLeft;
        int right = left + contentView.getWidth();
        int top = contentTop + contentView.getTop();
        int bottom = top + contentView.getHeight();
        RectF rect = new RectF(left, top, right, bottom);

        if (rect.contains(motionEvent.getX(), motionEvent.getY())) {
            // Returning false leaves touches inside the content to normal view dispatch.
            return false;
        }

        // A copy is changed so the caller's event keeps its original action and coordinates.
        MotionEvent e = MotionEvent.obtain(motionEvent);
        int action = motionEvent.getAction();
        // Action 1 is ACTION_UP; releasing outside the content becomes ACTION_OUTSIDE for the
        // dialog.
        if (action == 1) {
            e.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below API 28 the event is rewritten as a down at negative coordinates past the touch
        // slop, so the dialog sees a press clearly outside its window.
        if (Build.VERSION.SDK_INT < 28) {
            e.setAction(MotionEvent.ACTION_DOWN);
            int offset = touchSlop;
            e.setLocation(-offset - 1, -offset - 1);
        }

        view.performClick();
        return dialog.onTouchEvent(e);
    }
}
