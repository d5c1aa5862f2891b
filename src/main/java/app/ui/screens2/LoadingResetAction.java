/*
 * Click handler that sets loadingState to false and then hands scope and a new coroutine body to
 * h8.D_2.x. Kind 0 uses SuspendThenRun and any other kind uses SuspendThenRunAlt; both receive
 * onError and action.
 */
package app.ui.screens2;

public final class LoadingResetAction implements X7.a_2 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState loadingState;
    public final kotlin.jvm.functions.Function1 onError;
    public final kotlin.jvm.functions.Function0 action;

    public LoadingResetAction(int kind, androidx.compose.runtime.MutableState loading, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 onError, kotlinx.coroutines.CoroutineScope scope) {
        this.kind = kind;
        this.scope = scope;
        this.loadingState = loading;
        this.onError = onError;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Neither coroutine body receives loadingState, so this line is the only place
                // this action changes it. The flag is reset before the body is created.
                this.loadingState.setValue(Boolean.FALSE);
                h8.D_2.x(this.scope, null, null, new SuspendThenRun(this.onError, this.action, null), 3);
                return J7.q_2.a;
            default:
                this.loadingState.setValue(Boolean.FALSE);
                h8.D_2.x(this.scope, null, null, new SuspendThenRunAlt(this.onError, this.action, null), 3);
                return J7.q_2.a;
        }
    }
}
