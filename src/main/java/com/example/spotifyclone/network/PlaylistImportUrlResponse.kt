/*
 * Import result; every field has a default, so absent values become empty or zero.
 */
package com.example.spotifyclone.network

data class PlaylistImportUrlResponse(
    val title: String = "",
    val coverUrl: String? = null,
    val trackCount: Int = 0,
    val tracks: List<PlaylistImportTrackDto> = emptyList()
)
