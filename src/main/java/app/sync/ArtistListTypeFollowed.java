/*
 * Empty i7.a_2 subclass that keeps List of Artist as its recorded generic supertype.
 */
package app.sync;

import com.example.spotifyclone.model.Artist;

import java.util.List;

public final class ArtistListTypeFollowed extends i7.a_2<List<? extends Artist>> {
}
