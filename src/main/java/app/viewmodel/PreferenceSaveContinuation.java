/*
 * Holds the state of a suspended MainViewModel.savePreferences call: the view model, a context and
 * a Mutex. invokeSuspend stores the resumed result, sets the sign bit of resumeState and re-enters
 * savePreferences with a null first argument and this object.
 */
package app.viewmodel;

import android.content.Context;

/**
 * PreferenceSaveContinuation — stato di sospensione di MainViewModel.savePreferences.
 */
public final class PreferenceSaveContinuation extends P7.c_2 {

    public final MainViewModel owner;
    public MainViewModel viewModel;
    public Context context;
    public kotlinx.coroutines.sync.Mutex stateKey;
    public Object resultValue;
    public Object rawResult;
    public int resumeState;

    public PreferenceSaveContinuation(MainViewModel owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.savePreferences(null, this);
    }
}
