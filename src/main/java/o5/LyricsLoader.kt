/*
 * Fetches lyrics for one track through NetworkClient.tryBackends, sorts the lines and stores the
 * result in the shared LyricsCache. The cache's UI state is replaced only while its trackId still
 * equals this track's id, so a response that arrives after the state moved to another track cannot
 * overwrite it.
 */
package o5

import C4.LyricsCache
import D6.LyricsComparator
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import app.diagnostics.AppLogger
import java.util.concurrent.CancellationException

internal class LyricsLoader(
    private val store: LyricsCache,
    private val trackId: String,
    private val track: Track,
) {
    suspend fun load() {
        try {
            val result = NetworkClient.tryBackends {
                    api ->
                api.getLyrics(track.id, track.title, track.artist, track.album, track.durationSeconds)
            }
            val normalizedLines = result.lyrics.sortedWith(LyricsComparator(13))
            // Lyrics count as synced only if at least one line carries a real timestamp.
            val hasRealTimestamps = normalizedLines.any { (it.actualTimestampMs > 0L) }
            // Example: the backend reports synced, but every line has actualTimestampMs 0, so both
            // the cached copy and the UI state are marked unsynced.
            val normalized = result.copy(
                lyrics = normalizedLines,
                synced = (result.synced && normalizedLines.isNotEmpty() && hasRealTimestamps),
            )
            // This is keyed by the constructor's trackId and written even when the state check
            // below fails.
            store.cache[trackId] = normalized
            if (store.state.value.trackId == track.id) {
                store.state.value = LyricsUiState(
                    trackId = track.id,
                    lines = normalizedLines,
                    isSynced = (result.synced && normalizedLines.isNotEmpty() && hasRealTimestamps),
                    isInstrumental = result.instrumental,
                    errorMessage = null,
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of showing an error.
            throw e
        } catch (exception: Throwable) {
            // When the state already belongs to another track, both the error state and the log
            // entry are skipped.
            if (store.state.value.trackId == track.id) {
                store.state.value = LyricsUiState(
                    trackId = track.id,
                    errorMessage = "Impossibile caricare il testo. Controlla la connessione e riprova.",
                )
                AppLogger.d(
                    tag = "lyrics",
                    message = (("Caricamento fallito per " + track.id) + ": " + exception.message),
                    null,
                )
            }
        }
    }
}
