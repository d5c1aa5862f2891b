package app.sync

import app.data.IoDispatcher
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope

/** Salva una traccia tramite il repository locale. */
internal suspend fun CoroutineScope.saveTrack(libraryState: LibraryState, playlistId: String, track: Track) {
        runCatching {
            // runCatching is inline, so this return leaves saveTrack entirely. Any thrown
            // exception is swallowed.
            val repo = libraryState.repositoryProvider.appContainer.syncModule?.localRepository ?: return
            kotlinx.coroutines.withContext(IoDispatcher) { app.library.AddTrackToPlaylistTransaction(repo, track, playlistId)() }
        }
}
