/*
 * Holds the state of a suspended MainViewModel.handleAuthResult call in its auth user, success
 * result and resume fields. invokeSuspend records the resumed value, sets the sign bit of
 * resumeState and calls handleAuthResult again with null arguments and this object, so the resumed
 * call's data comes from these fields.
 */
package app.viewmodel;

import com.example.spotifyclone.network.AuthUser;
import com.example.spotifyclone.network.NetworkResult;

/**
 * AuthRetryContinuation — stato di sospensione di MainViewModel.handleAuthResult.
 */
public final class AuthRetryContinuation extends P7.c_2 {
    public final app.viewmodel.MainViewModel viewModel;
    public AuthUser authUser;
    public NetworkResult.Success successResult;
    public Object rawResult;
    public int resumeState;
    public Object resultValue;

    public AuthRetryContinuation(app.viewmodel.MainViewModel viewModel, kotlin.coroutines.Continuation continuation1) {
        super(continuation1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        this.rawResult = resumeValue;
        this.resumeState |= 0x80000000;
        return this.viewModel.handleAuthResult(null, null, this);
    }
}
