// Other names of the library's parts, as the view model's jobs (PlaylistLoadCoroutine, CacheTrackJob) reach them.
package app.viewmodel

import app.library.LibrarySyncRepository
import app.sync.LibraryRepository
import com.example.spotifyclone.model.Playlist
import kotlinx.coroutines.flow.StateFlow

/** The library's playlists (its own and those saved from others are one list). */
internal val LibraryRepository.savedPlaylists: StateFlow<List<Playlist>> get() = playlistsFlow

/** The Room library of the signed-in account (its store's data source); null while nobody is signed in. */
internal val LibraryRepository.dataSource: LibrarySyncRepository? get() = repositoryProvider.owner.libraryStore?.dataSource
