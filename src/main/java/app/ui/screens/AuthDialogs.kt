/*
 * Holds the sign-in flow's dialogs: the terms, the e-mailed code check and the password reset.
 * Each dialog creates remembered MutableState objects and hands them to helper lambdas, so its
 * fields, loading flag, error text and countdown are shared between buttons, text fields and
 * coroutines. In the reset dialog, step.value chooses which buttons and fields the AlertDialog
 * shows, and the helpers its buttons invoke are handed step as well. Suspend work runs in the
 * scope from rememberCoroutineScope, so it is cancelled when the dialog leaves the composition.
 * JvmName gives Java callers the facade class AuthDialogs.
 */
@file:JvmName("AuthDialogs")

package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.artist.ActionSheetLambda
import app.ui.artist.AuthStep
import app.ui.artist.ComposableLambdas
import app.ui.artist.DialogActionLambda
import app.ui.artist.DialogContentLambda
import app.ui.artist.LaunchTrackLoader
import app.ui.artist.OtpCooldownCoroutine
import app.ui.artist.OtpVerifyAction
import app.ui.artist.TransparencyDialogContent
import app.ui.artist.VerificationContent
import app.ui.artist.passResetButtonContent
import app.ui.artist.passwordResetHandler
import app.ui.artist.resendCountdownTimer
import app.ui.artist.resendEmailCodeRequest
import app.ui.artist.slot
import app.ui.artist.updateErrorState
import app.ui.artist.updateValueClearingError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The terms and privacy texts in two tabs; the sign-in screen's register tab opens it. Drawn by the first commit's TransparencyDialogContent (its card, variant 1). */
@Composable
fun TermsDialog(onDismiss: () -> Unit) {
    // The tab index starts at 0. It survives recomposition but resets when the dialog leaves the
    // composition and is shown again.
    val selectedTab = remember { mutableIntStateOf(0) }
    // The returned content lambda is invoked by hand with the current composer and 0 as its
    // changed flags.
    Dialog(onDismissRequest = onDismiss) { TransparencyDialogContent(onDismiss, selectedTab, 1).invoke(currentComposer, 0) }
}

