package com.example.spotifyclone.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * In-app trash/deleted items store.
 */
@Entity(tableName = "deleted_entities")
data class DeletedEntityEntity(
    @PrimaryKey
    val id: String,
    val type: String = "",
    val deletedAt: Long = System.currentTimeMillis()
)
