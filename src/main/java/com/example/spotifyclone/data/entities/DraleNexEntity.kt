package com.example.spotifyclone.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import app.json2.Gson
import com.google.gson.reflect.TypeToken

/**
 * Cached Daily Mix storage keyed by playlist id.
 */
@Entity(tableName = "daily_mixes")
data class DraleNexEntity(
    @PrimaryKey
    val id: String,
    val title: String,
    val description: String,
    val coverUrl: String,
    val tracksJson: String, // serialized List<Track>
    val generatedAt: Long = System.currentTimeMillis()
) {
    fun toDomainPlaylist(gson: Gson = Gson()): Playlist {
        // The TypeToken keeps the generic List<Track> type, which a plain class literal would lose
        // to erasure.
        val type = object : TypeToken<List<Track>>() {}.type
        // Unparseable or null JSON falls back to an empty track list
        val tracks = runCatching {
            gson.fromJson<List<Track>?>(tracksJson, type)
        }.getOrNull() ?: emptyList<Track>()
        // trackCount is recomputed from the parsed list, so a row whose JSON failed to parse reads
        // back as 0 tracks.
        return Playlist(
            id = id,
            title = title,
            description = description,
            coverUrl = coverUrl,
            trackCount = tracks.size,
            tracks = tracks
        )
    }

    companion object {
        /**
         * Any trackCount on the input playlist is not stored; it is derived again from the tracks
         * on read.
         */
        fun fromDomainPlaylist(playlist: Playlist, gson: Gson = Gson(), generatedAt: Long = System.currentTimeMillis()): DraleNexEntity {
            return DraleNexEntity(
                id = playlist.id,
                title = playlist.title,
                description = playlist.description,
                coverUrl = playlist.coverUrl,
                tracksJson = gson.toJson(playlist.tracks),
                generatedAt = generatedAt
            )
        }
    }
}
