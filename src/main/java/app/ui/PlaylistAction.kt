/*
 * Carries out a no-argument edit on one playlist held in the library repository's playlistsState.
 * The privacy and cover branches each publish a rebuilt list to playlistsState, restart the
 * repository's sync job, and record a metadata delta on cloudSync when cloudSync is present. The
 * privacy branch also persists the new visibility in the repository's scope on the IO dispatcher,
 * while the cover branch deletes the old cover file and posts a status message. The track branch
 * hands the playlist's own tracks to the view model.
 */
package app.ui

import android.net.Uri
import app.concurrency.IoDispatcher
import app.diagnostics.AppLogger
import app.logging.Logging
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Playlist
import kotlinx.coroutines.launch
import java.io.File

/** Playlist action chosen by [irrelevant]: 0 toggles privacy, 1 re-applies the tracks, otherwise resets the cover. */
class PlaylistAction(
    val coordinator: MainViewModel,
    val track: Playlist,
    val irrelevant: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (irrelevant) {
            0 -> {
                val playlistId = track.id
                val repository = coordinator.libraryRepository
                try {
                    // Builds a new list instead of editing in place, so the assignment below
                    // replaces the whole value. If no playlist has this id, the copy equals the
                    // old contents and updated is null.
                    val currentList = repository.playlistsState.value.map { p ->
                        if (p.id == playlistId) p.copy(isPublic = !p.isPublic) else p
                    }
                    repository.playlistsState.value = currentList
                    val updated = currentList.find { it.id == playlistId }
                    
                    // Persisting and recording the delta happen only when the id matched, but the
                    // sync job restart below runs either way.
                    if (updated != null) {
                        repository.scope.launch(IoDispatcher.dispatcher) {
                            repository.savePlaylistVisibility(playlistId, updated)
                        }
                    }
                    repository.restartSyncJob()
                    updated?.let { pl ->
                        val sync = repository.cloudSync
                        sync?.recordDeltaMutation(
                            "UPDATE_PLAYLIST_METADATA",
                            mapOf("playlist_id" to playlistId, "is_public" to pl.isPublic)
                        )
                    }
                    AppLogger.d("library", "Toggled privacy for playlist $playlistId", null)
                } catch (e: Exception) {
                    Logging.logFailure("Error toggling playlist privacy: ", e.message, "UserLibraryCoordinator")
                }
            }
            1 -> coordinator.setPlaylistTracks(track.id, track.tracks)
            else -> {
                val playlistId = track.id
                val repository = coordinator.libraryRepository
                val current = repository.playlistsState.value
                val newList = current.toMutableList()
                val index = newList.indexOfFirst { it.id == playlistId }
                // An unknown id makes this branch do nothing at all, including posting no status
                // message.
                if (index != -1) {
                    val oldCoverUrl = newList[index].customCoverUrl
                    newList[index] = newList[index].copy(customCoverUrl = null)
                    repository.playlistsState.value = newList
                    repository.restartSyncJob()
                    val sync = repository.cloudSync
                    // Local state stores null for the cover, while the delta sends an empty string
                    // for custom_cover_url.
                    sync?.recordDeltaMutation(
                        "UPDATE_PLAYLIST_METADATA",
                        mapOf("playlist_id" to playlistId, "custom_cover_url" to "")
                    )
                    // The old cover file is removed only after the state change is published.
                    // runCatching absorbs any failure to parse the URL or delete the file, so
                    // neither can undo the reset.
                    if (oldCoverUrl != null) {
                        runCatching {
                            val fPath = Uri.parse(oldCoverUrl).path ?: ""
                            val f = File(fPath)
                            if (f.exists()) f.delete()
                        }
                    }
                    // Posts a status message through remoteSource once the reset is done.
                    repository.remoteSource.invoke("Copertina automatica ripristinata.")
                }
            }
        }
    }
}
