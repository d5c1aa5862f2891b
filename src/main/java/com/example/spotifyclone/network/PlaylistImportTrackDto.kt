/*
 * Holds one imported track, where only title and artist lack defaults.
 */
package com.example.spotifyclone.network

data class PlaylistImportTrackDto(
    val id: String? = null,
    val title: String,
    val artist: String,
    val album: String? = null,
    val durationSeconds: Int = 0,
    val coverUrl: String? = null
)
