/*
 * Suspend lambda that runs a caller-supplied block on a new SharedPreferences.Editor from the
 * settings view model and then applies it, so all writes made by the block land as one batch.
 * create copies the view model and block into a new instance for the given continuation, and
 * invoke runs that instance immediately.
 */
package app.viewmodel;

import android.content.SharedPreferences;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PreferencesEditAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 block;
    public final SettingsViewModel viewModel;

    public PreferencesEditAction(SettingsViewModel settingsViewModel2, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.viewModel = settingsViewModel2;
        this.block = function1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((PreferencesEditAction)create(object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new PreferencesEditAction(viewModel, block, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        ResultKt.throwOnFailure(o);
        final SharedPreferences.Editor edit = viewModel.prefs.edit();
        block.invoke(edit);
        // If the block throws, this line is never reached and none of its edits are applied.
        edit.apply();
        return Unit.INSTANCE;
    }
}
