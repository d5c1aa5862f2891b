/*
 * Coroutine body that, when a party invite string is present in Compose state, opens the party
 * screen and then tells the party coordinator to consume the invite. create copies the navigator,
 * view model and state into an instance for a new continuation. invoke runs the body at once, and
 * the body never suspends.
 */
package app.home;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import app.bootstrap.MultiActionFunction;
import app.dispatch2.AppNavigator;
import app.viewmodel.MainViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PartyInviteEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppNavigator navigator;
    public final MainViewModel viewModel;
    public final MutableState inviteState;

    public PartyInviteEffect(AppNavigator appNavigator, MainViewModel mainViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.navigator = appNavigator;
        this.viewModel = mainViewModel;
        this.inviteState = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableState mutableState = this.inviteState;
        return new PartyInviteEffect(this.navigator, this.viewModel, mutableState, continuation);
    }

    /**
     * Builds a fresh copy and runs its body directly, returning Unit rather than a suspension
     * marker.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        PartyInviteEffect partyInviteEffect = (PartyInviteEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        partyInviteEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ProvidableCompositionLocal compositionLocalProvider = AppScreen.LocalAppDimens;
        // Only a null invite is ignored; the string's content is not examined.
        if (((String) this.inviteState.getValue()) != null) {
            // Navigation is requested before consumePartyInvite runs, and both happen in the same
            // synchronous pass.
            this.navigator.navigate(new MultiActionFunction(23), "party");
            this.viewModel.getPartyViewModel().coordinator.consumePartyInvite();
        }
        return Unit.INSTANCE;
    }
}
