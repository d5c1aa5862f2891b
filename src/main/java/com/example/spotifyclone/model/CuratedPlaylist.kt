package com.example.spotifyclone.model

// Playlist editoriali per mood/genere/contesto.
data class CuratedPlaylist(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val coverUrl: String = "",
    val category: String = "",
    val trackCount: Int = 0,
    val source: String = "deezer",
    val featuredArtists: String = "",
    val hqQueryTerm: String = ""
)
