/*
 * Resends the password-reset code for the trimmed email and writes the outcome into the screen
 * states.
 */
package app.ui.artist

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.auth.AuthRepository

internal suspend fun resendCodeRequest(
    emailInputState: MutableState<String>,
    loadingState: MutableState<Boolean>,
    infoMessageState: MutableState<String>,
    countdownState: MutableIntState,
    inputState: MutableState<String>,
    errorState: MutableState<String?>
) {
    val email = emailInputState.value.trim()
    val (success, message) = AuthRepository.requestPasswordReset(email)
    // Loading ends either way. Success restarts a 60-second countdown and clears the typed code,
    // while failure shows the returned message.
    loadingState.value = false
    if (success) {
        infoMessageState.value = "Nuovo codice inviato!"
        countdownState.intValue = 60
        inputState.value = ""
    } else {
        errorState.value = message
    }
}
