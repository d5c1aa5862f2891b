/*
 * Hides a dialog and starts follow-up work when invoked. It first calls feedback with 9, then sets
 * dialogVisible to false. It then builds a new ScrollOffsetCoroutine from the list state and
 * target state and hands it, with the stored scope, to h8.D_2.x. The coroutine gets the states
 * themselves, not their current values, so it reads them when it runs.
 */
package app.ui.screens2;

public final class CacheDialogAction implements X7.a_2 {
    public final b1.a_2 feedback;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState dialogVisible;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final androidx.compose.runtime.State targetState;

    public CacheDialogAction(b1.a_2 feedback, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState dialogVisible, androidx.compose.foundation.lazy.LazyListState listState, androidx.compose.runtime.State targetState) {
        this.feedback = feedback;
        this.scope = scope;
        this.dialogVisible = dialogVisible;
        this.listState = listState;
        this.targetState = targetState;
    }

    @Override
    public final Object invoke() {
        b1.a_2 feedback = this.feedback;
        feedback.a(9);
        androidx.compose.runtime.MutableState dialogVisible = this.dialogVisible;
        // The dialog state is cleared before the coroutine is created, so hiding the dialog never
        // waits on that work.
        dialogVisible.setValue(Boolean.FALSE);
        androidx.compose.foundation.lazy.LazyListState listState = this.listState;
        androidx.compose.runtime.State targetState = this.targetState;
        h8.D_2.x(this.scope, null, null, new ScrollOffsetCoroutine(listState, targetState, null), 3);
        return J7.q_2.a;
    }
}
