/*
 * Single image reference from a Spotify response, holding only its URL.
 */
package com.example.spotifyclone.importer

internal data class SpotifyImage(
    val url: String,
)
