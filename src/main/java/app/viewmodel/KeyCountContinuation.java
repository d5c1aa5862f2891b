/*
 * Holds the state of a suspended MainViewModel.countCachedKeys call. invokeSuspend stores the
 * resumed result and sets the sign bit of label. It then calls the static countCachedKeys again
 * with the view model, null and this object, and returns what that call returns.
 */
package app.viewmodel;

import app.util.coroutines.jvm.ContinuationBase;

public final class KeyCountContinuation extends ContinuationBase {
    public String L$0;
    public String L$1;
    public Integer L$2;
    public Object result;
    public int label;
    public final MainViewModel viewModel;

    public KeyCountContinuation(MainViewModel mainViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MainViewModel.countCachedKeys(viewModel, null, this);
    }
}
