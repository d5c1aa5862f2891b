/*
 * Click handler that sets the dialog visibility on viewModel, with a null first argument, and then
 * runs onDone. Kind 0 sets it to false, and every other kind sets it to true.
 */
package app.ui.screens2;

import app.viewmodel.MainViewModel;

public final class DialogDismissAction implements X7.a_2 {
    public final int kind;
    public final MainViewModel viewModel;
    public final kotlin.jvm.functions.Function0 onDone;

    public DialogDismissAction(int kind, MainViewModel mainViewModel, kotlin.jvm.functions.Function0 onDone) {
        this.kind = kind;
        this.viewModel = mainViewModel;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.setDialogVisible(null, false);
                // onDone runs only after setDialogVisible has returned.
                this.onDone.invoke();
                return J7.q_2.a;
            default:
                this.viewModel.setDialogVisible(null, true);
                this.onDone.invoke();
                return J7.q_2.a;
        }
    }
}
