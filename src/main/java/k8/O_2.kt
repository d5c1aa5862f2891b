package k8

import kotlinx.coroutines.flow.StateFlow

/** Obfuscated kotlinx.coroutines.flow.ReadonlyStateFlow: a read-only view of a state flow (asStateFlow). Java makes it raw, so it goes where a typed StateFlow is wanted. */
class O_2<T>(flow: StateFlow<T>) : StateFlow<T> by flow
