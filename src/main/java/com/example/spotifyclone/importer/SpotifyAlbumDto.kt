/*
 * Album in a Spotify response: its name and optional cover images.
 */
package com.example.spotifyclone.importer

internal data class SpotifyAlbumDto(
    val name: String,
    val images: List<SpotifyImage>? = null,
)
