/*
 * Callback notified when a menu closes, and asked when a submenu opens; that request returns a
 * boolean.
 */
package popup.menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {
	public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

	public boolean onOpenSubMenu(MenuBuilder subMenu);

}
