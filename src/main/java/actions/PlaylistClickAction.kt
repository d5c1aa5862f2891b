package actions

import com.example.spotifyclone.model.Playlist

/**
 * A library playlist row's tap (PlaylistListContent, kind 3): hands the row's [playlist] to
 * [onSelect], which opens it.
 */
class PlaylistClickAction(
    val onSelect: (Any?) -> Unit,
    val playlist: Playlist,
    kind: Int,
) : () -> Unit {
    override fun invoke() {
        onSelect(playlist)
    }
}
