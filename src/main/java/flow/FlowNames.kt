package flow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Other name of kotlinx.coroutines.flow.MutableStateFlow as Java state holders use it. */
class MutableStateHolder(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial) {
    /** StateFlowImpl.updateState(expected, new): [expected] null sets [value] unconditionally. */
    fun update(expected: Any?, value: Any?): Boolean =
        if (expected == null) { this.value = value; true } else compareAndSet(expected, value)
}

/** Other name of kotlinx.coroutines.flow.ReadonlyStateFlow (asStateFlow): a read-only view. */
@Suppress("UNCHECKED_CAST")
open class FlowHolder(flow: StateFlow<*>) : StateFlow<Any?> by (flow as StateFlow<Any?>)

/** Other name of kotlinx.coroutines.flow.StateFlowKt for MutableStateFlow(value). */
object ChannelUtils {
    @JvmStatic
    fun stateOf(value: Any?): MutableStateHolder = MutableStateHolder(value)
}
