/*
 * Composable content lambda for the home screen that packages its many inputs into three child
 * lambdas and hands them to v1_2.a. OverlayContent receives the navigation flags, title, query
 * state, scope, navigator and snackbar host. MiniPlayerPadded receives the snackbar host, layout
 * flag, two paddings and menu state. HomeContent receives nearly everything. The instance only
 * holds these values; the state it passes on lives in MutableState objects shared with the
 * children.
 */
package app.home;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import I0.f_2;
import app.dispatch2.AppNavigator;
import app.viewmodel.MainViewModel;
import app.viewmodel.SettingsViewModel;
import com.example.spotifyclone.model.UserProfile;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.material3.SnackbarHostState;
import v0.v1_2;

public final class HomeScreen implements Function2 {
    /**
     * Passed to OverlayContent as its expanded flag and to HomeContent as its first argument.
     */
    public final boolean showNav;
    /**
     * Passed to OverlayContent as visible; the dock there shows only when this and showNav are
     * both true.
     */
    public final boolean showBar;
    public final String title;
    public final MutableState queryState;
    public final CoroutineScope scope;
    public final AppNavigator navigator;
    /**
     * Holds a SnackbarHostState, which OverlayContent and MiniPlayerPadded both receive.
     */
    public final SnackbarHostState theme;
    /**
     * Given to MiniPlayerPadded as showAlways: when true, the bottom padding is kept even with no
     * track.
     */
    public final boolean tabletLayout;
    /**
     * Given to MiniPlayerPadded as bottomInset.
     */
    public final float startPadding;
    /**
     * Given to MiniPlayerPadded as verticalPadding. With bottomInset 56 and this 8, the padding
     * there becomes 56 + 8 + 12 = 76.
     */
    public final float endPadding;
    /**
     * Given to MiniPlayerPadded as trackState, so its value is read there as a Track. A null value
     * collapses the padding unless tabletLayout is true.
     */
    public final MutableState menuState;
    public final boolean signedIn;
    public final UserProfile profile;
    public final boolean premium;
    public final MainViewModel viewModel;
    public final SettingsViewModel repository;
    public final ActivityResultLauncher pickImageLauncher;
    public final ActivityResultLauncher pickAudioLauncher;
    public final float bottomPadding;
    public final MutableState searchState;
    public final MutableState playlistState;
    public final MutableState libraryState;
    public final MutableState queueState;
    public final MutableState volumeState;
    public final MutableState shuffleState;
    public final MutableState repeatState;
    public final MutableState likeState;
    public final MutableState dialogState;
    public final MutableState errorState;
    public final MutableState loadingState;

    public HomeScreen(boolean showNav, boolean showBar, String title, MutableState queryState, CoroutineScope scope, AppNavigator navigator, SnackbarHostState theme, boolean tabletLayout, float startPadding, float endPadding, MutableState menuState, boolean signedIn, UserProfile profile, boolean premium, MainViewModel viewModel, SettingsViewModel repository, ActivityResultLauncher pickImageLauncher, ActivityResultLauncher pickAudioLauncher, float bottomPadding, MutableState searchState, MutableState playlistState, MutableState libraryState, MutableState queueState, MutableState volumeState, MutableState shuffleState, MutableState repeatState, MutableState likeState, MutableState dialogState, MutableState errorState, MutableState loadingState) {
        this.showNav = showNav;
        this.showBar = showBar;
        this.title = title;
        this.queryState = queryState;
        this.scope = scope;
        this.navigator = navigator;
        this.theme = theme;
        this.tabletLayout = tabletLayout;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.menuState = menuState;
        this.signedIn = signedIn;
        this.profile = profile;
        this.premium = premium;
        this.viewModel = viewModel;
        this.repository = repository;
        this.pickImageLauncher = pickImageLauncher;
        this.pickAudioLauncher = pickAudioLauncher;
        this.bottomPadding = bottomPadding;
        this.searchState = searchState;
        this.playlistState = playlistState;
        this.libraryState = libraryState;
        this.queueState = queueState;
        this.volumeState = volumeState;
        this.shuffleState = shuffleState;
        this.repeatState = repeatState;
        this.likeState = likeState;
        this.dialogState = dialogState;
        this.errorState = errorState;
        this.loadingState = loadingState;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Compose skip check: when the low two bits of the changed mask equal 2 and the composer
        // allows skipping, the group is skipped and no child lambda is rebuilt.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Each child lambda goes through I0.g_2.d with its own fixed integer key. The three
            // results fill the third, fourth and tenth arguments of v1_2.a.
            f_2 composableLambdaComposableLambda = I0.g_2.d(1919797898, new OverlayContent(this.showNav, this.showBar, this.title, this.queryState, this.scope, this.navigator, this.theme), composer);
            f_2 composableLambdaComposableLambda2 = I0.g_2.d(-2072282007, new MiniPlayerPadded(this.theme, this.tabletLayout, this.startPadding, this.endPadding, this.menuState), composer);
            f_2 composableLambdaComposableLambda3 = I0.g_2.d(540811392, new HomeContent(this.showNav, this.signedIn, this.title, this.queryState, this.scope, this.navigator, this.profile, this.premium, this.theme, this.viewModel, this.repository, this.pickImageLauncher, this.pickAudioLauncher, this.tabletLayout, this.bottomPadding, this.menuState, this.searchState, this.playlistState, this.libraryState, this.queueState, this.volumeState, this.shuffleState, this.repeatState, this.likeState, this.dialogState, this.errorState, this.loadingState), composer);
            v1_2.a(null, null, composableLambdaComposableLambda, composableLambdaComposableLambda2, null, 0, 0L, 0L, null, composableLambdaComposableLambda3, composer, 805309824);
        }
        return Unit.INSTANCE;
    }
}
