/*
 * Defines the Room row for playlists, indexed on updatedAt, and builds one from a domain Playlist.
 * The constructor defaults stamp both timestamps with the current time, and the conversion keeps
 * any positive timestamps it is given.
 */
package com.example.spotifyclone.data.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.example.spotifyclone.model.Playlist

/**
 * A playlist row of the `playlists` table; its tracks are linked through PlaylistTrackCrossRef.
 */
@Entity(tableName = "playlists", indices = [Index("updatedAt")])
data class PlaylistEntity(
    @PrimaryKey val id: String,
    val title: String,
    val description: String = "",
    val coverUrl: String = "",
    val customCoverUrl: String? = null,
    val trackCount: Int = 0,
    val isPublic: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
) {
    companion object {
        // The track rows themselves are stored separately; only their count is kept here.
        fun fromDomainPlaylist(playlist: Playlist): PlaylistEntity {
            // Read once, so a playlist lacking both timestamps gets the same value in createdAt
            // and updatedAt.
            val now = System.currentTimeMillis()
            // trackCount prefers the loaded list: 3 tracks with a trackCount of 10 gives 3, while
            // an empty list with a trackCount of 10 keeps 10. A createdAt of 0 or less becomes
            // now.
            return PlaylistEntity(
                id = playlist.id,
                title = playlist.title,
                description = playlist.description,
                coverUrl = playlist.coverUrl,
                customCoverUrl = playlist.customCoverUrl,
                trackCount = if (playlist.tracks.isNotEmpty()) playlist.tracks.size else playlist.trackCount,
                isPublic = playlist.isPublic,
                createdAt = if (playlist.createdAt > 0) playlist.createdAt else now,
                updatedAt = if (playlist.updatedAt > 0) playlist.updatedAt else now
            )
        }
    }
}
