package app.sync

import app.data.IoDispatcher
import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Playlist
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Crea una playlist tramite il repository locale. */
internal suspend fun CoroutineScope.uploadPlaylist(libraryState: LibraryState, playlist: Playlist) {
        runCatching {
            val repo = libraryState.repositoryProvider.appContainer.syncModule?.localRepository ?: return
            val title = playlist.title; val desc = playlist.description
            val cover = playlist.coverUrl; val pub = playlist.isPublic; val id = playlist.id
            // The playlist is created with an empty track list, whatever playlist.tracks holds. A
            // missing repository returns early, and errors are logged.
            kotlinx.coroutines.withContext(IoDispatcher) { app.library.CreatePlaylistJob(id, title, desc, cover, null, emptyList(), pub, repo) }
        }.onFailure { if (it is CancellationException) throw it; AppLogger.e("library", "Salvataggio playlist fallito", it) }
}
