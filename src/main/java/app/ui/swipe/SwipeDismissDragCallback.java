/*
 * Drag callback for a view under a SwipeDismissBehavior. It lets the view move only sideways,
 * clamps that movement to one view width from where the drag began, fades the view with distance
 * and, on release, settles it either back at its start or a full width away. H records the pointer
 * and starting left edge that j, J and K read, so it must run at the start of each drag. K resets
 * the pointer to -1 so that Y will again accept any pointer. A settle runnable is posted only when
 * behavior.a.o agrees to the target.
 */
package app.ui.swipe;

import G.h_2;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import h2.P_2;

import java.util.WeakHashMap;

import Z7.a_2;

public final class SwipeDismissDragCallback extends a_2 {
    /**
     * -1 means no pointer holds the view. While it is -1, Y accepts any pointer.
     */
    public int activePointerId;
    /**
     * Left edge captured in H. Clamping, fading and the settle target are all measured from it.
     */
    public int originalLeft;
    public final SwipeDismissBehavior behavior;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointerId = -1;
    }

    @Override
    public int k(View view, int top) {
        // Returning the current top pins the vertical position, so drags stay horizontal.
        return view.getTop();
    }

    @Override
    public int j(View view, int left) {
        WeakHashMap viewMap = P_2.a;
        // Layout direction 1 is right-to-left, which mirrors the allowed side for d values 0 and
        // 1.
        boolean isRtl = view.getLayoutDirection() == 1;

        int min, max;

        // With d = 0 the view moves only toward the end side, with d = 1 only toward the start
        // side, and with any other value either way. For example, with a start of 0, width 300, d
        // = 0 and a left-to-right layout, left = -50 clamps to 0 and left = 400 clamps to 300.
        int direction = behavior.d;
        if (direction == 0) {
            if (isRtl) {
                min = originalLeft - view.getWidth();
                max = originalLeft;
            } else {
                min = originalLeft;
                max = originalLeft + view.getWidth();
            }
        } else if (direction == 1) {
            if (isRtl) {
                min = originalLeft;
                max = originalLeft + view.getWidth();
            } else {
                min = originalLeft - view.getWidth();
                max = originalLeft;
            }
        } else {
            min = originalLeft - view.getWidth();
            max = originalLeft + view.getWidth();
        }

        return Math.min(Math.max(min, left), max);
    }

    @Override
    public int C(View view) {
        // The view's width is returned as its horizontal range.
        return view.getWidth();
    }

    @Override
    public void H(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.originalLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior behavior = this.behavior;
            // behavior.c is true only for the length of the request call and is cleared right
            // after.
            behavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.c = false;
        }
    }

    @Override
    public void I(int state) {
    }

    @Override
    public void J(View view, int left, int top) {
        // Fade window as fractions of the width. With width 200, e = 0.1 and f = 0.6, the view is
        // opaque up to 20 and invisible from 120. At 70 its alpha is 1 − 50/100 = 0.5.
        float centerOffset = view.getWidth() * this.behavior.e;
        float edgeOffset = view.getWidth() * this.behavior.f;
        float leftOffset = Math.abs(left - this.originalLeft);

        if (leftOffset <= centerOffset) {
            view.setAlpha(1.0F);
        } else if (leftOffset >= edgeOffset) {
            view.setAlpha(0.0F);
        } else {
            // This branch is reached only when the offset lies strictly between the two bounds, so
            // the divisor is positive.
            float alpha = Math.min(Math.max(0.0F, 1.0F - (leftOffset - centerOffset) / (edgeOffset - centerOffset)), 1.0F);
            view.setAlpha(alpha);
        }
    }

    @Override
    public void K(View view, float xVel, float yVel) {
        // The pointer is released before deciding, so the view can be captured again at once.
        this.activePointerId = -1;
        int width = view.getWidth();
        boolean shouldDismiss = false;
        int targetLeft;

        // A non-zero fling decides by direction alone. d = 2 always dismisses, d values 0 and 1
        // dismiss only when the fling points their way, and any other d never dismisses.
        if (xVel != 0.0F) {
            WeakHashMap viewMap = P_2.a;
            boolean isRtl = view.getLayoutDirection() == 1;
            int direction = this.behavior.d;
            if (direction == 2) {
                shouldDismiss = true;
            } else if (direction == 0) {
                if (isRtl) {
                    shouldDismiss = xVel < 0.0F;
                } else {
                    shouldDismiss = xVel > 0.0F;
                }
            } else if (direction == 1) {
                if (isRtl) {
                    shouldDismiss = xVel > 0.0F;
                } else {
                    shouldDismiss = xVel < 0.0F;
                }
            }

            if (shouldDismiss) {
                // The view goes left when the fling points left or the view already sits left of
                // its start. With a start of 0, width 300, a rightward fling and the view at -10,
                // the target is -300.
                targetLeft = xVel < 0.0F || view.getLeft() < this.originalLeft ? this.originalLeft - width : this.originalLeft + width;
            } else {
                targetLeft = this.originalLeft;
            }
        } else {
            // With no velocity, distance alone decides. With width 301, the threshold is
            // round(150.5) = 151, so the view dismisses once it has moved 151 from its start.
            int xDiff = view.getLeft() - this.originalLeft;
            int threshold = Math.round(view.getWidth() * 0.5F);

            if (Math.abs(xDiff) >= threshold) {
                shouldDismiss = true;
                // xVel is 0 here, so only the view's position picks the side.
                targetLeft = xVel < 0.0F || view.getLeft() < this.originalLeft ? this.originalLeft - width : this.originalLeft + width;
            } else {
                targetLeft = this.originalLeft;
            }
        }

        // The runnable that finishes the settle is posted only when this call returns true.
        if (this.behavior.a.o(targetLeft, view.getTop())) {
            h_2 settleRunnable = new h_2(this.behavior, view, shouldDismiss);
            WeakHashMap viewMap = P_2.a;
            view.postOnAnimation(settleRunnable);
        }
    }

    @Override
    public boolean Y(View view, int pointerId) {
        int currentActive = this.activePointerId;
        // The view can be captured only by the current pointer or, when none is active, by any
        // pointer, and only if behavior.r also accepts the view.
        return (currentActive == -1 || currentActive == pointerId) && this.behavior.r(view);
    }
}
