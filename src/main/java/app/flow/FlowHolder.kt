package app.flow

import kotlinx.coroutines.flow.StateFlow
import flow.FlowHolder as ReadonlyFlowHolder

/** ReadonlyStateFlow (asStateFlow) under the package ComposableHolder names it in: flow.FlowHolder, the read-only view. */
class FlowHolder(state: StateFlow<*>) : ReadonlyFlowHolder(state)
