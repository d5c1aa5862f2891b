package com.example.spotifyclone.importer

/**
 * Один трек, считанный из файла плейлиста.
 */
data class PlaylistFileTrack(
    val title: String,
    val artist: String,
    val album: String = "",
    val isrc: String = "",
    val tidalId: String = "",
    val durationSeconds: Int = 0,
)
