/*
 * Operation state for work that is still running; it prints as IN_PROGRESS.
 */
package work;

import app.ui.components.FriendsScreenKt;

public final class InProgressState extends OperationState {
    public final String toString() {
        return "IN_PROGRESS";
    }
}
