package app.sync

import app.data.IoDispatcher
import com.example.spotifyclone.model.Track
import app.diagnostics.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Salva una lista di brani tramite il repository locale. */
internal suspend fun CoroutineScope.saveList(libraryState: LibraryState, toAdd: String, tracks: ArrayList<Track>) {
        runCatching {
            // runCatching is inline, so this return leaves saveList entirely. A failure is logged
            // and a cancellation rethrown.
            val repo = libraryState.repositoryProvider.appContainer.syncModule?.localRepository ?: return
            kotlinx.coroutines.withContext(IoDispatcher) { app.library.LikedTracksSaver(repo, toAdd, tracks).run() }
        }.onFailure { if (it is CancellationException) throw it; AppLogger.e("library", "Salvataggio brani playlist fallito", it) }
}
