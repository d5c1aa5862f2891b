package components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The selected item of a list; TaskRunner kind 19 clears it. */
class SelectionState {
    val selected: MutableState<Any?> = mutableStateOf(null)
}
