package k8

/** Obfuscated kotlinx.coroutines.flow.MutableStateFlow (Kotlin callers; Java names the real type). */
typealias h0_2<T> = kotlinx.coroutines.flow.MutableStateFlow<T>

/** Obfuscated StateFlowImpl.updateState(expectedState, newState); called with null it sets the value. */
fun <T> kotlinx.coroutines.flow.MutableStateFlow<T>.k(expectedState: Any?, newState: T) {
    if (expectedState == null) value = newState else compareAndSet(expectedState as T, newState)
}

/** Flow.collect(collector) */
suspend fun <T> kotlinx.coroutines.flow.Flow<T>.a(collector: kotlinx.coroutines.flow.FlowCollector<T>) = collect(collector)
