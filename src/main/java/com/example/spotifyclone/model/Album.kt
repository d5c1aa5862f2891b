package com.example.spotifyclone.model

// Album completo (con tracklist).
data class Album(
    val id: String = "",
    val title: String = "",
    val artist: String = "",
    val coverUrl: String = "",
    val releaseYear: String = "",
    val recordType: String = "album",
    val tracks: List<Track> = emptyList(),
    val genre: String = "",
    val label: String = "",
    val parentAlbumTitle: String = ""
)
