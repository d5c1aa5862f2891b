/*
 * Chart track list whose country defaults to "IT" and whose limit defaults to 50.
 */
package com.example.spotifyclone.model

data class ChartsResponse(
    val country: String = "IT",
    val limit: Int = 50,
    val tracks: List<Track> = emptyList(),
    val total: Int = 0,
    val updatedAt: Double = 0.0
)
