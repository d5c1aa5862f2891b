/*
 * Lyric line whose time prefers a positive timestampMs, else timestampSeconds times 1000.
 */
package com.example.spotifyclone.model

data class LyricLine(
    val timestampSeconds: Int = 0,
    val timestampMs: Long = 0L,
    val text: String = ""
) {
    val actualTimestampMs: Long
        get() = if (timestampMs > 0) timestampMs else timestampSeconds * 1000L
}
