package app.sync

import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.flow.StateFlow

/**
 * Where the cloud sync finds the library the screens show (the view model sets it once the
 * library repository exists). `holder` and `current` are the names the sync files read it by.
 */
class SnapshotStateProvider {
    @JvmField var libraryRepository: LibraryRepository? = null

    @JvmField val holder: SnapshotStateProvider = this

    val current: SnapshotStateProvider get() = this

    val library: LibraryRepository? get() = libraryRepository
}

val LibraryRepository.playlistsFlow: StateFlow<List<Playlist>> get() = playlists
val LibraryRepository.likedTracksFlow: StateFlow<List<Track>> get() = likedTracks
val LibraryRepository.followedArtistsFlow: StateFlow<List<Artist>> get() = followedArtists
val LibraryRepository.savedAlbumsFlow: StateFlow<List<Album>> get() = savedAlbums
