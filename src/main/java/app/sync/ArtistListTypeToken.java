/*
 * Records List<? extends Artist> as its superclass type argument for runtime reflection.
 */
package app.sync;

import com.example.spotifyclone.model.Artist;

import java.util.List;

public final class ArtistListTypeToken extends i7.a_2<List<? extends Artist>> {
    public ArtistListTypeToken() {
    }
}