/**
 * The code e-mailed to [email] for a registration, or for a sign-in of [username]: the first commit's
 * VerificationContent in its card (2FA variant for a sign-in). [onVerify] gets username and code.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun VerificationCodeDialog(
    email: String,
    username: String,
    onDismiss: () -> Unit,
    onVerified: () -> Unit,
    isRegistration: Boolean,
    password: String?,
    onVerify: suspend (String, String) -> Result<Unit>,
    onResend: suspend (String) -> Result<Unit>
) {
    // Scoped to the dialog, so an unfinished verify or resend is cancelled when the dialog is
    // removed.
    val scope = rememberCoroutineScope()
    val code = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val warning = remember { mutableStateOf<String?>(null) }
    // Starts at 60. The same state goes to the timer, the resend request and the content.
    val countdown = remember { mutableIntStateOf(60) }
    // Keyed on the countdown's value, so each change of the value cancels the running effect and
    // starts resendCountdownTimer again.
    LaunchedEffect(countdown.intValue) { resendCountdownTimer(countdown) }
    // A call made while loading is true does nothing, so a second tap cannot start another request
    // before the first returns.
    val verify: (String) -> Unit = { typed ->
        if (!loading.value) {
            // Set before the launch, so a call arriving in the same frame already sees true.
            loading.value = true
            scope.launch {
                // On success, loading is cleared before onVerified runs. On failure,
                // updateErrorState gets the exception's message, or the fixed fallback text when
                // the message is null.
                onVerify(username, typed)
                    .onSuccess { loading.value = false; onVerified() }
                    .onFailure { updateErrorState(loading, error)(it.message ?: "Codice non valido o scaduto.") }
            }
        }
    }
    // Turns onResend's Result into a pair: true with null on success, false with the message on
    // failure. info is a throwaway state; its value afterwards is returned, or null when it is
    // empty.
    val resend: suspend (String) -> String? = { user ->
        val info = mutableStateOf("")
        resendEmailCodeRequest({ onResend(it).fold({ true to null }, { false to it.message }) }, user, loading, info, countdown, code, error)
        info.value.ifEmpty { null }
    }
    // Back and outside taps are ignored while loading is true.
    Dialog(onDismissRequest = { if (!loading.value) onDismiss() }) {
        // !isRegistration selects the sign-in variant. A blank email falls back to the username,
        // so an email of "  " shows the username instead. The trailing () composes the returned
        // lambda in place.
        VerificationContent(!isRegistration, username, email.ifBlank { username }, code, error, verify, warning, scope, resend, username, countdown, loading, onDismiss, 1)()
    }
}

/**
 * Password reset through the first commit's steps: DialogActionLambda 2 (request), OtpVerifyAction and
 * LaunchTrackLoader 0 (code, resend), DialogActionLambda 1 (new password), passwordResetHandler ([onDone]'s notice).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ForgotPasswordDialog(initialIdentifier: String, onDismiss: () -> Unit, onDone: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // The states are typed Any? to match the helpers' parameters. Reads below cast them back to
    // String or compare them with true.
    val step = remember { mutableStateOf<Any?>(AuthStep.REQUEST) }
    // Trimmed once at the start, so " bob " begins as "bob".
    val identifier = remember { mutableStateOf<Any?>(initialIdentifier.trim()) }
    val code = remember { mutableStateOf<Any?>("") }
    val resetToken = remember { mutableStateOf<Any?>(null) }
    val newPassword = remember { mutableStateOf<Any?>("") }
    val confirmPassword = remember { mutableStateOf<Any?>("") }
    val loading = remember { mutableStateOf<Any?>(false) }
    val error = remember { mutableStateOf<Any?>(null) }
    val info = remember { mutableStateOf<Any?>("") }
    // Starts at 0, so nothing holds the resend button back when VERIFY_OTP is first shown.
    val cooldown = remember { mutableIntStateOf(0) }
    // Restarts on every change of step and of the cooldown value. The helper is cast to the
    // receiver type that LaunchedEffect expects.
    LaunchedEffect(step.value, cooldown.intValue, block = OtpCooldownCoroutine(step, cooldown, null) as suspend CoroutineScope.() -> Unit)
    // Comparing with true treats null or any non-Boolean value as not busy. It is recomputed on
    // each recomposition.
    val busy = loading.value == true
    // Built on each composition and shared by the confirm button and the code field's done action,
    // so both run the same check.
    val verifyCode = OtpVerifyAction(focusManager, scope, code, error, loading, identifier, resetToken, info, identifier, error, step)
    // Field template. The value is cast to String, so the state must hold a String. Each edit goes
    // through updateValueClearingError with slots of the field's state and the error state, and
    // secret masks the text.
    val field: @Composable (MutableState<Any?>, @Composable () -> Unit, (@Composable () -> Unit)?, (@Composable () -> Unit)?, Boolean) -> Unit =
        { state, label, placeholder, hint, secret ->
            OutlinedTextField(
                value = state.value as String,
                onValueChange = updateValueClearingError(slot(state), slot(error)),
                modifier = Modifier.fillMaxWidth(),
                label = label,
                placeholder = placeholder,
                supportingText = hint,
                singleLine = true,
                visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None
            )
        }
    // One dialog shell serves every step, and a dismiss request is ignored while busy.
    AlertDialog(
        onDismissRequest = { if (!busy) onDismiss() },
        confirmButton = {
            when (step.value) {
                // The trailing number picks DialogActionLambda's variant: 2 here with the
                // identifier, cooldown and step; 1 below with both passwords and the reset token.
                AuthStep.REQUEST -> TextButton(onClick = { DialogActionLambda(focusManager, scope, identifier, error, loading, info, cooldown, step, 2).invoke() }, enabled = !busy) { Text("Invia codice") }
                AuthStep.VERIFY_OTP -> TextButton(onClick = { verifyCode.invoke() }, enabled = !busy, content = passResetButtonContent(slot(loading), false))
                AuthStep.NEW_PASSWORD -> TextButton(onClick = { DialogActionLambda(focusManager, scope, newPassword, error, confirmPassword, loading, resetToken, step, 1).invoke() }, enabled = !busy) { Text("Salva password") }
                else -> Button(onClick = {
                    val notice = mutableStateOf<String?>(null)
                    passwordResetHandler(mutableStateOf(true), mutableIntStateOf(0), slot(identifier), mutableStateOf(""), mutableStateOf(null), notice)((identifier.value as String).trim())
                    onDone(notice.value.orEmpty())
                }, content = slot(ComposableLambdas.LoginNewPasswordButton))
            }
        },
        dismissButton = {
            when (step.value) {
                // Enabled only when not busy and the cooldown reads 0. For example, a cooldown of
                // 30 keeps the button off.
                AuthStep.VERIFY_OTP -> Button(
                    onClick = { LaunchTrackLoader(scope, loading, error, identifier, info, cooldown, code).invoke() },
                    enabled = !busy && cooldown.intValue == 0,
                    content = slot(ComposableLambdas.ResendCodeButton)
                )
                // No dismiss button on SUCCESS, which leaves the confirm branch's button and the
                // dismiss request.
                AuthStep.SUCCESS -> Unit
                else -> OutlinedButton(onClick = onDismiss, enabled = !busy, content = slot(ComposableLambdas.CancelOutlinedButton))
            }
        },
        title = { Text("Recupera password") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // SUCCESS has no branch, so only the error line below can show on it.
                when (step.value) {
                    AuthStep.REQUEST -> field(identifier, slot(ActionSheetLambda.usernameOrEmailLabel), slot(ActionSheetLambda.usernamePlaceholder), null, false)
                    // The field's done action runs verifyCode, the same check as the confirm
                    // button.
                    AuthStep.VERIFY_OTP -> OtpInput(code.value as String, updateValueClearingError(slot(code), slot(error)), Modifier.fillMaxWidth(), { verifyCode.invoke() }, true, true)
                    AuthStep.NEW_PASSWORD -> {
                        // Both fields are masked. Only the new password gets the requirements
                        // hint.
                        field(newPassword, DialogContentLambda.newPasswordLabel, null, DialogContentLambda.passwordRequirementsHint, true)
                        field(confirmPassword, slot(ActionSheetLambda.confirmPasswordLabel), slot(ActionSheetLambda.repeatPasswordLabel), null, true)
                    }
                }
                // Shown on every step but SUCCESS, and only when non-empty. The cast means info
                // must never hold null.
                if ((info.value as String).isNotEmpty() && step.value != AuthStep.SUCCESS) {
                    Text(info.value as String, color = AuraColors.accent, style = MaterialTheme.typography.bodySmall)
                }
                (error.value as String?)?.let {
                    // Shown whenever the error is non-null, on any step, below the info line.
                    Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
            }
        },
        containerColor = Color(0xFF161A18)
    )
}
