/*
 * Records one day's listening time in seconds and its play count, both zero by default.
 */
package com.example.spotifyclone.model

data class DailyListeningStat(
    val day: String = "",
    val listenedSeconds: Long = 0,
    val playCount: Int = 0
)
