/*
 * Immutable record of one parsed audio format; title and author may be null.
 */
package com.example.spotifyclone.playback

internal data class ParsedAudioFormat(
    val url: String,
    val itag: Int,
    val bitrate: Int,
    val title: String?,
    val author: String?,
)
