package D5

import app.viewmodel.MainViewModel
import app.viewmodel.savePositionCoroutine
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * app.viewmodel's savePositionCoroutine (a DLNA cast's stop, playback going on here from the
 * renderer's position) as the coroutine app.ui.artist.TrackLoadLambda launches: (view model, no
 * continuation yet, track).
 */
class SavePositionCoroutine(
    private val viewModel: MainViewModel,
    continuation: Continuation<*>?,
    private val track: Track?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { savePositionCoroutine(viewModel, track) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
