package app.ui.artist;

/**
 * Immutable description of a tab: a route, a label, and an icon plus a selected icon. All fields
 * are set once in the constructor.
 */
public abstract class TabDestination {

    public final String route;

    public final String label;

    public final Z0.ImageVector icon;

    public final Z0.ImageVector selectedIcon;

    public TabDestination(String route, String label, Z0.ImageVector icon, Z0.ImageVector selectedIcon) {
        this.route = route;
        this.label = label;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
    }
}
