/*
 * Checks a password-reset code with AuthRepository. When the check passes with a non-blank token,
 * it stores the token and entered code and moves the auth step to NEW_PASSWORD. The check result
 * is read in three parts: a success flag, a token and an optional message. A failed check, or a
 * success without a usable token, leaves the step unchanged and shows the returned message or a
 * fixed fallback.
 */
package app.ui.artist

import androidx.compose.runtime.MutableState
import app.auth.AuthRepository

private suspend fun resetPasswordSubmit(
    codeInput: String,
    codeInputState: MutableState<String>,
    loadingState: MutableState<Boolean>,
    resetTokenState: MutableState<String?>,
    messageState: MutableState<String>,
    codeState: MutableState<String>,
    errorState: MutableState<String?>,
    stepState: MutableState<AuthStep>,
    errorMessageState: MutableState<String>,
) {
    val code = codeInputState.value.trim()
    val check = AuthRepository.verifyResetCode(code, codeInput)
    loadingState.value = false
    val token = check.second
    // A success flag alone is not enough: a null or blank token keeps the user on the code step.
    if (check.first && token != null && token.isNotBlank()) {
        resetTokenState.value = token
        messageState.value = check.third ?: ""
        codeState.value = codeInputState.value
        errorState.value = null
        stepState.value = AuthStep.NEW_PASSWORD
    } else {
        errorMessageState.value = check.third ?: "Codice non valido o scaduto."
    }
}

/**
 * The code step as CodeSubmitLambda submits [code]: a passed check keeps the token and the
 * confirmed code and moves to the new-password step; otherwise [message] shows why.
 */
internal suspend fun ResetPasswordSubmit(
    code: String, step: MutableState<AuthStep>, loading: MutableState<Boolean>, resetEmail: MutableState<String>,
    enteredCode: MutableState<String>, confirmedCode: MutableState<String?>, resetToken: MutableState<String?>,
    newPassword: MutableState<String?>, message: MutableState<String?>,
) {
    val check = AuthRepository.verifyResetCode(resetEmail.value.trim(), code)
    loading.value = false
    if (check.first && !check.second.isNullOrBlank()) {
        resetToken.value = check.second
        enteredCode.value = code
        confirmedCode.value = code
        // Clears any earlier new password so the next step starts empty.
        newPassword.value = null
        step.value = AuthStep.NEW_PASSWORD
    } else {
        message.value = check.third ?: "Codice non valido o scaduto."
    }
}
