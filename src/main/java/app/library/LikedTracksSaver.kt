/*
 * Adds tracks to a playlist through PlaylistTracksSyncer inside one Room transaction.
 */
package app.library

import androidx.room.withTransaction
import com.example.spotifyclone.model.Track

class LikedTracksSaver(private val repository: LibrarySyncRepository, private val playlistId: String, private val tracks: ArrayList<Track>) {
    suspend fun run() {
        // An empty list skips opening a transaction at all.
        if (this.tracks.isEmpty()) {
            return
        }
        repository.database.withTransaction {
            PlaylistTracksSyncer(this.repository, this.playlistId, this.tracks).run()
        }
    }
}
