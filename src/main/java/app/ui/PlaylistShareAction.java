/*
 * Zero-argument action that hands data from a playlist to a callback, chosen by kind. Kind 0
 * passes the playlist id, kind 1 passes a playlist link built from the id, and any other kind
 * passes the track list.
 */
package app.ui;

import com.example.spotifyclone.model.Playlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaylistShareAction implements Function0 {

    public final int kind;

    public final Function1 callback;

    public final Playlist playlist;

    public PlaylistShareAction(Playlist playlist, Function1 function1) {
        // This constructor fixes kind at 2, so invoke always takes the default branch and passes
        // the tracks.
        this.kind = 2;
        this.playlist = playlist;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.playlist.getId());
                break;
            case 1:
                // The id goes through f8.l.t0 together with "spotify_" before it is appended to
                // the link base.
                String playlistId = f8.l.t0(this.playlist.getId(), "spotify_");
                Function1 function1 = this.callback;
                function1.invoke("https://open.spotify.com/playlist/".concat(playlistId));
                break;
            default:
                // An empty track list skips the callback entirely.
                if (!this.playlist.getTracks().isEmpty()) {
                    this.callback.invoke(this.playlist.getTracks());
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }

    public PlaylistShareAction(Function1 function1, Playlist playlist, int i) {
        this.kind = i;
        this.callback = function1;
        this.playlist = playlist;
    }
}
