/*
 * Applies a removal list to the library: after deleting the ids through the four DAOs, it saves a
 * copy of the snapshot whose liked tracks, playlists, saved albums and followed artists exclude
 * those ids, passing timestamp along. It opens no transaction itself; CloudSnapshotApplier runs it
 * inside one.
 */
package app.library

import com.example.spotifyclone.data.LibrarySnapshot

class RemovedItemsPurger(private final val timestamp: Long, private final val snapshot: LibrarySnapshot, private final val repository: LibrarySyncRepository, private final val ids: List<String>) {
    public suspend fun run() {
        if (ids.isNotEmpty()) {
            // Removes the ids from every table in chunks of 250
            for (chunk in ids.chunked(250)) {
                repository.trackDao.unlikeTracks(chunk)
                repository.playlistDao.removePlaylists(chunk)
                repository.albumDao.removeSavedAlbums(chunk)
                repository.artistDao.removeFollowedArtists(chunk)
            }
        }
        // Each id is filtered from all four lists whatever its kind; an empty ids list keeps the
        // snapshot whole.
        val idSet = ids.toSet()
        val playlists = snapshot.playlists.filter { !idSet.contains(it.id) }
        val likedTracks = snapshot.likedTracks.filter { !idSet.contains(it.id) }
        val savedAlbums = snapshot.savedAlbums.filter { !idSet.contains(it.id) }
        val followedArtists = snapshot.followedArtists.filter { !idSet.contains(it.id) }
        repository.saveLibrary(
            snapshot.copy(
                likedTracks = likedTracks,
                playlists = playlists,
                savedAlbums = savedAlbums,
                followedArtists = followedArtists
            ),
            timestamp
        )
    }
}
