/*
 * Holds one artist_affinity row per artist id. Score, play and skip counts start at zero, and
 * updatedAt defaults to creation time.
 */
package com.example.spotifyclone.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "artist_affinity")
data class ArtistAffinityEntity(
    @PrimaryKey val artistId: String,
    val artistName: String,
    val score: Float = 0f,
    val playCount: Int = 0,
    val skipCount: Int = 0,
    val lastPlayedAt: Long = 0L,
    val updatedAt: Long = System.currentTimeMillis()
)
