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
