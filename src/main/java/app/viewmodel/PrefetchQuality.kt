// The smart-cache quality key PrefetchWarmupJob warms first chunks in, under the names that job reads it by.
package app.viewmodel

import android.content.Context
import app.audio.AudioQuality
import app.audio.cacheKey
import com.example.spotifyclone.playback.PlaybackPlayerManager
import kotlinx.coroutines.flow.StateFlow

/** [PlaybackPlayerManager.audioQuality] (the shared player's output quality) under the name the prefetch job reads. */
internal val PlaybackPlayerManager.streamUrlFlow: StateFlow<AudioQuality> get() = audioQuality

/**
 * [cacheKey]: the quality part of the smart cache's key for this output quality, the key
 * PlaybackStartJob looks a track's first chunk up by.
 */
internal fun AudioQuality.resolve(context: Context, bitrate: Long): String = cacheKey(context, bitrate)
