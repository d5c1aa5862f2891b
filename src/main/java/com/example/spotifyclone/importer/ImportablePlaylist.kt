package com.example.spotifyclone.importer

/**
 * Una playlist di un servizio musicale esterno, con i dati necessari
 * per proporla all'importazione.
 */
data class ImportablePlaylist(
    val id: String,
    val title: String,
    val description: String,
    val coverUrl: String,
    val trackCount: Int,
    val source: MusicService,
)
