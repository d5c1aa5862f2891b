package app.ui.screens2

import androidx.compose.runtime.MutableState
import com.example.spotifyclone.model.Playlist

/**
 * A library playlist row's long press (kind 0) and its options button (kind 1), in
 * PlaylistListContent: the row's [playlist] becomes the selected one, whose menu
 * (PlaylistRefreshContent) then opens.
 */
class PlaylistAction(
    val playlist: Playlist,
    val selectedPlaylist: MutableState<Any?>,
    kind: Int,
) : () -> Unit {
    override fun invoke() {
        selectedPlaylist.value = playlist
    }
}
