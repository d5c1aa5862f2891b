/*
 * Loads the playlist, copies its row with the new isPublic and the current time as updatedAt, and
 * inserts that copy. An unknown id changes nothing.
 */
package app.library

internal suspend fun setPlaylistPublic(
    repo: AppRepository,
    playlistId: String,
    isPublic: Boolean
) {
    val dao = repo.playlistDao()
    val current = dao.getPlaylistWithTracks(playlistId)

    current?.let { existing ->
        val now = System.currentTimeMillis()
        val updatedPlaylist = existing.playlist.copy(
            isPublic = isPublic,
            updatedAt = now
        )
        repo.playlistDao().insertPlaylist(updatedPlaylist)
    }
}
