package app.ui.artist;

import com.example.spotifyclone.model.Track;
import app.ui.components.LibraryComponentsKt;

import java.util.List;

/**
 * Holds one track's sheet arguments and forwards them unchanged to showAddToPlaylistDialog, using
 * the composer supplied at invoke time.
 */
public final class TrackSheetLambda implements X7.e_2 {
    public final Track track;
    public final List queue;
    public final X7.a_2 onPlay;
    public final X7.c_2 onAddToPlaylist;
    public final X7.a_2 onPlayNext;
    public final X7.a_2 onRemove;
    public final boolean isPlaying;
    public final X7.a_2 onDismiss;

    public TrackSheetLambda(int flags, X7.a_2 onPlay, X7.a_2 onPlayNext, X7.a_2 onRemove, X7.a_2 onDismiss, X7.c_2 onAddToPlaylist, Track track, List queue, boolean isPlaying) {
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
        // The changed bits come from a fixed constant, so every invocation passes the same value
        // whatever the caller's state.
        int changed = A0.b_2.C(24961);
        Track track = this.track;
        boolean isPlaying = this.isPlaying;
        X7.a_2 onDismiss = this.onDismiss;
        LibraryComponentsKt.showAddToPlaylistDialog(track, this.queue, this.onPlay, this.onAddToPlaylist, this.onPlayNext, this.onRemove, isPlaying, onDismiss, composer, changed);
        return J7.q_2.a;
    }

}
