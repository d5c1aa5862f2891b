/*
 * Holds one playback event per row in listening_events; leaving id at 0 lets Room assign it on
 * insert.
 */
package com.example.spotifyclone.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "listening_events")
data class ListeningEventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val trackId: String,
    val artistId: String,
    val albumId: String,
    val eventType: String,
    val timestamp: Long = System.currentTimeMillis(),
    val playbackPositionMs: Long = 0L,
    val trackDurationMs: Long = 0L,
    val context: String = "unknown"
)
