package app.viewmodel

import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import java.util.concurrent.CancellationException

/**
 * Returns a cached URL unless forceRefresh is set. Backend failures are logged and yield null
 * instead of throwing; only cancellation propagates.
 */
internal suspend fun resolveStreamUrl(vm: MusicViewModel, track: Track, forceRefresh: Boolean): String? {
    if (!forceRefresh) {
        val cached = vm.streamUrlCache.getValidUrl(track.id)
        if (cached != null) return cached
    }
    var url: String? = null
    try {
        val qualityBudget = vm.qualityBudget.value
        val qualityCode = vm.playbackSettings.qualityPolicy.value.qualityCodeFor(
            vm.qualityMode,
            qualityBudget
        )
        val resolved = NetworkClient.resolveAudioSource(
            track,
            qualityCode,
            forceRefresh
        )
        url = resolved?.primaryUrl
        // The fallback URL is stored in urlsByTrack, separately from the primary URL cache.
        resolved?.fallbackUrl?.let { vm.streamUrlCache.urlsByTrack[track.id] = it }
        // Memorizza loudness (LUFS) e true peak del brano quando il backend li fornisce.
        if (track.id.isNotBlank() && resolved != null &&
            (resolved.loudnessLufs != null || resolved.truePeakDbtp != null)
        ) {
            vm.loudnessByTrack[track.id] =
                resolved.loudnessLufs to resolved.truePeakDbtp
        }
    } catch (callCancel: CancellationException) {
        // Rethrown so coroutine cancellation is not logged as a backend error.
        throw callCancel
    } catch (e: Exception) {
        android.util.Log.e("MusicViewModel", "Backend stream error: ${e.message}")
        AppLogger.log(
            "playback",
            "Backend non ha risolto ${track.title} — ${track.artist}",
            e,
        )
    }
    // Null or empty URLs are returned but never cached.
    if (!url.isNullOrEmpty()) {
        vm.streamUrlCache.cacheUrl(track.id, url)
    }
    return url
}

/**
 * The start's resolution: with [useMirrorFallback] the fallback (mirror) URL kept for the track
 * is taken when there is one; otherwise, and without it, the stream is resolved as above.
 */
@JvmName("resolveStartStreamUrl")
internal suspend fun MusicViewModel.resolveStreamUrl(track: Track, useMirrorFallback: Boolean): String? =
    (if (useMirrorFallback) streamUrlCache.urlsByTrack[track.id] else null)
        ?: resolveStreamUrl(this, track, forceRefresh = false)
