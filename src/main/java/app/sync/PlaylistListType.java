/*
 * Empty i7.a_2 subclass whose superclass signature records the type List of Playlist.
 */
package app.sync;

import com.example.spotifyclone.model.Playlist;

import java.util.List;

public final class PlaylistListType extends i7.a_2<List<? extends Playlist>> {
}
