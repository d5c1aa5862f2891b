/*
 * Radio track list and total, defaulting to an empty list and zero.
 */
package com.example.spotifyclone.network

import com.example.spotifyclone.model.Track

data class RadioResponse(
    val tracks: List<Track> = emptyList(),
    val total: Int = 0
)
