package app.ui.artist

import androidx.compose.runtime.MutableState

/**
 * A playlist overflow menu entry's click (PlaylistMenuContent): the menu closes, then the entry's
 * action runs. The kinds are the entries: 23 library save/remove, 24 change cover, 25 remove the
 * custom cover, 26 share; each does the same.
 */
class MenuItemClick(
    val action: () -> Unit,
    val menuExpanded: MutableState<Boolean>,
    kind: Int,
) : () -> Unit {
    override fun invoke() {
        menuExpanded.value = false
        action()
    }
}
