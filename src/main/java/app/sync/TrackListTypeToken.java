/*
 * Records List<? extends Track> as its superclass type argument for runtime reflection.
 */
package app.sync;

import com.example.spotifyclone.model.Track;

import java.util.List;

public final class TrackListTypeToken extends i7.a_2<List<? extends Track>> {
    public TrackListTypeToken() {
    }
}
