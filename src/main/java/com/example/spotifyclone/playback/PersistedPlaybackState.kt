/*
 * Saved playback snapshot of items, current index, position and save time, defaulting to empty or
 * zero.
 */
package com.example.spotifyclone.playback

internal data class PersistedPlaybackState(
    val items: List<PersistedMediaItem> = emptyList(),
    val currentIndex: Int = 0,
    val positionMs: Long = 0L,
    val savedAt: Long = 0L,
)
