/*
 * FTS4 search index over track title, artist and album. It reads its content from the tracks table
 * and uses the Porter stemmer so that word variants match.
 */
package com.example.spotifyclone.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.FtsOptions
import androidx.room.PrimaryKey

@Fts4(
    contentEntity = TrackEntity::class,
    tokenizer = FtsOptions.TOKENIZER_PORTER
)
@Entity(tableName = "tracks_fts")
data class TrackFtsEntity(
    @PrimaryKey @ColumnInfo(name = "rowid") val rowid: Int = 0,
    val title: String,
    val artist: String,
    val album: String
)
