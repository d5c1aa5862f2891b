package app.viewmodel

import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class RadioStationLoader(private val vm: MainViewModel, private val track: Track) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /** The form a launch builds it in: (view model, no continuation yet, track). */
    constructor(vm: MainViewModel, continuation: Continuation<*>?, track: Track) : this(vm, track)

    /** Runs [load] as the body of the coroutine it is launched as. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { load() }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    suspend fun load() {
        vm.isRadioLoading.value = true
        AppLogger.d("radio", "Generazione stazione radio per '${track.title}' - ${track.artist}", null)
        
        // Requests 30 recommendations seeded from this track.
        val recommendedTracks = NetworkClient.fetchTrackRadio(track, 30)
        vm.isRadioLoading.value = false
        
        val finalQueue = if (recommendedTracks.isNotEmpty()) {
            // drop the seed track and entries matching both its title and artist
            val filtered = recommendedTracks.filter { candidate ->
                candidate.id != track.id &&
                (!candidate.title.equals(track.title, ignoreCase = true) || !candidate.artist.equals(track.artist, ignoreCase = true))
            }
            // The seed always leads the queue, so playback starts with it even when no
            // recommendations arrive.
            listOf(track) + filtered
        } else {
            listOf(track)
        }
        
        vm.playTrack(track, finalQueue)
    }
}
