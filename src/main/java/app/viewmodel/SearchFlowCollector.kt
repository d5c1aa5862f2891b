/*
 * Suspend callable that pairs the owner's current track with its playing flag, drops a pair equal
 * to the previous one, and passes each new pair to a kind 0 TaskDispatcher.
 */
package app.viewmodel

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class SearchFlowCollector(
    private val owner: MainViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        combine(owner.currentTrack, owner.isPlaying) { track, playing -> Pair(track, playing) }
            .distinctUntilChanged()
            .collect(TaskDispatcher(scope, context))
    }
}
