package app.explore

import com.example.spotifyclone.model.Playlist

/** ExplorePlaylistLoader.kt's loadPlaylist as app.ui.PlaylistLoader calls it: an object taking the coordinator. */
object ExplorePlaylistLoader {
    suspend fun loadPlaylist(playlistId: String, coordinator: ExploreCoordinator): Playlist =
        coordinator.loadPlaylist(playlistId)
}
