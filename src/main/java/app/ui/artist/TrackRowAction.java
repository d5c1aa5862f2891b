/*
 * Draws ComposeScreens.MiniPlayer from seventeen values captured at construction: the track, a
 * stat object, five boolean flags and ten callbacks. invoke takes the Composer as its first
 * argument and forwards every field in constructor order.
 */
package app.ui.artist;

import app.ui.components.ComposeScreens;
import com.example.spotifyclone.model.Track;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TrackRowAction implements Function2 {
    public final Track $track;
    public final boolean $isPlaying;
    public final boolean $isExplicit;
    /**
     * The field is stored with its declared type, but invoke casts it to StateFlow. The object
     * given here must therefore be a StateFlow, or drawing fails with ClassCastException.
     */
    public final k8.O_2 $stat;
    public final boolean $showProgress;
    public final Function0 $onPlay;
    public final Function0 $onAddToQueue;
    public final Function0 $onLike;
    public final Function0 $onMore;
    public final Function0 $onShare;
    public final Function0 $onDownload;
    public final Function0 $onRemove;
    public final boolean $showArt;
    public final Function0 $onArtist;
    public final Function0 $onAlbum;
    public final boolean $showDuration;
    public final Function0 $onExtra;

    /**
     * Parameter order equals MiniPlayer's argument order, so adding or moving a parameter means
     * changing both together.
     */
    public TrackRowAction(Track track, boolean isPlaying, boolean isExplicit, k8.O_2 stat, boolean showProgress, Function0 onPlay, Function0 onAddToQueue, Function0 onLike, Function0 onMore, Function0 onShare, Function0 onDownload, Function0 onRemove, boolean showArt, Function0 onArtist, Function0 onAlbum, boolean showDuration, Function0 onExtra, int changed) {
        this.$track = track;
        this.$isPlaying = isPlaying;
        this.$isExplicit = isExplicit;
        this.$stat = stat;
        this.$showProgress = showProgress;
        this.$onPlay = onPlay;
        this.$onAddToQueue = onAddToQueue;
        this.$onLike = onLike;
        this.$onMore = onMore;
        this.$onShare = onShare;
        this.$onDownload = onDownload;
        this.$onRemove = onRemove;
        this.$showArt = showArt;
        this.$onArtist = onArtist;
        this.$onAlbum = onAlbum;
        this.$showDuration = showDuration;
        this.$onExtra = onExtra;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

        // A fixed value of 1 is used rather than any stored flags, and the call ends with 0 as its
        // last argument.
        int updatedFlags = A0.b_2.C(1);

        ComposeScreens.MiniPlayer(
                this.$track,
                this.$isPlaying,
                this.$isExplicit,
                (kotlinx.coroutines.flow.StateFlow) this.$stat,
                this.$showProgress,
                this.$onPlay,
                this.$onAddToQueue,
                this.$onLike,
                this.$onMore,
                this.$onShare,
                this.$onDownload,
                this.$onRemove,
                this.$showArt,
                this.$onArtist,
                this.$onAlbum,
                this.$showDuration,
                this.$onExtra,
                composer,
                updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
