package app.ui.artist

import androidx.compose.runtime.MutableIntState

/** Click handler of a legal tab (0 terms, 1 privacy): selects tab [index] in [selected]. */
class SelectTabAction(private val selected: MutableIntState, private val index: Int) : () -> Unit {
    override fun invoke() {
        selected.intValue = index
    }
}
