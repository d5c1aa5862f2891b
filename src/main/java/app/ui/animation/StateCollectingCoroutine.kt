/*
 * Suspending callback that creates an ImportRunner from the received value, flowSource and
 * stateHolder, and hands it to a call chain built on flowSource.
 */
package app.ui.animation

import androidx.compose.runtime.MutableState
import app.importer.ImportRunner
import k8.*

class StateCollectingCoroutine(
    val flowSource: Y.B0_2<*>,
    val stateHolder: MutableState<Any?>,
) : suspend (A0.w0_2) -> Unit {

    override suspend fun invoke(value: A0.w0_2) {
        A0.b_2.A(X.t_2(flowSource, 0)).a(ImportRunner(value, flowSource = flowSource, stateHolder = stateHolder))
    }
}
