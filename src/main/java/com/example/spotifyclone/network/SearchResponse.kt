/*
 * Wraps a list of Track values in a single data-class field named tracks.
 */
package com.example.spotifyclone.network

import com.example.spotifyclone.model.Track

data class SearchResponse(
    val tracks: List<Track>
)
