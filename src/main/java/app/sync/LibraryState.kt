package app.sync

import app.library.LibrarySyncRepository
import com.example.spotifyclone.data.LibrarySnapshot
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** The library repository under the name the savers of this package give it. */
typealias LibraryState = LibraryRepository

/** mergeLibrary under the name LibraryRepository.applySnapshot calls it by. */
internal suspend fun CoroutineScope.LibraryMerger(library: LibraryState, snapshot: LibrarySnapshot, playlists: List<Playlist>) =
    mergeLibrary(library, ArrayList(playlists), snapshot)

/** Stores a new playlist, without its tracks, in the local database (uploadPlaylist). */
class PlaylistUploader(
    private val library: LibraryState,
    private val playlist: Playlist,
) {
    suspend fun invoke() = coroutineScope { uploadPlaylist(library, playlist) }
}

/** Stores one track added to a playlist in the local database (saveTrack). */
class PlaylistTrackUploader(
    private val library: LibraryState,
    private val playlistId: String,
    private val track: Track,
) {
    suspend fun invoke() = coroutineScope { saveTrack(library, playlistId, track) }
}

/** Stores the tracks added to a playlist in the local database (saveList). */
class PlaylistTracksUploader(
    private val library: LibraryState,
    private val playlistId: String,
    private val tracks: List<Track>,
) {
    suspend fun invoke() = coroutineScope { saveList(library, playlistId, ArrayList(tracks)) }
}

/** The refresh job as LibraryRepository.observeRepository runs it: its four collectors in this scope. */
internal suspend fun CoroutineScope.LibraryRefreshCoroutine(repository: LibrarySyncRepository, library: LibraryState) {
    (LibraryRefreshCoroutine(repository, library, null) as suspend CoroutineScope.() -> Any?).invoke(this)
}
