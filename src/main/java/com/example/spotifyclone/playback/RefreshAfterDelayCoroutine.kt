/*
 * Waits half a second, then persists the owner's state; the scope argument is unused, and
 * cancelling the caller during the delay skips persistState.
 */
package com.example.spotifyclone.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Attende 500ms e poi richiama [AppRepository.persistState].
 */
internal class RefreshAfterDelayCoroutine(
    private val owner: AppRepository,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        owner.persistState()
    }
}
