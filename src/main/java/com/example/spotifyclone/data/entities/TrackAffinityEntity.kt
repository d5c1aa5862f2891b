/*
 * Room entity for the track_affinity table, holding per-track listening stats: one row per track
 * id, with a score, play, skip and completion counters, and timestamps.
 */
package com.example.spotifyclone.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indices on artist_id and album_id speed up lookups of rows by artist or album.
 */
@Entity(
    tableName = "track_affinity",
    indices = [
        Index(value = ["artist_id"]),
        Index(value = ["album_id"])
    ]
)
data class TrackAffinityEntity(
    @PrimaryKey
    @ColumnInfo(name = "track_id") val trackId: String,
    @ColumnInfo(name = "artist_id") val artistId: String,
    @ColumnInfo(name = "album_id") val albumId: String,
    val score: Float = 0f,
    val playCount: Int = 0,
    val skipCount: Int = 0,
    val completionCount: Int = 0,
    val lastPlayedAt: Long = 0L,
    val updatedAt: Long = System.currentTimeMillis()
)
