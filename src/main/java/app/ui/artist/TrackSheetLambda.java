/*
 * Captures a track, its list, a playing flag and the callbacks for one track's option sheet. Each
 * invocation passes them unchanged to HomeOverlaysKt.TrackOptionsSheet with the given composer.
 */
package app.ui.artist;

import com.example.spotifyclone.model.Track;
import app.ui.components.LibraryComponentsKt;

import java.util.List;

public final class TrackSheetLambda implements X7.e_2 {
    public final Track track;
    public final List queue;
    public final kotlin.jvm.functions.Function0 onPlay;
    public final kotlin.jvm.functions.Function1 onAddToPlaylist;
    public final kotlin.jvm.functions.Function0 onPlayNext;
    public final kotlin.jvm.functions.Function0 onRemove;
    public final boolean isPlaying;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public TrackSheetLambda(int flags, kotlin.jvm.functions.Function0 onPlay, kotlin.jvm.functions.Function0 onPlayNext, kotlin.jvm.functions.Function0 onRemove, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onAddToPlaylist, Track track, List queue, boolean isPlaying) {
        this.track = track;
        this.queue = queue;
        this.onPlay = onPlay;
        this.onAddToPlaylist = onAddToPlaylist;
        this.onPlayNext = onPlayNext;
        this.onRemove = onRemove;
        this.isPlaying = isPlaying;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
        // The changed value comes from the fixed 24961 through A0.b_2.C, not from obj2, so every
        // call passes the same flags whatever the caller reports.
        int changed = A0.b_2.C(24961);
        Track track = this.track;
        boolean isPlaying = this.isPlaying;
        kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
        // The argument order here differs from the constructor's, with the track and list first
        // and the callbacks after, so a new parameter has to be placed correctly in both lists.
        app.ui.components2.HomeOverlaysKt.TrackOptionsSheet(track, this.queue, this.onPlay, this.onAddToPlaylist, this.onPlayNext, this.onRemove, isPlaying, onDismiss, composer, changed);
        return J7.q_2.a;
    }

}
