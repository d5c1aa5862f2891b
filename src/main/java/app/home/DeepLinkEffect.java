/*
 * Coroutine body that routes an incoming deep-link Uri, held in Compose state, to a screen chosen
 * by its host, then clears the activity's pending party invite. create copies the navigator,
 * activity and state into a fresh instance bound to the given continuation. invoke builds that
 * instance and runs its body straight away. The body never suspends, so the work finishes within
 * the single invoke call.
 */
package app.home;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import android.net.Uri;
import app.bootstrap.MultiActionFunction;
import app.dispatch2.AppNavigator;
import com.example.spotifyclone.MainActivity;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DeepLinkEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppNavigator navigator;
    public final MainActivity activity;
    public final MutableState uriState;

    public DeepLinkEffect(AppNavigator appNavigator, MainActivity mainActivity, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.navigator = appNavigator;
        this.activity = mainActivity;
        this.uriState = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableState mutableState = this.uriState;
        return new DeepLinkEffect(this.navigator, this.activity, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DeepLinkEffect deepLinkEffect = (DeepLinkEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        deepLinkEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ProvidableCompositionLocal compositionLocalProvider = AppScreen.LocalAppDimens;
        // A null Uri, or a Uri without a host, leaves both navigation and the pending invite
        // untouched.
        Uri uri = (Uri) this.uriState.getValue();
        String host = uri != null ? uri.getHost() : null;
        if (host != null) {
            int iHashCode = host.hashCode();
            AppNavigator appNavigator = this.navigator;
            // Switch on a string's hash: each case value is the hash of the host tested inside it,
            // and the equals check rejects other hosts that share that hash. For example, host
            // "liked" goes to route "liked_songs", while a host such as "album" matches no case
            // and navigates nowhere.
            switch (iHashCode) {
                case -906336856:
                    if (host.equals("search")) {
                        appNavigator.navigate(new MultiActionFunction(21), "search");
                    }
                    break;
                case 102974381:
                    if (host.equals("liked")) {
                        appNavigator.navigate(new MultiActionFunction(20), "liked_songs");
                    }
                    break;
                case 106437350:
                    if (host.equals("party")) {
                        appNavigator.navigate(new MultiActionFunction(22), "party");
                    }
                    break;
            }
            // Runs for any non-null host, even one that matched no route, so the pending invite is
            // cleared once any deep link with a host is handled.
            MainActivity mainActivity = this.activity;
            if (mainActivity != null) {
                MutableStateFlow pendingInvite = mainActivity.pendingPartyInvite;
                if (pendingInvite != null) {
                    pendingInvite.setValue(null);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
