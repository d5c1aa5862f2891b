/*
 * Holds a track's stream URL, optional direct URL, title, artist and optional loudness readings.
 */
package com.example.spotifyclone.network

data class StreamResponse(
    val id: String,
    val streamUrl: String,
    val directStreamUrl: String? = null,
    val title: String?,
    val artist: String?,
    val loudness_lufs: Float? = null,
    val true_peak_dbtp: Float? = null
)
