// The stream step the prefetch jobs (WarmupPrefetchJob, PrefetchWarmupJob) run for each track.
package app.viewmodel

import com.example.spotifyclone.model.Track

/**
 * The stream URL of [track] with its first chunk read into the smart audio cache: [knownUrl] when
 * the caller already has one, else the URL [MainViewModel.resolveStreamUrl] resolves. Null when
 * the track has no stream; a failed pre-cache still gives the URL.
 */
internal suspend fun resolveAndWarmTrackStream(track: Track, knownUrl: String?, viewModel: MainViewModel): String? {
    val url = knownUrl?.takeIf { it.isNotBlank() } ?: viewModel.resolveStreamUrl(track, bypassCache = false) ?: return null
    viewModel.appContext?.let { context ->
        runCatching { viewModel.firstChunkPreCache(context, track.id, url, "prefetch") }
    }
    return url
}
