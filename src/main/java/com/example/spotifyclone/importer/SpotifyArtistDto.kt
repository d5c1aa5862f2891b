/*
 * Artist entry from a Spotify response, reduced to its name only.
 */
package com.example.spotifyclone.importer

internal data class SpotifyArtistDto(
    val name: String,
)
