/*
 * Runs the delayed fallback in the audio source race. If no winner exists after 3.5 seconds, it
 * tries Piped and then Audius, each capped at 2 seconds. It sends the first non-blank URL on the
 * shared channel, claiming the win through hasWinner.
 */
package com.example.spotifyclone.network

import com.example.spotifyclone.model.Track
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Fallback dopo 3,5 secondi: prima Piped, poi Audius.
 */
internal suspend fun runFallbackSearch(
    hasWinner: AtomicBoolean,
    winnerChannel: Channel<ResolvedAudioSource>,
    query: String,
    track: Track
) {
    delay(3500L)
    if (hasWinner.get()) return
    
    // Any failure, timeout included, becomes null, so Audius is still tried.
    val pipedUrl = try { withTimeout(2000) { pipedStreamUrl(query) } } catch(e: Throwable) { null as String? }
    // If compareAndSet loses, the Audius step still runs but cannot win either.
    if (!pipedUrl.isNullOrBlank() && hasWinner.compareAndSet(false, true)) {
        winnerChannel.trySend(ResolvedAudioSource(pipedUrl))
        return
    }
    
    val audiusUrl = try { withTimeout(2000) { audiusStreamUrl(track) } } catch(e: Throwable) { null as String? }
    if (!audiusUrl.isNullOrBlank() && hasWinner.compareAndSet(false, true)) {
        winnerChannel.trySend(ResolvedAudioSource(audiusUrl))
        return
    }
}
