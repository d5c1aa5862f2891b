// The playlist fetch PlaylistFetchContinuation resumes: a playlist outside the library, by id.
package app.viewmodel

import com.example.spotifyclone.model.Playlist

/** Fetches playlists for [viewModel] ([MainViewModel.loadPlaylist]: the backend's details, else Deezer's). */
class PlaylistFetcher(private val viewModel: MainViewModel) {
    /** The playlist [playlistId]; null when there is no id or neither source has its tracks. */
    suspend fun fetch(playlistId: String?): Playlist? =
        playlistId?.takeIf { it.isNotBlank() }?.let { viewModel.loadPlaylist(it) }
}
