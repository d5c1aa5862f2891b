/*
 * Holds the state of a suspended MainViewModel.completeAuth call and resumes it: invokeSuspend
 * stores the resumed result, flags label and calls completeAuth again with null arguments and
 * itself, returning whatever completeAuth returns.
 */
package app.viewmodel;

import app.util.coroutines.jvm.ContinuationBase;
import com.example.spotifyclone.network.AuthUser;
import com.example.spotifyclone.network.NetworkResult;

public final class AuthSessionContinuation extends ContinuationBase {
    public Object L$0;
    public NetworkResult.Success L$1;
    public AuthUser L$2;
    public Object result;
    public int label;
    public final MainViewModel viewModel;

    public AuthSessionContinuation(MainViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves the low bits, which record the step reached,
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return viewModel.completeAuth(null, null, null, this);
    }
}
