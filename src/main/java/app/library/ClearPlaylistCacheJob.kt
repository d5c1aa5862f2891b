/*
 * Passes the playlist id, wrapped in a DataAction, to the download DAO's runOnDatabase.
 */
package app.library

import app.viewmodel.DataAction

suspend fun ClearPlaylistCacheJob(repository: AppRepository, playlistId: String) {
    repository.database.downloadDao()
        .runOnDatabase(DataAction(playlistId, 13), false, true)
}
