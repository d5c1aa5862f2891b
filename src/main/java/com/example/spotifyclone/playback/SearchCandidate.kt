/*
 * Holds one search match's video id with its optional title and artist.
 */
package com.example.spotifyclone.playback

data class SearchCandidate(
    val videoId: String,
    val title: String?,
    val artist: String?
)
