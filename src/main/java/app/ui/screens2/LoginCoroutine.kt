package app.ui.screens2

import androidx.compose.runtime.MutableState
import app.auth.AuthCallbacks
import app.auth.AuthRepository
import app.auth.loginCall
import app.ui.screens.clearFlag
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.NetworkResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * The sign-in request [LoginSubmitAction] launches once both fields hold text. A refusal leaves
 * the server's message in [errorState]; an accepted answer is stored (AuthCallbacks 1 and 0) and
 * [resultState] tells whether a code must follow. The form's other states are handed along and
 * left as they are. [loadingState] is lowered on every path.
 */
class LoginCoroutine(
    onNavigate: Function3<*, *, *, *>?,
    isRegister: Boolean,
    val onDone: (() -> Unit)?,
    val usernameState: MutableState<String>,
    val passwordState: MutableState<String>,
    val errorState: MutableState<String?>,
    displayNameState: MutableState<*>,
    tokenState: MutableState<*>,
    sessionState: MutableState<*>,
    retryState: MutableState<*>,
    val resultState: MutableState<Any?>,
    progressState: MutableState<*>,
    val loadingState: MutableState<Boolean>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The identifier is trimmed; the password goes as typed.
            when (val result = NetworkClient.tryBackendsResult(true) { it.loginCall(usernameState.value.trim(), passwordState.value) }) {
                is NetworkResult.Success -> {
                    AuthCallbacks(1).invoke(result.data)
                    AuthCallbacks(0).invoke(result.data)
                    resultState.value = result.data.requires_2fa
                    if (!result.data.requires_2fa) onDone?.invoke()
                }
                is NetworkResult.Error ->
                    errorState.value = (result.cause as? Exception)?.let { AuthRepository.extractErrorMessage(it, result.message) } ?: result.message
                NetworkResult.Loading -> Unit
            }
        } catch (e: Exception) {
            // A backend timeout is a CancellationException too: only a cancelled job rethrows.
            if (e is CancellationException) currentCoroutineContext().ensureActive()
            // AuthCallbacks(1) refuses an incomplete answer with the server's message.
            errorState.value = e.message ?: "Controlla la connessione internet e riprova."
        } finally {
            clearFlag(loadingState)
        }
    }
}
