/*
 * Loads the track for trackId on the IO dispatcher, then writes it into the given state on the
 * caller's context. If the fetch throws, the state keeps its old value.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableState
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StateFetchCoroutine(
    private val trackId: String
) : suspend (MutableState<Track?>) -> Unit {

    override suspend fun invoke(deferred: MutableState<Track?>) {
        val track = withContext(Dispatchers.IO) {
            fetchTrack(trackId)
        }
        deferred.value = track
    }
}
