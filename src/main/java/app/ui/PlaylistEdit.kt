/*
 * Applies a one-argument edit to a playlist, casting the argument to what the chosen branch needs:
 * a track list, a track id or a new name. The removal and rename branches first copy
 * playlistsState and replace the entry with a matching id. They then publish the copy and persist
 * the change in the repository's scope on the IO dispatcher. Next they restart the sync job,
 * record a delta on cloudSync and schedule a delta sync 2500 ms ahead. Branch 0 hands the list
 * straight to the view model.
 */
package app.ui

import app.concurrency.IoDispatcher
import app.data.ShuffleIcons
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.launch

/** One-argument playlist action chosen by [irrelevant]: 0 sets tracks, 1 removes a track, otherwise renames. */
class PlaylistEdit(
    val coordinator: MainViewModel,
    val track: Playlist,
    val irrelevant: Int,
) : Function1<Any?, Unit> {

    /**
     * Takes its arguments in swapped order and fixes irrelevant at 1, so every instance built this
     * way removes tracks.
     */
    constructor(track: Playlist, coordinator: MainViewModel) : this(coordinator, track, 1)

    /**
     * The cast to List<Track> checks only that the argument is a List. Elements of another type
     * pass here and fail later where they are read as Track, while a non-List argument throws
     * ClassCastException at once.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?) {
        when (irrelevant) {
            0 -> coordinator.setPlaylistTracks(track.id, a as List<Track>)
            1 -> {
                val trackId = a as String
                // In the downloads playlist, removing a track removes its download instead.
                if (track.id != "sonora_downloads") {
                    val playlistId = track.id
                    val repository = coordinator.libraryRepository
                    val currentList = repository.playlistsState.value.toMutableList()
                    val idx = currentList.indexOfFirst { it.id == playlistId }
                    if (idx != -1) {
                        val pl = currentList[idx]
                        // Filtering by id drops every entry with that id, so duplicates are
                        // removed together. If none match, the playlist is still rewritten, with a
                        // new updatedAt.
                        val trackList = pl.tracks.filter { it.id != trackId }
                        val newCount = trackList.size
                        // The automatic cover follows the new first track. Removing A from [A, B]
                        // makes B's cover the playlist cover, while an emptied list, or a first
                        // track with no cover, keeps the previous cover.
                        val newAutomatic = trackList.firstOrNull()?.coverUrl
                        currentList[idx] = pl.copy(
                            coverUrl = newAutomatic ?: pl.coverUrl,
                            trackCount = newCount,
                            tracks = trackList,
                            updatedAt = System.currentTimeMillis()
                        )
                        repository.playlistsState.value = currentList
                        repository.scope.launch(IoDispatcher.dispatcher) {
                            repository.deletePlaylistTrack(playlistId, trackId)
                        }
                        repository.restartSyncJob()
                        // Each cloudSync read is null-checked on its own, so with no sync object
                        // the tombstone, delta and scheduled sync are all skipped while the local
                        // removal stands.
                        val sync = repository.cloudSync
                        sync?.registerTombstone(ShuffleIcons.tombstoneId(playlistId, trackId), "")
                        val sync2 = repository.cloudSync
                        sync2?.recordDeltaMutation(
                            "PLAYLIST_REMOVE_TRACK",
                            mapOf("playlist_id" to playlistId, "track_id" to trackId)
                        )
                        val sync3 = repository.cloudSync
                        sync3?.scheduleDeltaSync(2500L)
                    }
                } else {
                    coordinator.removeDownload(trackId)
                }
            }
            else -> {
                val name = a as String
                val playlistId = track.id
                val repository = coordinator.libraryRepository
                val trimmedName = name.trim()
                val notifyStatus = repository.remoteSource
                // Trimming happens before the blank check, so a name made only of spaces is
                // rejected with a status message and nothing changes.
                if (trimmedName.isBlank()) {
                    notifyStatus.invoke("Il nome della playlist non pu\u00f2 essere vuoto.")
                    return
                }
                val currentList = repository.playlistsState.value.toMutableList()
                val idx = currentList.indexOfFirst { it.id == playlistId }
                // An unknown id skips the save and the success message without any notice.
                if (idx != -1) {
                    // The name is capped at 60 characters after trimming; a 75-character name
                    // keeps its first 60. The capped name is what gets stored, persisted and sent
                    // in the delta.
                    val finalName = trimmedName.take(60)
                    currentList[idx] = currentList[idx].copy(title = finalName)
                    repository.playlistsState.value = currentList
                    repository.scope.launch(IoDispatcher.dispatcher) {
                        repository.savePlaylistName(playlistId, finalName)
                    }
                    repository.restartSyncJob()
                    val sync = repository.cloudSync
                    sync?.recordDeltaMutation(
                        "UPDATE_PLAYLIST_METADATA",
                        mapOf("playlist_id" to playlistId, "name" to finalName)
                    )
                    val sync2 = repository.cloudSync
                    sync2?.scheduleDeltaSync(2500L)
                    notifyStatus.invoke("Playlist rinominata.")
                }
            }
        }
    }
}
