/*
 * Returns a suspend block that checks the trimmed code and email with AuthRepository. It then
 * either moves the flow to the NEW_PASSWORD step with the returned token or sets an error message.
 */
package app.ui.artist

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.auth.AuthRepository

internal fun ResetCodeCheckCoroutine(codeInput: MutableState<String>, emailInput: MutableState<String>, loading: MutableState<Boolean>, resetPasswordToken: MutableState<String?>, resetToken: MutableState<String?>, resetCode: MutableState<String?>, cleared: MutableState<AuthStep?>, step: MutableState<AuthStep>, message: MutableState<String?>): suspend CoroutineScope.() -> Unit {
    return {
        val code  = codeInput.value.trim()
        val email = emailInput.value.trim()
        val result = AuthRepository.verifyResetCode(code, email)
        val ok    = result.first
        val token = result.second
        val err   = result.third

        // Loading is cleared before the branch, so input comes back after both success and
        // failure.
        loading.value = false
        // A true flag with a blank or null token is still treated as a failure.
        if (ok && !token.isNullOrBlank()) {
            resetPasswordToken.value = token
            resetToken.value = err ?: ""
            // Stores the untrimmed input, while the value sent for checking was trimmed.
            resetCode.value = codeInput.value
            cleared.value = null
            step.value = AuthStep.NEW_PASSWORD
        } else {
            message.value = err ?: "Codice non valido o scaduto."
        }
    }
}
