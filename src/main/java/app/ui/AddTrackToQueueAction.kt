/*
 * Shows a snackbar confirming that a track was added to the queue, either as a suspend function
 * value or through a wrapper that runs it inside a new coroutineScope.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope

// ── Small lambda classes ─────────────────────────────────────────────────────

class AddTrackToQueueAction(
    private val state: SnackbarHostState,
    private val queue: Track,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused, and showSnackbar suspends until the snackbar is dismissed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.showSnackbar("Aggiunto alla coda: " + queue.title)
    }
}

/** The same confirmation as a suspend call (TrackActionHandler's form). */
suspend fun queueAddedCoroutine(state: SnackbarHostState, track: Track) =
    kotlinx.coroutines.coroutineScope { AddTrackToQueueAction(state, track)(this) }
