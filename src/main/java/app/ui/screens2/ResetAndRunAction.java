/*
 * Seeks the view model's playback to a stored position and then runs a completion callback.
 */
package app.ui.screens2;

import app.viewmodel.MainViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAndRunAction implements Function0<Unit> {

    public final MainViewModel viewModel;

    public final int position;

    public final Function0 onDone;

    public ResetAndRunAction(int position, MainViewModel viewModel, Function0 onDone) {
        this.viewModel = viewModel;
        this.position = position;
        this.onDone = onDone;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The position is boxed to Integer and false is passed unchanged to seekTo. onDone runs
        // only after seekTo returns normally.
        this.viewModel.seekTo(Integer.valueOf(this.position), false);
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
