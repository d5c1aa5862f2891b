/*
 * Records List<? extends Playlist> as its superclass type argument for runtime reflection.
 */
package app.sync;

import com.example.spotifyclone.model.Playlist;

import java.util.List;

public final class PlaylistListTypeToken extends i7.a_2<List<? extends Playlist>> {
    public PlaylistListTypeToken() {
    }
}
