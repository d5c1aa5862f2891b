package app.ui.playlist

import androidx.compose.runtime.MutableState
import com.example.spotifyclone.model.Playlist

/**
 * The playlist menu's "Rinomina playlist" (PlaylistMenuContent, kind 12): the menu closes, the
 * page's other dialog ([dialogState]) is closed and the rename dialog of [playlist] opens.
 */
class EditPlaylistClick(
    val playlist: Playlist,
    val menuExpanded: MutableState<Boolean>,
    val showRename: MutableState<Boolean>,
    val dialogState: MutableState<Boolean>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
        dialogState.value = false
        showRename.value = true
    }
}
