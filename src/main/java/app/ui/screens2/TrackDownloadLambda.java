/*
 * Replays one of two track composables with stored arguments. Kind 0, set by the first
 * constructor, calls PlayerScreens.TrackMetadataSection with a view model, progress, a UI state
 * holder and a context. Kind 1, set by the second constructor, calls AlbumScreensKt.TrackRow with
 * four extra click callbacks. The two constructors share four Object fields whose contents depend
 * on the kind. invoke casts those fields back, so an instance only works in the branch that
 * matches its constructor. The track, the four boolean flags, onClick and the modifier mean the
 * same in both kinds.
 */
package app.ui.screens2;

import android.content.Context;

import com.example.spotifyclone.model.Track;

public final class TrackDownloadLambda implements X7.e_2 {
    public final int kind;
    public final Track track;
    /**
     * Holds the MainViewModel for kind 0 and the like callback for kind 1.
     */
    public final Object viewModelOrLikeAction;
    public final boolean isPlaying;
    public final boolean isLiked;
    /**
     * Holds the boxed Float progress for kind 0 and the download callback for kind 1.
     */
    public final Object progressOrDownloadAction;
    public final boolean isDownloaded;
    public final boolean isDownloading;
    /**
     * Holds the UiStateHolder for kind 0 and the add-to-queue callback for kind 1.
     */
    public final Object stateOrQueueAction;
    /**
     * Holds the Context for kind 0 and the menu callback for kind 1.
     */
    public final Object contextOrMenuAction;
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Typed as Modifier. For kind 0 it holds the M0.o_2 passed in, which invoke casts back to
     * M0.o_2 for TrackMetadataSection.
     */
    public final androidx.compose.ui.Modifier modifier;

    public TrackDownloadLambda(Track track, app.viewmodel.MainViewModel viewModel, boolean isPlaying, boolean isLiked, Float progress, boolean isDownloaded, boolean isDownloading, app.ui.artist.UiStateHolder uiStateHolder, Context context, kotlin.jvm.functions.Function0 onClick, M0.o_2 modifier, int changed) {
        this.kind = 0;
        this.track = track;
        this.viewModelOrLikeAction = viewModel;
        this.isPlaying = isPlaying;
        this.isLiked = isLiked;
        // Progress is a boxed Float, so a caller may pass null. It is stored unchanged and passed
        // to TrackMetadataSection as is.
        this.progressOrDownloadAction = progress;
        this.isDownloaded = isDownloaded;
        this.isDownloading = isDownloading;
        this.stateOrQueueAction = uiStateHolder;
        this.contextOrMenuAction = context;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    public TrackDownloadLambda(Track track, boolean isPlaying, boolean isLiked, boolean isDownloaded, boolean isDownloading, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLike, kotlin.jvm.functions.Function0 onDownload, kotlin.jvm.functions.Function0 onAddToQueue, kotlin.jvm.functions.Function0 onMenu, androidx.compose.ui.Modifier modifier, int changed) {
        this.kind = 1;
        this.track = track;
        this.isPlaying = isPlaying;
        this.isLiked = isLiked;
        this.isDownloaded = isDownloaded;
        this.isDownloading = isDownloading;
        this.onClick = onClick;
        this.viewModelOrLikeAction = onLike;
        this.progressOrDownloadAction = onDownload;
        this.stateOrQueueAction = onAddToQueue;
        this.contextOrMenuAction = onMenu;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 takes the TrackRow branch, and only the second constructor's field
        // layout fits its Function0 casts.
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = A0.b_2.C(1);
                app.ui.components2.PlayerScreens.TrackMetadataSection(this.track, (app.viewmodel.MainViewModel) this.viewModelOrLikeAction, this.isPlaying, this.isLiked, (Float) this.progressOrDownloadAction, this.isDownloaded, this.isDownloading, (app.ui.artist.UiStateHolder) this.stateOrQueueAction, (Context) this.contextOrMenuAction, this.onClick, (M0.o_2) this.modifier, composer, changed);
                return J7.q_2.a;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int changed2 = A0.b_2.C(1);
                app.ui.screens.AlbumScreensKt.TrackRow(this.track, this.isPlaying, this.isLiked, this.isDownloaded, this.isDownloading, this.onClick, (kotlin.jvm.functions.Function0) this.viewModelOrLikeAction, (kotlin.jvm.functions.Function0) this.progressOrDownloadAction, (kotlin.jvm.functions.Function0) this.stateOrQueueAction, (kotlin.jvm.functions.Function0) this.contextOrMenuAction, this.modifier, composer2, changed2);
                return J7.q_2.a;
            }
        }
    }
}
