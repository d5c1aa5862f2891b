/*
 * Stores a track, the view model, five click callbacks, the liked and downloaded flags, a context
 * and a modifier. On invoke it passes them with the Composer to PlayerScreens.NowPlayingSection,
 * so that section can be re-run with the inputs it was first given. The constructor's changed
 * argument is not stored.
 */
package app.ui.screens2;

import android.content.Context;

import com.example.spotifyclone.model.Track;

public final class TrackActionsLambda implements X7.e_2 {
    public final Track track;
    public final app.viewmodel.MainViewModel viewModel;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onShowQueue;
    public final kotlin.jvm.functions.Function0 onShowLyrics;
    public final kotlin.jvm.functions.Function0 onShare;
    public final kotlin.jvm.functions.Function0 onShowMenu;
    public final boolean isLiked;
    public final boolean isDownloaded;
    public final Context context;
    public final M0.o_2 modifier;

    public TrackActionsLambda(Track track, app.viewmodel.MainViewModel viewModel, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onShowQueue, kotlin.jvm.functions.Function0 onShowLyrics, kotlin.jvm.functions.Function0 onShare, kotlin.jvm.functions.Function0 onShowMenu, boolean isLiked, boolean isDownloaded, Context context, M0.o_2 modifier, int changed) {
        this.track = track;
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.onShowQueue = onShowQueue;
        this.onShowLyrics = onShowLyrics;
        this.onShare = onShare;
        this.onShowMenu = onShowMenu;
        this.isLiked = isLiked;
        this.isDownloaded = isDownloaded;
        this.context = context;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Flags come from A0.b_2.C(1572865) rather than the constant 1 that the other wrappers
        // here use. The second argument of invoke is not read.
        int changed = A0.b_2.C(1572865);
        app.ui.components2.PlayerScreens.NowPlayingSection(this.track, this.viewModel, this.onBack, this.onShowQueue, this.onShowLyrics, this.onShare, this.onShowMenu, this.isLiked, this.isDownloaded, this.context, this.modifier, composer, changed);
        return J7.q_2.a;
    }
}
