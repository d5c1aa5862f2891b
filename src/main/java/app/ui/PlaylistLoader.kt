package app.ui

import androidx.compose.runtime.MutableState
import app.explore.ExplorePlaylistLoader
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Playlist

suspend fun PlaylistLoader(
    playlistId: String?,
    viewModel: MainViewModel,
    playlistsState: MutableState<List<Playlist>>,
    loadingState: MutableState<Boolean>,
    selectedPlaylistState: MutableState<Playlist?>
) {
    // A null id leaves every state untouched.
    playlistId ?: return
    // An id already in playlistsState returns before the loading flag is set, so the current
    // selection stays as it is.
    if (playlistsState.value.any { it.id == playlistId }) return
    // Built-in local playlists are never loaded from here
    if (playlistId == "sonora_local_audio" || playlistId == "sonora_downloads") return

    loadingState.value = true
    // Reuse the cached playlist only when it already has tracks, otherwise load it
    selectedPlaylistState.value = viewModel.playlists.value
        .find { it.id == playlistId }
        ?.takeIf { it.tracks.isNotEmpty() }
        ?: ExplorePlaylistLoader.loadPlaylist(
            playlistId = playlistId,
            coordinator = viewModel.exploreCoordinator()
        )
    loadingState.value = false
}
