package com.example.spotifyclone.playback

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl

/**
 * Buffering for the shared player: on a cellular-only network it buffers less ahead (15–30 s) to
 * spend less data; elsewhere it keeps ExoPlayer's default durations. Playback starts after 1 s
 * (2 s after a rebuffer) in both cases.
 */
internal fun createAdaptiveBandwidthListener(isOnCellular: Boolean): LoadControl {
    val builder = DefaultLoadControl.Builder()
    if (isOnCellular) {
        builder.setBufferDurationsMs(15_000, 30_000, 1_000, 2_000)
    } else {
        builder.setBufferDurationsMs(
            DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
            DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
            1_000,
            2_000,
        )
    }
    return builder.build()
}
