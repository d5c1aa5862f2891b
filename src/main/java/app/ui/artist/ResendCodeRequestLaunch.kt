/*
 * Wraps resendCodeRequest as the two-argument coroutine body a launch expects. It holds the six
 * Compose states and, when invoked with a scope and continuation, runs the suspend call over them.
 * The secondary constructor accepts an extra continuation only to match the shape in which a
 * launch builds it, and it discards that continuation.
 */
package app.ui.artist

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** [resendCodeRequest] as the coroutine LaunchTrackLoader's kind 0 launches: its arguments in the function's order. */
class ResendCodeRequest(
    private val emailInputState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val infoMessageState: MutableState<String>,
    private val countdownState: MutableIntState,
    private val inputState: MutableState<String>,
    private val errorState: MutableState<String?>,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /** The form a launch builds it in: the states, then no continuation yet. */
    constructor(
        emailInputState: MutableState<String>,
        loadingState: MutableState<Boolean>,
        infoMessageState: MutableState<String>,
        countdownState: MutableIntState,
        inputState: MutableState<String>,
        errorState: MutableState<String?>,
        continuation: Continuation<*>?,
    ) : this(emailInputState, loadingState, infoMessageState, countdownState, inputState, errorState)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // The scope goes unused; the body captures the state holders themselves, so
        // resendCodeRequest reads and writes those same objects.
        val body: suspend () -> Unit = {
            resendCodeRequest(emailInputState, loadingState, infoMessageState, countdownState, inputState, errorState)
        }
        // Runs the body directly in the given continuation and returns COROUTINE_SUSPENDED if it
        // suspends, or its result otherwise.
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
