// The stream step the prefetch jobs (WarmupPrefetchJob, PrefetchWarmupJob) run for each track.
package app.viewmodel

import com.example.spotifyclone.model.Track
import com.example.spotifyclone.playback.FirstChunkPreCache

/**
 * The stream URL of [track] ([MainViewModel.resolveStreamUrl]) with its first chunk read into the
 * smart audio cache: under the [quality] key when the caller gives one (PrefetchWarmupJob: the
 * shared player's, which PlaybackStartJob looks up), else by [warmUpTrackStream] in the quality
 * playback asks for (the URL it resolved is the one then cached). Null when the track has no
 * stream; a failed pre-cache still gives the URL.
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
