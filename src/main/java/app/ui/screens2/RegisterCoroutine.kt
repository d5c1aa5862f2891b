/*
 * Registers an account through AuthService and writes the outcome into the screen's states. On
 * success the error state is cleared, the returned message becomes the token, the credentials are
 * copied and registered turns true. A failure message or an exception's message goes to
 * loadingState instead. loadingFlag is cleared in finally on every path.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableState
import app.diagnostics.AppLogger
import app.ui.screens.clearFlag
import com.example.spotifyclone.service.AuthService
import com.example.spotifyclone.service.register
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class RegisterCoroutine(
    val authService: AuthService,
    val emailState: MutableState<String>,
    val passwordState: MutableState<String>,
    val confirmPasswordState: MutableState<String>,
    val loadingState: MutableState<String?>,
    val tokenState: MutableState<String?>,
    val savedEmail: MutableState<String>,
    val savedPassword: MutableState<String>,
    val registered: MutableState<Boolean>,
    val loadingFlag: MutableState<Boolean>,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            AppLogger.d("auth", "Invio registrazione: " + emailState.value.trim(), null)
            // Email and confirmation are trimmed but the first password is not, so " abc " is sent
            // once as is and once as "abc".
            val (success, message) = authService.register(
                emailState.value.trim(),
                passwordState.value,
                confirmPasswordState.value.trim()
            )
            if (success) {
                loadingState.value = null
                tokenState.value = message
                savedEmail.value = emailState.value.trim()
                // The saved password is the trimmed confirmation, not passwordState.
                savedPassword.value = confirmPasswordState.value.trim()
                registered.value = true
            } else {
                loadingState.value = message
            }
        } catch (exception: Throwable) {
            // A backend timeout is a CancellationException too: only a cancelled job rethrows.
            if (exception is kotlinx.coroutines.CancellationException) currentCoroutineContext().ensureActive()
            // An exception without a message falls back to the fixed Italian text.
            loadingState.value = exception.message ?: "Errore di connessione"
        } finally {
            clearFlag(loadingFlag)
        }
    }
}
