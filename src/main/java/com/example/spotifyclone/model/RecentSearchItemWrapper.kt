package com.example.spotifyclone.model

data class RecentSearchItemWrapper(
    val type: String = "",
    val id: String = "",
    val queryText: String? = null,
    val track: Track? = null,
    val album: Album? = null,
    val artist: Artist? = null,
    val timestamp: Long = 0
) {
    /**
     * Returns null for an unknown type or when that type's payload is null; for example, type
     * "album" with album = null gives null.
     */
    fun toDomain(): RecentSearchItem? = when (type) {
        "query" -> queryText?.let { RecentSearchItem.Query(it, timestamp) }
        "track" -> track?.let { RecentSearchItem.TrackItem(it, timestamp) }
        "album" -> album?.let { RecentSearchItem.AlbumItem(it, timestamp) }
        "artist" -> artist?.let { RecentSearchItem.ArtistItem(it, timestamp) }
        else -> null
    }

    companion object {
        fun fromDomain(item: RecentSearchItem): RecentSearchItemWrapper = when (item) {
            is RecentSearchItem.Query -> RecentSearchItemWrapper(
                type = "query",
                id = item.id,
                queryText = item.text,
                timestamp = item.timestamp
            )
            is RecentSearchItem.TrackItem -> RecentSearchItemWrapper(
                type = "track",
                id = item.id,
                track = item.track,
                timestamp = item.timestamp
            )
            is RecentSearchItem.AlbumItem -> RecentSearchItemWrapper(
                type = "album",
                id = item.id,
                album = item.album,
                timestamp = item.timestamp
            )
            is RecentSearchItem.ArtistItem -> RecentSearchItemWrapper(
                type = "artist",
                id = item.id,
                artist = item.artist,
                timestamp = item.timestamp
            )
        }
    }
}
