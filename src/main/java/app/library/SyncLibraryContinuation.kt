/*
 * Calls sync on the private playlist DAO, then inserts the given entities, with no transaction
 * opened around either call.
 */
package app.library

import com.example.spotifyclone.data.entities.DraleNexEntity

suspend fun syncLibraryContinuation(repository: AppRepository, tracks: List<DraleNexEntity>) {
    repository.getDatabase().privatePlaylistDao().sync()
    repository.getDatabase().privatePlaylistDao().insertAllTracks(tracks)
}
