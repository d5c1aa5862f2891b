/*
 * Loads rows through the download DAO's runOnDatabase and maps each one to a domain Track, keeping
 * their order.
 */
package app.library

import com.example.spotifyclone.model.Track
import app.data.queries.DatabaseActions

suspend fun LoadLibraryTracksJob(repository: AppRepository): List<Track> =
    repository.database.downloadDao()
        .runOnDatabase(DatabaseActions(11), true, false)
        .map { it.toDomainTrack() }
