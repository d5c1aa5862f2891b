package app.ui.playlist

import androidx.compose.runtime.MutableState
import com.example.spotifyclone.model.Playlist

/**
 * The playlist menu's "Rinomina playlist" (PlaylistMenuContent, kind 12): the menu closes, the
 * rename's text ([nameText]) starts from [playlist]'s title and the rename dialog opens.
 */
class EditPlaylistClick(
    val playlist: Playlist,
    val menuExpanded: MutableState<Boolean>,
    val showRename: MutableState<Boolean>,
    val nameText: MutableState<String>,
    kind: Int,
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
        nameText.value = playlist.title
        showRename.value = true
    }
}
