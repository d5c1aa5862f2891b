package screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** A tab's click: selects tab [index] and drops the selection made under the other tab. */
class TabSelectLambda(@JvmField val tabState: MutableIntState, @JvmField val selection: MutableState<*>, @JvmField val index: Int) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        tabState.intValue = index
        (selection as MutableState<Set<Any?>>).value = emptySet()
    }
}
