/*
 * Rebuilds a LibrarySnapshot from the database by reading the profile, all tracks, liked tracks,
 * playlists with tracks, saved albums, followed artists and recent history, each mapped to its
 * domain type.
 */
package app.library

import com.example.spotifyclone.data.LibrarySnapshot
import com.example.spotifyclone.model.UserProfile
import com.example.spotifyclone.model.deduplicateTracks

internal class LibrarySnapshotLoader(private val repository: AppRepository) {
    suspend fun load(): LibrarySnapshot {
        // A missing stored profile falls back to a default UserProfile().
        val profile = repository.loadValue("profile", UserProfile::class.java).firstOrNull() ?: UserProfile()
        val tracks = repository.importHistoryDao().getAllTracks().map { it.toDomainTrack() }
        val likedTracks = repository.importHistoryDao().getLikedTracks().map { it.toDomainTrack() }
        val playlists = repository.playlistDao().getPlaylistsWithTracks().map { playlistWithTracks ->
            playlistWithTracks.toDomainPlaylist()
        }
        val savedAlbums = repository.catalogDao().getSavedAlbums().map { it.toDomainAlbum() }
        val followedArtists = repository.artistDao().getFollowedArtists().map { it.toDomainArtist() }
        // History is read with getRecent(30), and the mapped tracks are then passed through
        // deduplicateTracks.
        val recentlyPlayed = repository.historyDao().getRecent(30).map { it.toDomainTrack() }.deduplicateTracks()

        // Arguments are positional, so their order must match the LibrarySnapshot constructor.
        return LibrarySnapshot(
            profile,
            tracks,
            likedTracks,
            playlists,
            savedAlbums,
            followedArtists,
            recentlyPlayed,
        )
    }
}
