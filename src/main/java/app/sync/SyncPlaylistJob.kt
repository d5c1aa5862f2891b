/*
 * Delegates syncing of one playlist, by id, to the sync manager.
 */
package app.sync

internal class SyncPlaylistJob(private val syncManager: CloudSyncManager, private val playlistId: String) {
    suspend fun run() {
        syncManager.syncPlaylist(playlistId)
    }
}
