/*
 * Turns an action code into a track operation plus a confirmation snackbar. Code 0 queues the
 * track, 1 plays it next, and any other value adds it to the party through the party manager's
 * repository. The snackbar is launched in the given scope, so invoke returns without waiting for
 * it.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import viewmodel.MainViewModel
import viewmodel.PartyManager

class TrackActionHandler(
    val viewModel: MainViewModel,
    val scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    val action: Int
) : (Track) -> Unit {
    override fun invoke(track: Track) {
        when (action) {
            0 -> {
                viewModel.addToQueue(track)
                scope.launch { queueAddedCoroutine(snackbarHostState, track) }
            }

            1 -> {
                viewModel.playNext(track)
                scope.launch { playNextCoroutine(snackbarHostState, track) }
            }

            else -> {
                val party: PartyManager = viewModel.partyManager()
                party.partyRepository.addTrackToParty(track)
                scope.launch { partyQueueCoroutine(snackbarHostState, track) }
            }
        }
    }
}
