/*
 * Shows a snackbar saying a track will play next, either as a suspend function value or through a
 * wrapper that runs it in a new coroutineScope.
 */
package app.ui

import androidx.compose.material3.SnackbarHostState
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope

class PlayNextAction(
    private val state: SnackbarHostState,
    private val queue: Track,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.showSnackbar("Prossimo brano in coda: " + queue.title)
    }
}

/** The same confirmation as a suspend call (TrackActionHandler's form). */
suspend fun playNextCoroutine(state: SnackbarHostState, track: Track) =
    kotlinx.coroutines.coroutineScope { PlayNextAction(state, track)(this) }
