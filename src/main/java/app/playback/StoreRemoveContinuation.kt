/*
 * Suspending body that emits the captured HoverEnd to the captured channel when its coroutine
 * runs.
 */
package app.playback

import interaction.HoverEnd
import interaction.InteractionChannel
import kotlinx.coroutines.CoroutineScope

// Coroutine body that emits [removal] to [store].
class StoreRemoveContinuation(
    val store: InteractionChannel,
    val removal: HoverEnd,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        store.emit(removal)
    }
}
