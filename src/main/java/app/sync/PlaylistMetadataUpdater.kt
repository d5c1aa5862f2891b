/*
 * Sets a playlist's custom cover URL the same way PlaylistCoverUpdater does, then records an
 * UPDATE_PLAYLIST_METADATA delta mutation.
 */
package app.sync

internal class PlaylistMetadataUpdater(private val repository: LibraryRepository, private val coverUrl: String, private val playlistId: String) {
    fun run() {
        val newList = ArrayList(repository.playlistsState.value)
        val index = newList.indexOfFirst { it.id == playlistId }
        if (index >= 0) {
            newList[index] = newList[index].copy(customCoverUrl = coverUrl)
            repository.playlistsState.value = newList
            repository.restartSyncJob()
            // Recorded only when the playlist was found; a null analytics skips the recording.
            repository.analytics?.recordDeltaMutation("UPDATE_PLAYLIST_METADATA", mapOf("playlist_id" to playlistId, "custom_cover_url" to coverUrl))
        }
    }
}
