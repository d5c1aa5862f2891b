package com.example.spotifyclone.network

// Resultado de búsqueda de Invidious.
data class InvidiousSearchResult(
    val videoId: String?,
    val title: String?,
    val author: String?
)
