package com.example.spotifyclone.network

import com.example.spotifyclone.model.LyricLine

/**
 * Defaults make an empty response mean no lyrics, unsynced, not instrumental.
 */
data class LyricsResponse(
    val lyrics: List<LyricLine> = emptyList(),
    val synced: Boolean = false, // true = letra sincronizada con marcas de tiempo
    val instrumental: Boolean = false
)
