package app.ui.artist

import app.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [fetchTracks] as the coroutine TrackLoadLambda launches: the loading flag's setter, the
 * results' setter, the view model, no continuation yet.
 */
class FetchTracksCoroutine(
    private val onStart: (Boolean) -> Unit,
    private val onResult: (List<app.dlna.DlnaDevice>) -> Unit,
    private val viewModel: MainViewModel,
    continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { fetchTracks(onStart, onResult, viewModel) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}

/**
 * [fetchTracks] under the name the scan permission's result callback (toggleHandler) launches it
 * once granted: the scanning flag's setter, the found renderers' setter, the view model.
 */
suspend fun runDisableRequest(onStart: (Boolean) -> Unit, onResult: (List<app.dlna.DlnaDevice>) -> Unit, viewModel: MainViewModel) =
    fetchTracks(onStart, onResult, viewModel)
