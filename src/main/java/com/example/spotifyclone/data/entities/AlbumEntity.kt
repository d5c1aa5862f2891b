package com.example.spotifyclone.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.spotifyclone.model.Album

/**
 * One row per album id; saving the same id again collides on the primary key.
 */
@Entity(tableName = "saved_albums")
data class AlbumEntity(
    @PrimaryKey val id: String,
    val title: String,
    val artist: String,
    val coverUrl: String = "",
    val releaseYear: String = "",
    val savedAt: Long = System.currentTimeMillis()
) {
    /**
     * savedAt is not carried into Album.
     */
    fun toDomainAlbum(): Album {
        return Album(
            id = id,
            title = title,
            artist = artist,
            coverUrl = coverUrl,
            releaseYear = releaseYear
        )
    }

    companion object {
        /**
         * savedAt is always reset to the current time, so each conversion records a fresh save
         * time.
         */
        fun fromDomainAlbum(album: Album): AlbumEntity {
            return AlbumEntity(
                id = album.id,
                title = album.title,
                artist = album.artist,
                coverUrl = album.coverUrl,
                releaseYear = album.releaseYear,
                savedAt = System.currentTimeMillis()
            )
        }
    }
}
