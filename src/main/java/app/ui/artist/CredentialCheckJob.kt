/*
 * Confirms a password reset with the email and new password held in Compose state, then records
 * the outcome in step or error state.
 */
package app.ui.artist

import androidx.compose.runtime.MutableState
import app.auth.AuthRepository

internal suspend fun credentialCheckJob(
    emailState: MutableState<String>,
    passwordState: MutableState<String>,
    loadingState: MutableState<Boolean>,
    stepState: MutableState<AuthStep>,
    errorState: MutableState<String>,
) {
    val email = emailState.value
    val newPassword = passwordState.value
    val (success, message) = AuthRepository.confirmPasswordReset(email, newPassword)
    // Cleared on both outcomes before branching.
    loadingState.value = false
    if (success) {
        stepState.value = AuthStep.SUCCESS
    } else {
        errorState.value = message
    }
}
