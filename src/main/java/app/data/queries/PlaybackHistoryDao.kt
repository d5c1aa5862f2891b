package app.data.queries

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.viewmodel.DataAction
import com.example.spotifyclone.data.entities.ArtistAffinityEntity

// Listening events and the artist affinity scores built from them.
class PlaybackHistoryDao(val db: RoomDatabase) {

    // Null when the artist has no affinity row yet.
    suspend fun getArtistAffinity(artistId: String): ArtistAffinityEntity? =
        performSuspending(db, true, false, DataAction(artistId, 10)) as ArtistAffinityEntity?

    // Names of the best-scoring artists, highest first.
    @Suppress("UNCHECKED_CAST")
    suspend fun getTopArtistNames(): List<String> =
        performSuspending(db, true, false, DatabaseActions(7)) as List<String>

    // The mix builder's names: the affinity row under the artist's key (its lower-case name), and
    // the top artists' names (those liked and played most).
    suspend fun getArtistAffinityByKey(artistKey: String): ArtistAffinityEntity? = getArtistAffinity(artistKey)

    suspend fun getTopLikedArtistNames(): List<String> = getTopArtistNames()
}
