package app.library

import androidx.room.withTransaction

/**
 * Renames a playlist in one transaction and then rewrites its row with updatedAt set to now and
 * trackCount recounted from its stored tracks.
 */
suspend fun updatePlaylistTimestampAction(repository: AppRepository, playlistId: String, title: String) {
    repository.getDatabase().withTransaction {
        repository.playlistDao().renamePlaylist(playlistId, title)
        // Read after the rename, so the copied row carries the new title.
        val existing = repository.playlistDao().getAllPlaylistsWithTracks(playlistId)
        // If the playlist is not found, nothing beyond the rename is written.
        if (existing != null) {
            repository.playlistDao().insertPlaylist(
                existing.playlist.copy(
                    trackCount = existing.tracks.size,
                    updatedAt = System.currentTimeMillis(),
                )
            )
        }
    }
}
