/*
 * Runs the add-to-playlist steps inside one Room transaction, so the track upsert and the playlist
 * rewrite commit together.
 */
package app.library

import androidx.room.withTransaction
import com.example.spotifyclone.model.Track

internal class AddTrackToPlaylistTransaction(
    private val repository: LibrarySyncRepository,
    private val track: Track,
    private val playlistId: String,
) {
    suspend operator fun invoke() {
        repository.database.withTransaction {
            AddTrackToPlaylistCoroutine(repository, track, playlistId).invoke()
        }
    }
}
