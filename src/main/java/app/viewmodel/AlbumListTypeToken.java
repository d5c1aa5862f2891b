/*
 * Gson type token carrying the generic type List<? extends Album> for deserialization.
 */
package app.viewmodel;

import com.example.spotifyclone.model.Album;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AlbumListTypeToken extends TypeToken<List<? extends Album>> {
    }
