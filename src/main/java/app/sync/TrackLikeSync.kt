/*
 * Writes a track's liked state to the current store's data source on the IO dispatcher. Liking
 * with a full Track upserts that track, while liking with only an id, or unliking, sets the flag
 * by trackId. Failures other than cancellation are logged and swallowed.
 */
package app.sync

import app.diagnostics.AppLogger
import app.library.SetFlagCoroutine
import app.library.UpsertTrackTransaction
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class TrackLikeSync(
    private val viewModel: LibraryRepository,
    private val track: Track?,
    private val trackId: String,
    private val liked: Boolean,
) {
    suspend fun CoroutineScope.sync() {
        runCatching {
            // If the store or its data source is null, every branch below returns without saving
            // or logging.
            val dataSource = viewModel.repositoryProvider.holder.store?.dataSource
            if (liked) {
                // When a track is given, the upsert receives the Track object itself, and trackId
                // is not passed to it.
                if (track != null) {
                    if (dataSource == null) return@runCatching
                    withContext(IoDispatcher) {
                        UpsertTrackTransaction(
                            dataSource = dataSource,
                            track = track,
                        ).invoke()
                    }
                } else {
                    if (dataSource == null) return@runCatching
                    withContext(IoDispatcher) {
                        SetFlagCoroutine(
                            dataSource = dataSource,
                            trackId = trackId,
                            liked = true,
                        ).invoke()
                    }
                }
            } else {
                // Unliking always goes through SetFlagCoroutine with liked = false, even when a
                // full track was supplied.
                if (dataSource == null) return@runCatching
                withContext(IoDispatcher) {
                    SetFlagCoroutine(
                        dataSource = dataSource,
                        trackId = trackId,
                        liked = false,
                    ).invoke()
                }
            }
        }.onFailure { if (it is CancellationException) throw it; AppLogger.e("library", "Salvataggio like fallito", it) }
    }
}
