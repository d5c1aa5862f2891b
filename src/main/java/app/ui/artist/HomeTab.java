package app.ui.artist;

import app.ui.screens.AppScreens2;
import d6.CalendarIcons;

public final class HomeTab extends TabDestination {
    public HomeTab(String route, String label, Z0.ImageVector icon, Z0.ImageVector selectedIcon) {
        super(route, label, icon, selectedIcon);
    }

    /**
     * Single shared instance built at class load. The icons are resolved once, at that point.
     */
    public static final HomeTab HOME = new HomeTab("home", "Home", CalendarIcons.homeIcon(), AppScreens2.homeSelectedIcon());
}
