/*
 * Holds one titled section with a subtitle and its curated playlists, all defaulting to empty.
 */
package com.example.spotifyclone.model

data class CuratedSection(
    val id        : String = "",
    val title     : String = "",
    val subtitle  : String = "",
    val playlists : List<CuratedPlaylist> = emptyList()
)
