/*
 * Immutable navigation tab data: a route, a display label, and icons for the unselected and
 * selected states. Subclasses such as HomeTab pass all four through the constructor and keep a
 * single static instance.
 */
package app.ui.artist;

public abstract class TabDestination {

    public final String route;

    public final String label;

    public final androidx.compose.ui.graphics.vector.ImageVector icon;

    public final androidx.compose.ui.graphics.vector.ImageVector selectedIcon;

    public TabDestination(String route, String label, androidx.compose.ui.graphics.vector.ImageVector icon, androidx.compose.ui.graphics.vector.ImageVector selectedIcon) {
        this.route = route;
        this.label = label;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
    }
}
