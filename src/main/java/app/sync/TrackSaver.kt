package app.sync

import app.data.IoDispatcher
import com.example.spotifyclone.model.Track
import app.diagnostics.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Salva una traccia tramite il repository locale. */
internal suspend fun CoroutineScope.saveTrack(libraryState: LibraryState, playlistId: String, track: Track) {
        runCatching {
            // runCatching is inline, so this return leaves saveTrack entirely. A failure is
            // logged and a cancellation rethrown.
            val repo = libraryState.repositoryProvider.appContainer.syncModule?.localRepository ?: return
            kotlinx.coroutines.withContext(IoDispatcher) { app.library.AddTrackToPlaylistTransaction(repo, track, playlistId)() }
        }.onFailure { if (it is CancellationException) throw it; AppLogger.e("library", "Salvataggio brano playlist fallito", it) }
}
