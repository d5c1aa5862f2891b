package app.ui.screens

import androidx.compose.runtime.MutableState

// The account and playlist screens' state steps, as DispatchingAction calls them.

object AccountScreenStates {
    /** The sign-out dialog's toggle (force). */
    @JvmStatic
    fun readToggle(state: MutableState<Any?>): Boolean = state.value as Boolean
}

object PlaylistScreenStates {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun setMenuExpanded(state: MutableState<Any?>, expanded: Boolean) =
        app.ui.main.setMenuExpanded(state as MutableState<Boolean>, expanded)

    /** Shows or hides the playlist page's rename dialog, whose visibility [state] holds. */
    @JvmStatic
    fun setRenameDialogVisible(state: MutableState<Any?>, visible: Boolean) {
        state.value = visible
    }
}
