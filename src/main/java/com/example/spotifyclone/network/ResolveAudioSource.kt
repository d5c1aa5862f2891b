package com.example.spotifyclone.network

import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Races the primary and fallback lookups for a playable audio source and falls back to the
 * track's own stream URL. Returns null if no source is found.
 */
internal suspend fun CoroutineScope.resolveAudioSource(
    track: Track,
    quality: String,
): ResolvedAudioSource? {
    // Use a channel to receive whichever lookup finishes first
    val resultChannel = Channel<ResolvedAudioSource?>(1)
    // Only the first finish call sends and later results are dropped, so the single-slot channel
    // never holds more than one value and trySend never fails for lack of room.
    val completed = AtomicBoolean(false)

    // A blank id keys on title and artist, e.g. "Song|Band".
    val cacheKey = track.id.ifBlank { "${track.title}|${track.artist}" }
    // The trim removes the stray space left by a blank part, e.g. title "Song" with a blank artist
    // gives "Song".
    val searchQuery = listOf(track.title, track.artist).joinToString(" ").trim()
    var knownDurationSeconds = track.durationSeconds
        .takeIf { it > 0 }

    fun finish(result: ResolvedAudioSource?) {
        if (completed.compareAndSet(false, true)) {
            resultChannel.trySend(result)
        }
    }

    // Look up the duration remotely when the track has none, so the primary lookup can filter by it
    if (knownDurationSeconds == null && track.title.isNotBlank()) {
        // This step is capped at 400 ms. A timeout or thrown error leaves the duration null, and
        // the primary lookup then runs with no expected duration.
        knownDurationSeconds =
            runCatching { withTimeoutOrNull(400L) { lookupRemoteDurationSeconds(searchQuery) } }.getOrNull()
    }

    val authoritativeTitle = track.title.takeIf { it.isNotBlank() }
    val authoritativeArtist = track.artist.takeIf { it.isNotBlank() }
    val authoritativeAlbum = track.album.takeIf { it.isNotBlank() }

    val primaryJob = launch {
        val source = lookupClientStreamResult(
            trackId = cacheKey,
            query = searchQuery,
            quality = quality,
            expectedDurationSeconds = knownDurationSeconds,
            expectedTitle = authoritativeTitle,
            expectedArtist = authoritativeArtist,
            expectedAlbum = authoritativeAlbum,
        )?.let { client ->
            client.copy(
                primaryUrl = client.primaryUrl,
                durationSeconds = client.durationSeconds,
                extractionMode = client.extractionMode,
                canonicalRef = client.canonicalRef,
            )
        }
        if (source != null) finish(source)
    }

    val fallbackJob = launch {
        // Each lookup finishes on a non-null result, so a single miss never ends the race; null
        // is sent only once both lookups have missed.
        lookupFallbackAudioSource(track, searchQuery)?.let { finish(it) } ?: run {
            primaryJob.join()
            finish(null)
        }
    }

    // A null received after both lookups miss looks the same as a timeout. If the primary is still
    // running, the fallback is dropped and the primary gets 1.5 s more, about 9.5 s in all.
    val winner = withTimeoutOrNull(8000) {
        resultChannel.receive()
    } ?: if (primaryJob.isActive) {
        fallbackJob.cancel()
        withTimeoutOrNull(1500) { resultChannel.receive() }
    } else {
        null
    }

    // Both jobs are cancelled so the losing lookup does not outlive this call.
    primaryJob.cancel()
    fallbackJob.cancel()
    resultChannel.close()

    // Fall back to the track's own stream URL
    val source = winner ?: run {
        // With no winner and no usable stream URL, the result is null.
        val trackUrl = track.streamUrl?.takeIf { it.isNotBlank() } ?: return null
        ResolvedAudioSource(primaryUrl = trackUrl)
    }

    return source
}
