package app.importer

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects whether [flowSource] finished exiting (StateCollectingCoroutine) into [scope]'s value:
 * once it has, what the dispose rule in [stateHolder] says for the transition's current and target
 * states; before, false.
 */
class ImportRunner(
    private val scope: ProduceStateScope<Any?>,
    private val flowSource: Transition<*>,
    private val stateHolder: MutableState<Any?>,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        scope.value = if (value == true) {
            (stateHolder.value as (Any?, Any?) -> Any?)(flowSource.currentState, flowSource.targetState)
        } else {
            false
        }
    }
}
