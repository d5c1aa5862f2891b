/*
 * Composable content lambda that replays the full set of values captured at construction into
 * app.home.HomeContentKt.mainNavHostWith each time it is called with a Composer. The main
 * navigation host thus receives the navigator, both view models, the current and next track, the
 * flags, the track list, the callbacks, the snackbar host and the coroutine scope in one call.
 * invoke always returns Unit.
 */
package app.ui;

import app.ui.components2.PlayerScreens;
import app.viewmodel.MainViewModel;
import app.viewmodel.SettingsViewModel;

import app.dispatch2.AppNavigator;

import androidx.compose.material3.SnackbarHostState;

import androidx.compose.runtime.Composer;

import com.example.spotifyclone.model.Track;
import com.example.spotifyclone.model.UserProfile;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TrackMenuInvoker implements Function2 {

    public final boolean isPlaying;

    public final boolean isRepeating;

    public final boolean isOffline;

    public final UserProfile profile;

    public final boolean isPremium;

    public final List tracks;

    public final boolean isLiked;

    public final Function1 onPlay;

    public final Track nextTrack;

    public final Function1 onAdd;

    public final Function1 onRemove;

    public final SettingsViewModel settings;

    public final Track track;

    public final SnackbarHostState snackbarHost;

    public final CoroutineScope scope;

    public final Function0 onDone;

    public final Function1 onFail;

    public final AppNavigator navigator;

    public final MainViewModel viewModel;

    /**
     * Values are stored by reference with no checks, so the list, the callbacks and the scope are
     * the caller's own objects.
     */
    public TrackMenuInvoker(AppNavigator appNavigator, MainViewModel mainViewModel, SettingsViewModel settingsViewModel, Track track, boolean isPlaying, boolean isRepeating, boolean isOffline, UserProfile userProfile, boolean isPremium, List list, boolean isLiked, Function1 onPlay, Track nextTrack, Function1 onAdd, Function1 onRemove, SnackbarHostState appSnackbarHost, CoroutineScope coroutineScope, Function0 onDone, Function1 onFail, int i) {
        this.navigator = appNavigator;
        this.viewModel = mainViewModel;
        this.settings = settingsViewModel;
        this.track = track;
        this.isPlaying = isPlaying;
        this.isRepeating = isRepeating;
        this.isOffline = isOffline;
        this.profile = userProfile;
        this.isPremium = isPremium;
        this.tracks = list;
        this.isLiked = isLiked;
        this.onPlay = onPlay;
        this.nextTrack = nextTrack;
        this.onAdd = onAdd;
        this.onRemove = onRemove;
        this.snackbarHost = appSnackbarHost;
        this.scope = coroutineScope;
        this.onDone = onDone;
        this.onFail = onFail;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags passed on come from A0.b_2.C with 1 on every call, not from the second
        // argument of invoke.
        int changedFlags = A0.b_2.C(1);
        // The argument order must match mainNavHostWith's parameters exactly, with the Composer
        // and flags last. Several neighbouring arguments share a type, such as the boolean flags
        // and the Function1 callbacks, so swapping two of them would still compile.
        app.home.HomeContentKt.mainNavHostWith(this.navigator, this.viewModel, this.settings, this.track, this.isPlaying, this.isRepeating, this.isOffline, this.profile, this.isPremium, this.tracks, this.isLiked, this.onPlay, this.nextTrack, this.onAdd, this.onRemove, this.snackbarHost, this.scope, this.onDone, this.onFail, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
