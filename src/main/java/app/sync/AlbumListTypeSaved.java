/*
 * Empty i7.a_2 subclass that keeps List of Album as its recorded generic supertype.
 */
package app.sync;

import com.example.spotifyclone.model.Album;

import java.util.List;

public final class AlbumListTypeSaved extends i7.a_2<List<? extends Album>> {
}
