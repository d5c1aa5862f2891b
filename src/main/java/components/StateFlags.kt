package components

import androidx.compose.runtime.MutableState

/** A Boolean state's value (false unless it holds true): [app.ui.screens.isEnabled]. */
fun readFlag(state: MutableState<*>): Boolean = app.ui.screens.isEnabled(state)
