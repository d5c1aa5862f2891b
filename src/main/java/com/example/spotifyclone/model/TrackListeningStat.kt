package com.example.spotifyclone.model

/**
 * Un'aggregazione di una canzone con i suoi ascolti totali.
 */
data class TrackListeningStat(
    val track: Track = Track(),
    val playCount: Int = 0,
    val listenedSeconds: Long = 0L,
    val lastPlayedAt: Long = 0L
)
