package dralenex

import app.data.queries.PlaybackHistoryDao
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track

/**
 * What DraleNexBuilder draws the daily mixes from: the listening history in the database and the
 * catalogue (artist ids, their top tracks, related artists).
 */
interface MixDataSource {
    /** The listening history DAO of the current library (affinity rows, top artists). */
    fun databaseProvider(): PlaybackHistoryDao

    /** The catalogue id of the artist of that name, from the given artists first; null if none. */
    suspend fun findArtistId(name: String, artists: List<Artist>): Long?

    /** Top tracks of the artist; by name when the id is unknown. */
    suspend fun fetchArtistTracks(name: String, artistId: Long?): List<Track>

    suspend fun fetchArtistTracks(name: String, artistId: String): List<Track> =
        fetchArtistTracks(name, artistId.toLongOrNull())

    /** Artists related to the one with this catalogue id. */
    suspend fun fetchRelatedArtists(artistId: Long): List<Artist>
}
