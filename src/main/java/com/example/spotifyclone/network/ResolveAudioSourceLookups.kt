package com.example.spotifyclone.network

import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CancellationException

/** What the backend's stream lookup found: the URL, the duration it expected and how it got it. */
internal data class ClientLookupResult(
    val url: String,
    val durationSeconds: Int?,
    val extractionMode: String,
    val canonicalRef: String?
)

/** The duration of the top catalogue hit for [query] (see [resolveAudioSourceDuration]). */
internal suspend fun lookupRemoteDurationSeconds(query: String): Int? = resolveAudioSourceDuration(query)

/**
 * The primary lookup: the backend's `api/stream` for the track, with the expected duration and
 * metadata so that it can match the right recording. The direct URL is preferred; null when the
 * backend has none or cannot be reached.
 */
internal suspend fun lookupClientStreamResult(
    trackId: String,
    query: String,
    quality: String,
    expectedDurationSeconds: Int?,
    expectedTitle: String?,
    expectedArtist: String?,
    expectedAlbum: String?,
): ClientLookupResult? = try {
    val response = NetworkClient.tryBackends { api ->
        api.getStreamUrl(trackId, query, quality, expectedDurationSeconds, expectedTitle, expectedArtist, expectedAlbum)
    }
    val url = response.directStreamUrl?.takeIf { it.isNotBlank() } ?: response.streamUrl.takeIf { it.isNotBlank() }
    url?.let { ClientLookupResult(it, expectedDurationSeconds, if (it == response.directStreamUrl) "direct" else "backend", response.id) }
} catch (e: CancellationException) {
    throw e
} catch (_: Exception) {
    null
}

/** The fallback lookup: Piped for "title artist", then Audius; null when neither has the track. */
internal suspend fun lookupFallbackAudioSource(track: Track, query: String): ResolvedAudioSource? {
    val url = NetworkClient.fetchPipedAudioStream(query)
        ?: NetworkClient.fetchAudiusAudioStream(track.artist, track.title)
        ?: return null
    return ResolvedAudioSource(primaryUrl = url, extractionMode = "fallback")
}
