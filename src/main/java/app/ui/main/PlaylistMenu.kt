package app.ui.main

import androidx.compose.runtime.MutableState

/** Opens or closes the playlist page's overflow menu, whose visibility [state] holds. */
fun setMenuExpanded(state: MutableState<Boolean>, expanded: Boolean) {
    state.value = expanded
}
