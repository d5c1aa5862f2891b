/*
 * Routes a two-argument call to one MainViewModel operation, chosen once by the caseIndex given at
 * construction. Each branch casts both arguments to the types it expects, so passing other types
 * throws ClassCastException. Only index 4 returns a value; every other branch returns Unit.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionHandler(private val owner: MainViewModel, private val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val index = p1 as Int
                val direction = p2 as Int
                val vm = owner
                // Main.immediate runs the queue step at once when already on the main thread, and
                // viewModelScope cancels it when the view model is cleared.
                vm.viewModelScope.launch(Dispatchers.Main.immediate) {
                    advanceQueueJob(vm, index, direction)
                }
                return Unit
            }
            1 -> {
                val trackId = p1 as String
                val isLiked = p2 as Boolean
                val vm = owner
                // The same track can appear as current track, in the queue and in the recent list;
                // all three are updated so they agree on the like state, and the lists are
                // replaced with mapped copies.
                vm.currentTrack.value?.let { track ->
                    if (track.id == trackId) vm.currentTrack.value = track.copy(isLiked = isLiked)
                }
                vm.queue.value = vm.queue.value.map { track ->
                    if (track.id == trackId) track.copy(isLiked = isLiked) else track
                }
                vm.recentTracks.value = vm.recentTracks.value.map { track ->
                    if (track.id == trackId) track.copy(isLiked = isLiked) else track
                }
                return Unit
            }
            2 -> {
                // The first argument is only type-checked, never used.
                p1 as String
                val tracks = p2 as List<Track>
                val newVisited = !owner.shuffleEnabled.value
                // Passes 1 when shuffle is off and 2 when it is on.
                owner.playTracks(tracks, if (newVisited) 1 else 2)
                return Unit
            }
            3 -> {
                val track = p1 as Track
                val q = p2 as List<Track>
                owner.playTrack(track, q)
                return Unit
            }
            4 -> {
                val url = p1 as String
                val track = p2 as Track
                return owner.buildMediaItem(url, track)
            }
            5 -> {
                val name = p1 as String
                val avatarUrl = p2 as String
                val vm = owner
                // Only name and avatar change; the bio is reread from the repository's current
                // profile so it is kept.
                vm.updateProfile(name, avatarUrl, vm.profileRepository.profile.value.bio)
                return Unit
            }
            6 -> {
                val track = p1 as Track
                val tracks = p2 as List<Track>
                owner.playTrack(track, tracks)
                return Unit
            }
            else -> {
                val track = p1 as Track
                val tracks = p2 as List<Track>
                owner.playTrack(track, tracks)
                return Unit
            }
        }
    }
}
