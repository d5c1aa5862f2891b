/*
 * Contract for an object that presents a MenuBuilder. It is set up with a context and menu,
 * refreshes its view, and can hide the overflow menu. It handles submenu selection and expanding
 * or collapsing an item's action view, takes a MenuCallback, and is told when a menu closes. The
 * boolean methods report whether the request was handled.
 */
package popup.menu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

import android.content.Context;

public interface MenuPresenter {

	public void initForMenu(Context context, MenuBuilder menu);

	public void updateMenuView();

	public boolean hideOverflowMenu();

	public boolean onSubMenuSelected(SubMenuBuilder child);

	public boolean expandItemActionView(MenuItemImpl item);

	public boolean collapseItemActionView(MenuItemImpl item);

	public void setCallback(MenuCallback mCallback);

	void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
}
