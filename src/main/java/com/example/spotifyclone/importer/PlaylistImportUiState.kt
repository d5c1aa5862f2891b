/*
 * Immutable snapshot of the playlist import screen, with the chosen service, connection and
 * loading flags, fetched playlists with selected IDs, messages, and a separate URL import preview;
 * callers change it through copy.
 */
package com.example.spotifyclone.importer

import com.example.spotifyclone.network.PlaylistImportUrlResponse

data class PlaylistImportUiState(
    val service: MusicService = MusicService.SPOTIFY,
    val configured: Boolean = false,
    val connected: Boolean = false,
    val loading: Boolean = false,
    val playlists: List<ImportablePlaylist> = emptyList(),
    val selectedPlaylistIds: Set<String> = emptySet(),
    val message: String? = null,
    val error: String? = null,
    val urlLoading: Boolean = false,
    val urlPreview: PlaylistImportUrlResponse? = null,
    val detectedProvider: String? = null,
)
