package com.example.spotifyclone.network

/**
 * Respuesta de la búsqueda de canciones de iTunes: lista de tracks.
 */
data class ITunesTrackSearchResponse(
    val results: List<ITunesTrackResult>?
)
