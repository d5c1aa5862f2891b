package com.example.spotifyclone.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.spotifyclone.model.Artist

/**
 * Artist following entity for Room database.
 * Stores artists that users follow with their follow date.
 */
@Entity(tableName = "followed_artists")
data class ArtistEntity(
    @PrimaryKey
    val id: String,
    val name: String,
    val imageUrl: String = "",
    val monthlyListeners: String = "",
    val followedAt: Long = System.currentTimeMillis()
) {
    /**
     * Converts to the domain Artist model.
     */
    fun toDomainArtist(): Artist {
        // followedAt is not carried over, so the follow date is lost in the domain model.
        return Artist(
            id = id,
            name = name,
            imageUrl = imageUrl,
            monthlyListeners = monthlyListeners
        )
    }

    companion object {
        /**
         * Creates an entity from a domain Artist.
         */
        fun fromDomainArtist(artist: Artist): ArtistEntity {
            // A blank id falls back to the lowercased name with spaces as underscores ("Daft Punk"
            // -> "daft_punk"). Same-named artists without ids then share one primary key.
            // followedAt is always reset to now here.
            return ArtistEntity(
                id = artist.id.ifBlank { artist.name.lowercase().replace(" ", "_") },
                name = artist.name,
                imageUrl = artist.imageUrl,
                monthlyListeners = artist.monthlyListeners,
                followedAt = System.currentTimeMillis()
            )
        }
    }
}
