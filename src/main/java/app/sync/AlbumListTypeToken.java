/*
 * Records List<? extends Album> as its superclass type argument for runtime reflection.
 */
package app.sync;

import com.example.spotifyclone.model.Album;

import java.util.List;

public final class AlbumListTypeToken extends i7.a_2<List<? extends Album>> {
    public AlbumListTypeToken() {
    }
}
