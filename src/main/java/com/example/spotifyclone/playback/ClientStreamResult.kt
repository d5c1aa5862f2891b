/*
 * Holds the outcome of one client stream lookup.
 */
package com.example.spotifyclone.playback

internal data class ClientStreamResult(
    val url: String,
    val itag: Int,
    val bitrate: Int,
    val latencyMs: Long
)
