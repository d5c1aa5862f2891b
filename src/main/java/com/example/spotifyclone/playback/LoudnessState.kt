/*
 * An immutable snapshot of the loudness settings and the gain in dB last computed.
 */
package com.example.spotifyclone.playback

data class LoudnessState(
    val enabled: Boolean,
    val target: LoudnessTarget,
    val mode: LoudnessMode,
    val currentGainDb: Float
)
