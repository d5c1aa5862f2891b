package app.viewmodel

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

/** Triggers an automatic sync once playlists, liked tracks and user have been stable for a second. */
@OptIn(FlowPreview::class)
suspend fun syncTimeoutCoroutine(vm: MainViewModel) {
    val repository = vm.libraryRepository
    // Equal triples are dropped, and a burst of changes yields one sync, one second after the last
    // change.
    combine(
        repository.playlistsFlow,
        repository.likedTracksFlow,
        vm.currentUser
    ) { playlists, likedTracks, user -> Triple(playlists, likedTracks, user) }
        .distinctUntilChanged()
        .debounce(1000L)
        .collect {
            vm.triggerAutoSync()
        }
}
