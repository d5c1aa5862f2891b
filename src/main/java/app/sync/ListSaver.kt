package app.sync

import app.data.IoDispatcher
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope

/** Salva una lista di brani tramite il repository locale. */
internal suspend fun CoroutineScope.saveList(libraryState: LibraryState, toAdd: String, tracks: ArrayList<Track>) {
        runCatching {
            // runCatching is inline, so this return leaves saveList entirely. Any thrown exception
            // is swallowed.
            val repo = libraryState.repositoryProvider.appContainer.syncModule?.localRepository ?: return
            kotlinx.coroutines.withContext(IoDispatcher) { app.library.LikedTracksSaver(repo, toAdd, tracks).run() }
        }
}
