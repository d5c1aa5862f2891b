/*
 * Suspending body that emits the captured HoverStart to the captured channel when its coroutine
 * runs.
 */
package app.playback

import interaction.HoverStart
import interaction.InteractionChannel
import kotlinx.coroutines.CoroutineScope

// Coroutine body that emits [entry] to [store].
class StoreSaveContinuation(
    val store: InteractionChannel,
    val entry: HoverStart,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        store.emit(entry)
    }
}
