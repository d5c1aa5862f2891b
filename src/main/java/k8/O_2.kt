package k8

import kotlinx.coroutines.flow.StateFlow

/** Obfuscated kotlinx.coroutines.flow.ReadonlyStateFlow: a read-only view of a state flow (asStateFlow). */
@Suppress("UNCHECKED_CAST")
class O_2(flow: StateFlow<*>) : StateFlow<Any?> by (flow as StateFlow<Any?>)
