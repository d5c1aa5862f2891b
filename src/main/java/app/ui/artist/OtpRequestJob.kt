/*
 * Requests a password reset for the trimmed input, then on success switches to the VERIFY_OTP step
 * with countdown set to 60, otherwise records the error.
 */
package app.ui.artist

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.auth.AuthRepository

internal suspend fun otpRequestJob(
    inputState: MutableState<String>,
    loadingState: MutableState<Boolean>,
    otpState: MutableState<String>,
    countdown: MutableIntState,
    screenState: MutableState<AuthStep>,
    errorState: MutableState<String>,
) {
    val input = inputState.value.trim()
    val (success, message) = AuthRepository.requestPasswordReset(input)
    loadingState.value = false
    if (success) {
        // The second result value serves as the OTP on success.
        otpState.value = message
        countdown.intValue = 60
        screenState.value = AuthStep.VERIFY_OTP
    } else {
        errorState.value = message
    }
}
