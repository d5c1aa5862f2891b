/*
 * Records each play of a track as its own row, stamped with the time in milliseconds; deleting a
 * track deletes its plays through the cascade.
 */
package com.example.spotifyclone.data.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row per play; id 0 lets SQLite assign the next id.
 */
@Entity(
    tableName = "recently_played",
    foreignKeys = [ForeignKey(entity = TrackEntity::class, parentColumns = ["id"], childColumns = ["trackId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("trackId"), Index("playedAt")]
)
/**
 * playedAt's default is taken when the object is built, not at insert time.
 */
data class RecentlyPlayedEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val trackId: String,
    val playedAt: Long = System.currentTimeMillis()
)
