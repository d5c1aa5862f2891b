package com.example.spotifyclone.model

// Wrapper delle sezioni di playlist curate.
data class CuratedPlaylistsResponse(
    val sections: List<CuratedSection> = emptyList(),
    val updatedAt: Double = 0.0
)
