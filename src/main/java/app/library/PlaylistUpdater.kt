/*
 * Sets a stored playlist's title to name and stamps updatedAt with the current time, keeping the
 * description and other fields; an unknown playlist id is a no-op.
 */
package app.library

class PlaylistUpdater(private val repository: LibrarySyncRepository, private val playlistId: String, private val name: String) {
    suspend fun run() {
        val playlistDao = repository.playlistDao
        val playlistWithTracks = playlistDao.getPlaylistWithTracks(this.playlistId) ?: return
        playlistDao.addPlaylist(
            playlistWithTracks.playlist.copy(
                title = this.name,
                description = playlistWithTracks.playlist.description,
                updatedAt = System.currentTimeMillis()
            )
        )
    }
}
