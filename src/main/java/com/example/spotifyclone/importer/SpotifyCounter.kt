/*
 * Count wrapper in a Spotify response; total defaults to zero.
 */
package com.example.spotifyclone.importer

internal data class SpotifyCounter(
    val total: Int = 0,
)
