package k8

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A MutableStateFlow as the Java sync steps hold it (obfuscated StateFlowImpl, whose setValue is
 * j); it reads and writes the flow it wraps.
 */
class StateFlowImpl<T>(flow: MutableStateFlow<T>) : MutableStateFlow<T> by flow {
    fun j(value: T) {
        this.value = value
    }

    /** StateFlowImpl.updateState(expected, new): [expected] null sets [value] unconditionally. */
    fun updateState(expected: Any?, value: T): Boolean =
        if (expected == null) { this.value = value; true } else compareAndSet(expected as T, value)
}
