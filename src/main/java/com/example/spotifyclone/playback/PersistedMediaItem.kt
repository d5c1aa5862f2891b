/*
 * Storable copy of one media item; all fields default to an empty string or zero.
 */
package com.example.spotifyclone.playback

internal data class PersistedMediaItem(
    val id: String = "",
    val uri: String = "",
    val title: String = "",
    val artist: String = "",
    val album: String = "",
    val artworkUri: String = "",
    val durationMs: Long = 0L,
)
