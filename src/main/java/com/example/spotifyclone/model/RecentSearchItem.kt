/*
 * Models recent-search entries: a typed query, or a picked track, artist or album. Each entry
 * takes its creation time in epoch milliseconds unless one is passed.
 */
package com.example.spotifyclone.model

/**
 * A saved recent search entry.
 */
sealed class RecentSearchItem {
    /**
     * The kind prefix keeps ids apart when a track and an album share a raw id.
     */
    abstract val id: String
    abstract val timestamp: Long

    data class Query(
        val text: String,
        override val timestamp: Long = System.currentTimeMillis()
    ) : RecentSearchItem() {
        /**
         * Repeated searches for jazz all get the id query_jazz, whatever their timestamps.
         */
        override val id: String = "query_$text"
    }

    data class TrackItem(
        val track: Track,
        override val timestamp: Long = System.currentTimeMillis()
    ) : RecentSearchItem() {
        override val id: String = "track_${track.id}"
    }

    data class ArtistItem(
        val artist: Artist,
        override val timestamp: Long = System.currentTimeMillis()
    ) : RecentSearchItem() {
        override val id: String = "artist_${artist.id}"
    }

    data class AlbumItem(
        val album: Album,
        override val timestamp: Long = System.currentTimeMillis()
    ) : RecentSearchItem() {
        override val id: String = "album_${album.id}"
    }
}
