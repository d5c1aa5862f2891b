package com.example.spotifyclone.data.entities

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * At most one row per searched track; a repeat search replaces it.
 */
@Entity(
    tableName = "search_history",
    foreignKeys = [ForeignKey(entity = TrackEntity::class, parentColumns = ["id"], childColumns = ["trackId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("trackId"), Index("searchedAt")]
)
data class SearchHistoryEntity(
    @PrimaryKey val trackId: String,
    val searchedAt: Long = System.currentTimeMillis()
)
