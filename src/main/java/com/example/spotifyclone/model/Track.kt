package com.example.spotifyclone.model

/**
 * Rappresenta una traccia audio con tutte le sue informazioni (metadati + URL + testo).
 */
data class Track(
    val id: String = "",
    val title: String = "",
    val artist: String = "",
    val album: String = "",
    val coverUrl: String = "",          // URL immagine copertina
    val durationSeconds: Int = 0,       // Durata in secondi
    val isLiked: Boolean = false,       // Se l'utente ha messo "mi piace"
    val streamUrl: String? = null,      // URL dello stream
    val lyrics: List<LyricLine>? = emptyList(),  // Testi sincronizzati
    val albumId: String? = null,        // ID album
    val artistId: String? = null,       // ID artista
    val addedAt: Long = 0L,             // Timestamp di aggiunta
    val previewUrl: String? = null,     // Anteprima di 30 s del catalogo (Deezer)
    val isPlaylistTrack: Boolean = false, // Letta dalla tracklist di una playlist
    val isLocal: Boolean = false        // File audio sul dispositivo
)
