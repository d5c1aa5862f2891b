/*
 * Completes an authorization redirect: the source consumes the URI, the coordinator's shared state
 * is marked connected, and playlists load; any exception clears loading and stores its message or
 * a fallback.
 */
package com.example.spotifyclone.importer

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.flow.update

suspend fun completeImportAuthorization(
    source: PlaylistImportSource,
    uri: Uri,
    coordinator: PlaylistImportCoordinator,
    context: Context,
    service: MusicService,
) {
    try {
        source.completeAuthorization(uri)
        // Set before loading, so a failed playlist load still leaves connected true.
        coordinator._playlistImportState.update { state -> state.copy(connected = true) }
        coordinator.loadImportPlaylists(context)
    } catch (exception: Exception) {
        coordinator._playlistImportState.update { state ->
            state.copy(
                loading = false,
                error = exception.message ?: "Accesso ${service.label} non riuscito",
            )
        }
    }
}
