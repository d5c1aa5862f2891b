/*
 * Handles two-argument playlist actions, casting both arguments per branch. Branches 0 and 1 start
 * playback of a track list from a start index, tagged with this playlist's id. The last branch
 * moves one track within the stored playlist. It publishes the new list, restarts the sync job,
 * persists the order on the IO dispatcher, then records a reorder delta and schedules a delta
 * sync.
 */
package app.ui

import app.concurrency.IoDispatcher
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.launch

/** Two-argument playlist action chosen by [irrelevant]: 0 and 1 play from the list, otherwise moves a track. */
class PlaylistReorder(
    val coordinator: MainViewModel,
    val track: Playlist,
    val irrelevant: Int,
) : Function2<Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?) {
        when (irrelevant) {
            0 -> {
                // The local track shadows the playlist field, which is why the lines below reach
                // the playlist through this.track.
                val track = first as Track
                val list = second as List<Track>
                // A track missing from the list falls back to index 0, so playback starts at the
                // top. A track at position 3 gives from = 3.
                val from = list.indexOfFirst { it.id == track.id }.takeIf { it >= 0 } ?: 0
                val id = this.track.id
                coordinator.playTracks(list, id, from)
            }
            1 -> {
                val list = first as List<Track>
                // Unlike branch 0, the start index is passed through as given, with no lookup or
                // fallback here.
                val index = second as Int
                val id = this.track.id
                coordinator.playTracks(list, id, index)
            }
            else -> {
                val from = first as Int
                val to = second as Int
                val playlistId = this.track.id
                val repository = coordinator.libraryRepository
                val currentList = repository.playlistsState.value.toMutableList()
                val idx = currentList.indexOfFirst { it.id == playlistId }
                if (idx != -1) {
                    val pl = currentList[idx]
                    val trackList = pl.tracks.toMutableList()
                    // Out-of-range indices, or moving a track onto itself, leave state untouched.
                    // removeAt followed by add puts the item at its target index: moving 0 to 2 in
                    // [A, B, C] yields [B, C, A].
                    if (from in trackList.indices && to in trackList.indices && from != to) {
                        trackList.add(to, trackList.removeAt(from))
                        val newCount = trackList.size
                        // Moving a track into or out of first place changes the automatic cover.
                        val newAutomatic = trackList.firstOrNull()?.coverUrl
                        currentList[idx] = pl.copy(
                            coverUrl = newAutomatic ?: pl.coverUrl,
                            trackCount = newCount,
                            tracks = trackList,
                            updatedAt = System.currentTimeMillis()
                        )
                        repository.playlistsState.value = currentList
                        repository.restartSyncJob()
                        repository.scope.launch(IoDispatcher.dispatcher) {
                            repository.saveTrackOrder(playlistId, trackList)
                        }
                        val sync = repository.cloudSync
                        // The delta carries the full ordered id list, not just the moved pair.
                        sync?.recordDeltaMutation(
                            "REORDER_PLAYLIST_TRACKS",
                            mapOf("playlist_id" to playlistId, "track_ids" to trackList.map { it.id })
                        )
                        val sync2 = repository.cloudSync
                        sync2?.scheduleDeltaSync(2500L)
                    }
                }
            }
        }
    }
}
