/*
 * Gson type token carrying the generic type List<? extends Track> for deserialization.
 */
package app.viewmodel;

import com.example.spotifyclone.model.Track;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class TrackListTypeToken extends TypeToken<List<? extends Track>> {
    }
