package app.search

import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.network.DeezerApiService
import java.util.concurrent.ConcurrentHashMap

/** Artists resolved from search, by normalised name, kept for the process. */
object ArtistCache {
    private val artists = ConcurrentHashMap<String, Artist>()

    /**
     * The catalogue artist: by [rawId] when it is a catalogue id (all digits), else the closest
     * name match of [name]; null when neither is found.
     */
    suspend fun getOrFetchNow(name: String, rawId: String, api: DeezerApiService): Artist? {
        val key = name.normalizeQuery().ifBlank { rawId }
        artists[key]?.let { return it }
        val id = rawId.takeIf { it.isNotBlank() && it.all(Char::isDigit) }?.toLongOrNull()
            ?: api.searchArtistId(name)
            ?: return null
        val artist = api.getArtistDetails(id).getOrNull() ?: return null
        artists[key] = artist
        return artist
    }
}
