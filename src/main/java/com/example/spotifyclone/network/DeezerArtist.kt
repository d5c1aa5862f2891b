/*
 * Carries just an artist's name as a one-field immutable data class.
 */
package com.example.spotifyclone.network

data class DeezerArtist(
    val name: String
)
