package com.example.spotifyclone.network

import com.example.spotifyclone.model.Track
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel

/** The duration of the top catalogue hit for [query] (see [resolveAudioSourceDuration]). */
internal suspend fun lookupRemoteDurationSeconds(query: String): Int? = resolveAudioSourceDuration(query)

/**
 * The primary lookup: the backend's `api/stream` as [runPrimaryJob] asks it (the route check, the
 * direct URL kept as fallback, loudness and true peak); null when it gives no usable URL.
 */
internal suspend fun lookupClientStreamResult(
    trackId: String,
    query: String,
    quality: String,
    expectedDurationSeconds: Int?,
    expectedTitle: String?,
    expectedArtist: String?,
    expectedAlbum: String?,
): ResolvedAudioSource? {
    val winner = Channel<ResolvedAudioSource>(1)
    val duration = Ref.ObjectRef<Int?>().apply { element = expectedDurationSeconds }
    runPrimaryJob(AtomicBoolean(false), winner, trackId, query, quality, duration, expectedTitle.orEmpty(), expectedArtist.orEmpty(), expectedAlbum.orEmpty())
    winner.close()
    return awaitWinnerChannel(winner).getOrNull()
}

/**
 * The fallback lookup: the device's own lookup ([resolveAudioSourceClientResult]), else Piped, then
 * Audius, as [runFallbackSearch] tries them after its head start; null when none has the track.
 */
internal suspend fun lookupFallbackAudioSource(track: Track, query: String): ResolvedAudioSource? {
    resolveAudioSourceClientResult(track)?.let { return ResolvedAudioSource(it.url) }
    val winner = Channel<ResolvedAudioSource>(1)
    runFallbackSearch(AtomicBoolean(false), winner, query, track)
    winner.close()
    return awaitWinnerResult(winner).getOrNull()
}
