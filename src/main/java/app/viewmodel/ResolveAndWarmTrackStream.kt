// The stream step the prefetch jobs (WarmupPrefetchJob, PrefetchWarmupJob) run for each track.
package app.viewmodel

import com.example.spotifyclone.model.Track
import com.example.spotifyclone.playback.FirstChunkPreCache

/**
 * The stream URL of [track] with its first chunk in the smart audio cache: under the [quality] key
 * when given (PrefetchWarmupJob: the shared player's, which PlaybackStartJob looks up), else in the
 * quality playback asks for ([warmUpTrackStream]). Null when the track has no stream.
 */
internal suspend fun resolveAndWarmTrackStream(track: Track, quality: String?, viewModel: MainViewModel): String? {
    if (quality.isNullOrBlank()) {
        viewModel.warmUpTrackStream(track, viewModel.appContext, "prefetch")
        return viewModel.streamUrlCache.getValidUrl(track.id)
    }
    val url = viewModel.resolveStreamUrl(track, bypassCache = false) ?: return null
    viewModel.appContext?.let { context -> runCatching { FirstChunkPreCache(context, track.id, url, quality)() } }
    return url
}
