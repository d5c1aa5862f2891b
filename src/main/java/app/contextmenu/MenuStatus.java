package app.contextmenu;

/**
 * Status of a context menu: {@link ClosedState} or {@link OpenState} (open at an offset). The two
 * subclasses in this package are the only ones.
 */
public abstract class MenuStatus {
    MenuStatus() {
    }
}
