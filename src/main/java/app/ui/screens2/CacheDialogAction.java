package app.ui.screens2;

public final class CacheDialogAction implements X7.a_2 {
    public final b1.a_2 feedback;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final A0.g0_2 dialogVisible;
    public final h0.w_2 listState;
    public final A0.k1_2 targetState;

    public CacheDialogAction(b1.a_2 feedback, kotlinx.coroutines.CoroutineScope scope, A0.g0_2 dialogVisible, h0.w_2 listState, A0.k1_2 targetState) {
        this.feedback = feedback;
        this.scope = scope;
        this.dialogVisible = dialogVisible;
        this.listState = listState;
        this.targetState = targetState;
    }

    @Override
    public final Object invoke() {
        b1.a_2 feedback = this.feedback;
        // Feedback fires and the dialog state is set to false before the scroll coroutine is
        // launched on the held scope with listState and targetState.
        feedback.a(9);
        A0.g0_2 dialogVisible = this.dialogVisible;
        dialogVisible.setValue(Boolean.FALSE);
        h0.w_2 listState = this.listState;
        A0.k1_2 targetState = this.targetState;
        h8.D_2.x(this.scope, null, null, new ScrollOffsetCoroutine(listState, targetState, null), 3);
        return J7.q_2.a;
    }
}
