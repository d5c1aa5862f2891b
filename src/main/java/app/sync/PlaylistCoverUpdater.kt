/*
 * Sets one playlist's custom cover URL in the in-memory playlist state and restarts the sync job;
 * an unknown id leaves everything unchanged.
 */
package app.sync

internal class PlaylistCoverUpdater(private val repository: LibraryRepository, private val coverUrl: String, private val playlistId: String) {
    fun run() {
        val newList = ArrayList(repository.playlistsState.value)
        val index = newList.indexOfFirst { it.id == playlistId }
        if (index >= 0) {
            newList[index] = newList[index].copy(customCoverUrl = coverUrl)
            repository.playlistsState.value = newList
            repository.restartSyncJob()
        }
    }
}
