/*
 * Runs the liked-track upsert in one Room transaction, so the lookup and its write commit
 * together.
 */
package app.library

import androidx.room.withTransaction
import com.example.spotifyclone.model.Track

internal class UpsertTrackTransaction(
    private val repository: LibrarySyncRepository,
    private val track: Track,
) {
    suspend operator fun invoke() {
        repository.database.withTransaction {
            UpsertTrackCoroutine(repository, track).invoke()
        }
    }
}
