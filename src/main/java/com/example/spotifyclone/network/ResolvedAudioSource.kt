/*
 * Holds a required primary URL. The fallback URL, loudness, true peak, duration, extraction mode
 * and canonical reference are optional and default to null.
 */
package com.example.spotifyclone.network

data class ResolvedAudioSource(
    val primaryUrl: String,
    val fallbackUrl: String? = null,
    val loudnessLufs: Float? = null,
    val truePeakDbtp: Float? = null,
    val durationSeconds: Int? = null,
    val extractionMode: String? = null,
    val canonicalRef: String? = null
)
