/*
 * Singleton menu status for a closed context menu, printed as "Closed".
 */
package app.contextmenu;

public final class ClosedState extends MenuStatus {
    public static final ClosedState instance = new ClosedState();

    public final String toString() {
        return "Closed";
    }
}
