/*
 * Operation state for completed work; it prints as SUCCESS.
 */
package work;

import app.ui.components.FriendsScreenKt;

public final class SuccessState extends OperationState {
    public final String toString() {
        return "SUCCESS";
    }
}
