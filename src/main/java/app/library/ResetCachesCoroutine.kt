package app.library

/**
 * A coroutine to reset all local caches.
 * @param repository The repository whose caches will be reset.
 */
class ResetCachesCoroutine(private val repository: AppRepository) {
    /**
     * Executes the cache reset operation.
     */
    suspend fun run() {
        // Clear all local library tables
        repository.playlistDao().deleteAll()
        // There is no transaction, so a failure partway leaves the tables before it already
        // cleared.
        repository.getTrackLinkDao().deleteAll()
        repository.getAlbumDao().deleteAll()
        repository.getArtistDao().deleteAll()
        repository.getRecentlyPlayedDao().deleteAll()
        repository.getDatabase().downloadDao().deleteAll()
        repository.getDatabase().artistDao().deleteAll()
        repository.getSnapshotDao().deleteAll()
    }
}
