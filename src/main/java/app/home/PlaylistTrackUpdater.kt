/*
 * Adds tracks to an existing playlist held by the view model's repository. It either appends a
 * batch or adds one track, depending on isAdding, and then resets two UI states. Both paths follow
 * the same sequence: rebuild the playlist copy, publish the new list, launch a background upload,
 * persist, mark each added track pending, enqueue one sync operation per track and request one
 * flush. Errors are logged, not rethrown.
 */
package app.home

import android.util.Log
import androidx.compose.runtime.MutableState
import app.viewmodel.MainViewModel
import app.diagnostics.AppLogger
import app.dispatch.AppDispatchers
import app.keys.PlaylistKeys
import app.sync.PlaylistTrackUploader
import app.sync.PlaylistTracksUploader
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.launch

/**
 * tracks is read only on the batch path, and track only on the single path.
 */
class PlaylistTrackUpdater(
    val isAdding: Boolean,
    val library: MainViewModel,
    val tracks: List<Track>,
    val track: Track?,
    val loadingState: MutableState<Any?>,
    val state: MutableState<Any?>,
) : (String) -> Unit {

    /**
     * The resets run after either path returns, including early returns and logged failures, so
     * the caller's UI always leaves its loading or selection state.
     */
    override fun invoke(playlistId: String) {
        if (isAdding) addTracks(playlistId) else addSingle(playlistId)
        loadingState.value = null
        state.value = emptyList<Any>()
    }

    fun addTracks(playlistId: String) {
        val repository = library.libraryRepository
        // An empty batch returns before the repository is read or changed.
        if (tracks.isEmpty()) return
        try {
            val current = repository.playlists.value.toMutableList()
            val index = current.indexOfFirst { it.id == playlistId }
            // An unknown playlist id is ignored silently.
            if (index == -1) return
            val p = current[index]
            val ts = System.currentTimeMillis()
            val updatedTracks = p.tracks.toMutableList()
            // Only tracks already in the playlist are filtered out, and toAdd keeps the order of
            // tracks; for a playlist [a, b] with tracks [b, c, d], toAdd is [c, d] and the
            // playlist becomes [a, b, c, d] with trackCount 4.
            val existingIds = updatedTracks.map { it.id }.toSet()
            val toAdd = tracks.filter { it.id !in existingIds }
            if (toAdd.isNotEmpty()) {
                updatedTracks.addAll(toAdd)
                // The cover follows the first track, so appending leaves it unchanged unless the
                // playlist had no tracks before.
                current[index] = p.copy(
                    coverUrl = if (updatedTracks.isNotEmpty()) updatedTracks[0].coverUrl else p.coverUrl,
                    trackCount = updatedTracks.size,
                    tracks = updatedTracks,
                    updatedAt = ts
                )
                repository.playlists.value = current
                // The upload runs concurrently with persist and the queue calls and is not
                // awaited.
                repository.scope.launch(AppDispatchers.background) {
                    PlaylistTracksUploader(repository, playlistId, toAdd).invoke()
                }
                repository.persist()
                for (tr in toAdd) {
                    // Each added track is marked pending under its playlist-and-track key before
                    // its add operation is queued.
                    repository.syncQueue?.markPending(PlaylistKeys.trackKey(playlistId, tr.id))
                    repository.syncQueue?.enqueue(
                        "PLAYLIST_ADD_TRACK",
                        mapOf("playlist_id" to playlistId, "track" to tr)
                    )
                }
                repository.syncQueue?.scheduleFlush(2500L)
                AppLogger.d("library", "Aggiunti ${toAdd.size} brani a playlist ${p.title}", null)
            }
        } catch (e: Exception) {
            Log.e("UserLibraryCoordinator", "Error adding tracks to playlist: " + e.message)
        }
    }

    fun addSingle(playlistId: String) {
        val repository = library.libraryRepository
        try {
            val current = repository.playlists.value.toMutableList()
            val index = current.indexOfFirst { it.id == playlistId }
            if (index == -1) return
            val p = current[index]
            // A missing track fails here and is logged like any other error
            val tr = track!!
            val updatedTracks = p.tracks.toMutableList()
            // A track whose id is already present makes this a no-op: nothing is published,
            // persisted or queued.
            if (updatedTracks.any { it.id == tr.id }) return
            updatedTracks.add(tr)
            current[index] = p.copy(
                coverUrl = if (updatedTracks.isNotEmpty()) updatedTracks[0].coverUrl else p.coverUrl,
                trackCount = updatedTracks.size,
                tracks = updatedTracks,
                updatedAt = System.currentTimeMillis()
            )
            repository.playlists.value = current
            repository.scope.launch(AppDispatchers.background) {
                PlaylistTrackUploader(repository, playlistId, tr).invoke()
            }
            repository.persist()
            // The sync steps mirror the batch path for a single track, ending with the same 2500
            // flush request.
            repository.syncQueue?.markPending(PlaylistKeys.trackKey(playlistId, tr.id))
            repository.syncQueue?.enqueue(
                "PLAYLIST_ADD_TRACK",
                mapOf("playlist_id" to playlistId, "track" to tr)
            )
            repository.syncQueue?.scheduleFlush(2500L)
            AppLogger.d("library", "Added ${tr.title} to playlist ${p.title}", null)
        } catch (e: Exception) {
            Log.e("UserLibraryCoordinator", "Error adding to playlist: " + e.message)
        }
    }
}
