/*
 * Captures the generic type List<? extends Playlist> as a TypeToken subclass for type lookup.
 */
package app.viewmodel;

import com.example.spotifyclone.model.Playlist;

import app.util.reflect.TypeToken;

import java.util.List;

public final class PlaylistListTypeToken extends TypeToken<List<? extends Playlist>> {
    }
