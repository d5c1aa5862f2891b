/*
 * Dispatches UI callbacks by an integer kind fixed at construction. Each kind casts the untyped
 * argument to the type it expects and forwards to the main view model, its library, community,
 * playback queue or track holder. Queue edits on the track holder write the new list to
 * tracksState and then pass that same list to onQueueChanged, so the two stay aligned. Only the
 * community-observing kind returns something other than Unit. The private extensions at the end
 * map the names used here onto the view model's own members.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectScope
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import app.community.CommunityRefresh
import app.community.UserSearchLoader as CommunitySearch
import dispatchers.IoDispatcher
import effects.DisposeHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync.PlaylistSaveTask
import app.diagnostics.AppLogger
import queue.TrackSelectionFilter
import androidx.lifecycle.viewModelScope
import viewmodel.MainViewModel
import java.util.UUID
import app.community.CommunityRepository
import app.sync.LibraryRepository
import app.viewmodel.deletePlaylist
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class LibraryActionHandler(
    private val viewModel: MainViewModel,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The when is a statement, so results of single-call branches are discarded and control
     * reaches the final return Unit; a wrong argument type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> viewModel.deletePlaylist((p1 as Playlist).id)
            1 -> {
                val playlist = p1 as Playlist
                with(viewModel.library) {
                    // Looks the playlist up again by id; if it is gone, nothing is copied, saved
                    // or logged.
                    val current = playlistsState.value.find { it.id == playlist.id } ?: return@with
                    // The copy gets a fresh random UUID, the title with a suffix, and its own
                    // mutable copy of the track list, so later edits to one list leave the other
                    // alone.
                    val duplicate = Playlist(
                        UUID.randomUUID().toString(),
                        current.title + " (Copia)",
                        current.description,
                        current.coverUrl,
                        current.trackCount,
                        current.tracks.toMutableList(),
                        null,
                    )
                    // Insert the copy right after the original, or at the top if it is gone
                    playlistsState.value = playlistsState.value
                        .toMutableList()
                        .apply {
                            // An original at index 2 puts the copy at index 3; if no entry has the
                            // id, the index is -1 and the copy goes first.
                            val index = indexOfFirst { it.id == playlist.id }
                            add(if (index != -1) index + 1 else 0, duplicate)
                        }
                    // The new playlist is saved on the IO dispatcher, then the sync job restarts
                    // and, only when analytics is present, a create mutation is recorded and a
                    // delta sync is scheduled.
                    scope.launch(IoDispatcher.dispatcher, block = PlaylistSaveTask(this, duplicate))
                    savePlaylists()
                    analytics?.recordDeltaMutation(
                        "CREATE_PLAYLIST",
                        mapOf("playlist" to duplicate),
                    )
                    analytics?.scheduleDeltaSync(2500L)
                    AppLogger.log(
                        "Duplicated playlist: " + duplicate.title,
                        "library",
                        null,
                    )
                }
            }
            2 -> {
                val playlist = p1 as Playlist
                // Reads playlists, not playlistsState, and appends the matching playlist's tracks
                // in list order; an unknown id adds nothing.
                viewModel.library.playlists.value.find { it.id == playlist.id }
                    ?.tracks
                    ?.forEach(viewModel::addTrack)
            }
            // Kinds 5, 9, 10, 12, 13, 20, 21 and 23 all toggle the like on the track's id; kinds
            // 15 and 16 both append the track to the queue.
            5 -> viewModel.toggleFavorite((p1 as Track).id)
            9 -> viewModel.toggleFavorite((p1 as Track).id)
            10 -> viewModel.toggleFavorite((p1 as Track).id)
            12 -> viewModel.toggleFavorite((p1 as Track).id)
            13 -> viewModel.toggleFavorite((p1 as Track).id)
            16 -> viewModel.addTrack(p1 as Track)
            20 -> viewModel.toggleFavorite((p1 as Track).id)
            21 -> viewModel.toggleFavorite((p1 as Track).id)
            23 -> viewModel.toggleFavorite((p1 as Track).id)
            6 -> {
                p1 as DisposableEffectScope
                val community = viewModel.community
                // The isObserving flag starts the first refresh and change observation once per
                // community, however often the effect runs.
                if (!community.isObserving) {
                    community.isObserving = true
                    community.scope.launch(Dispatchers.IO, block = CommunityRefresh(community, false))
                    community.observeChanges()
                }
                // Returned as the effect's dispose result, the only result here that is not Unit.
                return DisposeHandler(10, viewModel)
            }
            3 -> viewModel.importCoordinator.value.analyzePlaylistUrl(p1 as String)
            4 -> viewModel.importCoordinator.value.confirmImportPlaylist(p1 as String)
            7 -> {
                // Trimming first means "  ab " searches for "ab" and a query of only spaces takes
                // the clearing path.
                val query = (p1 as String).trim()
                val community = viewModel.community
                if (query.isBlank()) {
                    community.searchJob?.cancel(null)
                    community.searchResults.value = emptyList()
                    community.isSearching.value = false
                } else {
                    // Cancelling the previous job keeps only the newest search running, and
                    // storing the new job lets the next call cancel it.
                    community.searchJob?.cancel(null)
                    community.searchJob =
                        community.scope.launch(Dispatchers.IO, block = CommunitySearch(community, query))
                }
                return Unit
            }
            22 -> {
                val userId = p1 as String
                val searchVm = viewModel.searchViewModel
                // The profile loads on the IO dispatcher in the view model's scope; the call
                // returns without waiting.
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadFriendProfile(userId) }
                return Unit
            }
            8 -> {
                viewModel.replaceTracks(p1 as List<Track>)
                return Unit
            }
            24 -> {
                // Converts seconds to milliseconds in Long arithmetic, so 3 becomes 3000L and
                // large inputs do not overflow Int.
                val delayMillis = (p1 as Int) * 1000L
                viewModel.setDelayMillis(delayMillis)
                return Unit
            }
            11 -> {
                viewModel.removeTrackById(p1 as String)
                return Unit
            }
            14 -> {
                // Unlike kind 11, this edits the track holder directly, reports the removal and
                // drops the id from both the recent and saved id collections.
                val trackId = p1 as String
                val holder = viewModel.trackHolder
                val filtered = holder.tracksState.value.filter { it.id != trackId }.toMutableList()
                holder.tracksState.value = filtered
                holder.onQueueChanged(filtered)
                holder.onTrackRemoved(trackId)
                MainViewModel.removeId(viewModel.recentIds, trackId)
                MainViewModel.removeId(viewModel.savedIds, trackId)
            }
            15 -> {
                viewModel.enqueueTrack(p1 as Track)
                return Unit
            }
            17 -> {
                val ids = p1 as Set<String>
                // The current track's id is left out of the moved set, so the playing track stays
                // put; a null current track excludes nothing.
                val priorityId = viewModel.selectedTrack.value?.id
                val holder = viewModel.trackHolder
                if (ids.isNotEmpty()) {
                    val allTracks = holder.tracksState.value.toMutableList()
                    // filter keeps queue order, so with queue A, B, C and ids {C, A} the moved
                    // block is A then C.
                    val toPlayNext = allTracks.filter { ids.contains(it.id) && it.id != priorityId }
                    if (toPlayNext.isNotEmpty()) {
                        // Move the selected tracks right after the current one
                        allTracks.removeAll(TrackSelectionFilter(ids, priorityId, 0))
                        // If the current track ends up at index 0, the moved block goes in at 1;
                        // if it is absent, the index is -1 and the block goes first; coerceIn
                        // keeps the position within the list.
                        val priorityIndex = allTracks.indexOfFirst { it.id == priorityId }
                        val insertAt = (if (priorityIndex >= 0) priorityIndex + 1 else 0)
                            .coerceIn(0, allTracks.size)
                        allTracks.addAll(insertAt, toPlayNext)
                        holder.tracksState.value = allTracks
                        holder.onQueueChanged(allTracks)
                    }
                }
                return Unit
            }
            18 -> {
                val ids = p1 as Set<String>
                val priorityId = viewModel.selectedTrack.value?.id
                val holder = viewModel.trackHolder
                if (ids.isNotEmpty()) {
                    val allTracks = holder.tracksState.value.toMutableList()
                    // As in kind 17, the moved tracks keep their queue order and the current track
                    // stays where it is.
                    val toQueue = allTracks.filter { ids.contains(it.id) && it.id != priorityId }
                    if (toQueue.isNotEmpty()) {
                        // Move the selected tracks to the end of the queue
                        allTracks.removeAll(TrackSelectionFilter(ids, priorityId, 1))
                        allTracks.addAll(toQueue)
                        holder.tracksState.value = allTracks
                        holder.onQueueChanged(allTracks)
                    }
                }
                return Unit
            }
            19 -> {
                val ids = p1 as Set<String>
                val holder = viewModel.trackHolder
                if (ids.isNotEmpty()) {
                    val remaining = holder.tracksState.value.filterNot { ids.contains(it.id) }.toMutableList()
                    holder.tracksState.value = remaining
                    holder.onQueueChanged(remaining)
                    // onTrackRemoved runs for every id in the set, including ids that matched no
                    // queued track.
                    for (id in ids) holder.onTrackRemoved(id)
                }
                return Unit
            }
            else -> {
                p1 as Boolean
                // The Boolean is only cast; the new value negates the stored autoplay state and
                // ignores the argument.
                val toggled = !viewModel.autoplayEnabled.value
                viewModel.autoplayEnabled.value = toggled
                // Written in private mode (0) with apply, which commits in the background; without
                // a context the change lasts only in memory.
                viewModel.context?.getSharedPreferences("sonora_audio_settings", 0)
                    ?.edit()
                    ?.putBoolean("autoplay_enabled", toggled)
                    ?.apply()
                return Unit
            }
        }
        return Unit
    }
}

// ---- The names this handler uses for what the view model, the library and the community hold ----

/** The library's scope (the view model's), as its own launches use it. */
private val LibraryRepository.scope: CoroutineScope get() = repositoryProvider.owner.viewModelScope

/** Saves the playlists: the library is written to the account's store and pushed to the cloud. */
private fun LibraryRepository.savePlaylists() = restartSyncJob()

/** The user search, whose body runs as an extension of the launch's scope. */
private fun CoroutineScope.launch(context: CoroutineContext, block: CommunitySearch): Job =
    launch(context) { with(block) { invoke() } }

private fun MainViewModel.toggleFavorite(trackId: String) = toggleLike(trackId)

private fun MainViewModel.addTrack(track: Track) = addToQueue(track)

private fun MainViewModel.enqueueTrack(track: Track) = addToQueue(track)

private fun MainViewModel.replaceTracks(tracks: List<Track>) = playbackQueue.setQueue(tracks)

private fun MainViewModel.removeTrackById(trackId: String) = removeFromQueue(trackId)

private val MainViewModel.importCoordinator get() = playlistImportCoordinator

/**
 * The current track is the fixed point that kinds 17 and 18 reorder around.
 */
private val MainViewModel.selectedTrack get() = currentTrack

private val MainViewModel.context get() = appContext
