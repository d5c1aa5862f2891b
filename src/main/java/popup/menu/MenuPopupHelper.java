/*
 * Builds, shows and tracks a menu popup for an anchor view. getPopup creates the popup lazily. It
 * picks a cascading popup when the smaller display side reaches a dimension threshold and a
 * standard one otherwise, then copies the menu, dismiss listener, anchor, callback, overlap flag
 * and gravity into it. show positions and opens that popup. dismiss drops the cached popup, so the
 * next show builds a fresh one.
 */
package popup.menu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class MenuPopupHelper {
	public final MenuBuilder menu;
	public final Context context;
	public final int popupStyle;

	public View anchorView;
	public MenuCallback callback;
	public InternalDismissListener onDismissListener;

	public boolean overlapAnchor;
	public int gravity = Gravity.START;
	public final boolean overflowOnly;

	public MenuPopupHelper(int popupStyle, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
		this.context = context;
		this.menu = menu;
		this.anchorView = anchorView;
		this.overflowOnly = overflowOnly;
		this.popupStyle = popupStyle;
	}

	public MenuPopup popup;

	/**
	 * Created once per helper and handed to every popup this helper builds.
	 */
	public final InternalDismissListener internalDismissListener = new InternalDismissListener(this);

	/**
	 * Settings are copied only when a popup is created, so changing callback, gravity,
	 * overlapAnchor or anchorView afterwards does not reach a popup that is already cached.
	 */
	public final MenuPopup getPopup() {
		if(popup == null) {
			final Context context = this.context;

			// Cascading submenus are used only when the smallest screen side is wide enough.
			final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			final Point displaySize = new Point();
			DisplaySizeHelper.getRealSize(display, displaySize);

			// The smaller of the two real display sides is used, so rotation does not change the
			// choice. For example, a 1080 by 2340 display gives 1080.
			final int smallestWidth = Math.min(displaySize.x, displaySize.y);
			final int minSmallestWidthCascading = context.getResources().getDimensionPixelSize(2131165206);
			MenuPopup popup;
			if(smallestWidth >= minSmallestWidthCascading) {
				popup = new CascadingMenuPopup(context, anchorView, popupStyle, overflowOnly);
			} else {
				popup = new StandardMenuPopup(popupStyle, context, anchorView, menu, overflowOnly);
			}

			// Assign initial popup settings related to the source menu.
			popup.setMenu(menu);

			popup.setOnDismissListener(internalDismissListener);
			popup.setAnchorView(anchorView);
			popup.setCallback(callback);
			popup.setOverlapAnchor(overlapAnchor);
			popup.setGravity(gravity);

			this.popup = popup;
		}
		return popup;
	}

	/**
	 * Clears the cache before notifying, so a listener that calls show again gets a newly built
	 * popup. If no listener is set, only the cache is cleared.
	 */
	public void dismiss() {
		popup = null;
		if(onDismissListener != null) {
			onDismissListener.onDismiss();
		}
	}

	/**
	 * Reports false until a popup has been created, and after dismiss has cleared it.
	 */
	public final boolean isShowing() {
		final ShowableMenu popup = this.popup;
		return popup != null && popup.isShowing();
	}

	public final void show(int x, int y, boolean eventIsFromTouch, boolean forceShowIcon) {
		final MenuPopup popup = getPopup();
		popup.setForceShowIcon(forceShowIcon);

		// Offsets and the epicenter are set only for touch events. Otherwise the popup keeps its
		// own default placement.
		if(eventIsFromTouch) {
			int hgrav = Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection());
			hgrav &= Gravity.HORIZONTAL_GRAVITY_MASK;

			// With right gravity, x is moved left by the anchor width. For example, x 300 with an
			// anchor 200 wide gives offset 100, and the epicenter uses that shifted x.
			final boolean result = (hgrav == Gravity.RIGHT);
			if(result) {
				x -= anchorView.getWidth();
			}

			popup.setHorizontalOffset(x);
			popup.setVerticalOffset(y);

			final float density = context.getResources().getDisplayMetrics().density;
			// Half of a 48 dp square in pixels. At density 2.75, 48 times 2.75 is 132, so halfSize
			// is 66 and the rectangle spans 66 pixels on each side of the touch point.
			final int halfSize = (int) ((48 * density) / 2);

			popup.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
		}

		popup.show();
	}
}
