/*
 * Analyzes a playlist link through the network client and writes the outcome into the
 * coordinator's shared import state, with every path setting urlLoading to false. A response with
 * no tracks and a zero count becomes an error; otherwise the preview and detected provider are
 * stored and any earlier error is cleared. Failures become a user-facing message: a non-blank
 * backend "detail" first, then a message for the HTTP code, then timeout text, then the
 * exception's own message.
 */
package com.example.spotifyclone.importer

import com.example.spotifyclone.network.NetworkClient
import java.net.SocketTimeoutException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.update
import app.diagnostics.AppLogger
import org.json.JSONObject
import retrofit2.HttpException

internal suspend fun PlaylistImportCoordinator.analyzePlaylistUrlWork(trimmed: String, provider: String) {
    try {
        val response = NetworkClient.importPlaylistFromUrl(trimmed)
        // Both checks must hold, so an empty track list with trackCount above zero still counts as
        // a success and is stored as the preview.
        if (response.tracks.isEmpty() && response.trackCount == 0) {
            _playlistImportState.update {
                it.copy(error = "Nessun brano trovato nella playlist analizzata", urlLoading = false)
            }
        } else {
            _playlistImportState.update {
                it.copy(
                    error = null,
                    urlLoading = false,
                    urlPreview = response,
                    detectedProvider = provider
                )
            }
        }
    } catch (e: Exception) {
        AppLogger.d("import", "Errore analisi URL playlist", e)
        val msg = when {
            e is HttpException -> {
                    // Il backend può restituire un messaggio leggibile nel campo "detail"
                    val apiDetail = try {
                        // A blank body, a body without "detail", or any failure while reading or
                        // parsing it yields "", so the status-code fallback below applies.
                        e.response()?.errorBody()?.string()?.takeIf { it.isNotBlank() }?.let { JSONObject(it).optString("detail", "") } ?: ""
                    } catch (ex: Exception) { "" }

                    if (apiDetail.isNotBlank()) {
                        apiDetail
                    } else {
                        // For example, a 500 with no detail gives "Errore di connessione (500)".
                        when(e.code()) {
                        400 -> "Link playlist non valido o non supportato"
                        404 -> "Playlist non trovata o impostata come privata"
                        502, 503 -> "Servizio momentaneamente non disponibile. Riprova tra poco."
                        else -> "Errore di connessione (${e.code()})"
                    }
                }
            }
            e is SocketTimeoutException || e is TimeoutCancellationException -> "Tempo scaduto per l'analisi della playlist. La playlist potrebbe contenere moltissimi brani o il server esterno è lento. Riprova."
            (e.message ?: "").contains("timeout", ignoreCase = true) -> "Tempo scaduto per l'analisi della playlist. La playlist potrebbe contenere moltissimi brani o il server esterno è lento. Riprova."
            else -> e.localizedMessage ?: e.message ?: "Impossibile analizzare il link della playlist"
        }
        _playlistImportState.update {
            it.copy(error = msg, urlLoading = false)
        }
    }
}
