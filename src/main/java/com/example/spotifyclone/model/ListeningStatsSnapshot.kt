/*
 * Holds listening totals plus per-track and per-day stat maps, all defaulting to empty.
 */
package com.example.spotifyclone.model

data class ListeningStatsSnapshot(
    val totalListeningSeconds: Long = 0L,
    val totalPlays: Int = 0,
    val tracks: Map<String, TrackListeningStat> = emptyMap(),
    val days: Map<String, DailyListeningStat> = emptyMap()
)
