/*
 * Declares the shared home tab, with route "home", label "Home" and its normal and selected icons,
 * built once in a static field.
 */
package app.ui.artist;

import app.ui.screens.AppScreens2;
import d6.CalendarIcons;

public final class HomeTab extends TabDestination {
    public HomeTab(String route, String label, androidx.compose.ui.graphics.vector.ImageVector icon, androidx.compose.ui.graphics.vector.ImageVector selectedIcon) {
        super(route, label, icon, selectedIcon);
    }

    public static final HomeTab HOME = new HomeTab("home", "Home", CalendarIcons.homeIcon(), AppScreens2.homeSelectedIcon());
}
