/*
 * Operation state that carries the Throwable behind a failure. toString gives, for example,
 * "FAILURE (timeout)", or "FAILURE (null)" when the message is null.
 */
package work;

import app.ui.components.FriendsScreenKt;

public final class FailureState extends OperationState {
    public final Throwable error;

    public FailureState(Throwable error) {
        this.error = error;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FAILURE (");
        sb.append(this.error.getMessage());
        sb.append(")");
        return sb.toString();
    }
}
