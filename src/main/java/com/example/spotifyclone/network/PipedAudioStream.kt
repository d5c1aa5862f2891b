/*
 * Describes one audio stream, and every field may be null.
 */
package com.example.spotifyclone.network

data class PipedAudioStream(
    val url: String?,
    val bitrate: Long?,
    val mimeType: String?,
    val quality: String?
)
