package com.example.spotifyclone.model

// Playlist dell'utente, giornaliera o di catalogo, con le sue tracce.
data class Playlist(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val coverUrl: String = "",
    val customCoverUrl: String? = null,
    val trackCount: Int = 0,
    val isPublic: Boolean = false,
    val tracks: List<Track> = emptyList(),
    val featuredArtists: String = "",
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L
) {
    /** The order the import (DispatchingAction) and the library's handler build a playlist in. */
    constructor(id: String, title: String, description: String, coverUrl: String, trackCount: Int, tracks: List<Track>, customCoverUrl: String?) :
        this(id, title, description, coverUrl, customCoverUrl, trackCount, false, tracks)
}
