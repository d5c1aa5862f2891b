/*
 * Suspend callable that ignores its scope, suspends for 200 ms, then calls setUiReady(true) on the
 * owning MainViewModel.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFlagSetter(
    private val owner: MainViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200L)
        owner.setUiReady(true)
    }
}
