/*
 * Resends a code through the supplied send action and writes the outcome into the given states, so
 * any sender can be used.
 */
package app.ui.artist

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal suspend fun resendEmailCodeRequest(
    sendAction: suspend (String) -> kotlin.Pair<Boolean, String?>,
    email: String,
    loadingState: MutableState<Boolean>,
    infoMessageState: MutableState<String>,
    countdownState: MutableIntState,
    inputState: MutableState<String>,
    errorState: MutableState<String?>
) {
    val (ok, err) = sendAction(email)
    loadingState.value = false
    if (ok) {
        infoMessageState.value = "Nuovo codice inviato via email!"
        // Restarts the 60-second resend countdown and clears the entered code.
        countdownState.intValue = 60
        inputState.value = ""
    } else {
        errorState.value = err
    }
}
