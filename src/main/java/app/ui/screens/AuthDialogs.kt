@file:JvmName("AuthDialogs")

package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.artist.TransparencyDialogContent
import app.ui.artist.AuthStep
import app.ui.artist.credentialCheckJob
import app.ui.artist.otpRequestJob
import app.ui.artist.resendCodeRequest
import app.ui.artist.resendEmailCodeRequest
import app.ui.artist.resetPasswordSubmit
import app.ui.components.OTP_CODE_LENGTH
import app.ui.components.OtpCodeInput
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The terms and privacy texts in two tabs; the sign-in screen's register tab opens it. Drawn by the first commit's TransparencyDialogContent (its card, variant 1). */
@Composable
fun TermsDialog(onDismiss: () -> Unit) {
    val selectedTab = remember { mutableIntStateOf(0) }
    Dialog(onDismissRequest = onDismiss) { TransparencyDialogContent(onDismiss, selectedTab, 1).invoke(currentComposer, 0) }
}

/**
 * Asks for the code e-mailed to [email] (registration, [isRegistration]) or to the account of
 * [username] (a sign-in that needs verification). [onVerify] gets the username and the code;
 * [onVerified] runs once it succeeds. [onResend] sends a new code, at most once every 60 seconds.
 * [password] is the registration's password, kept by the caller across configuration changes.
 */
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
    val scope = rememberCoroutineScope()
    val code = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val info = remember { mutableStateOf("") }
    val countdown = remember { mutableIntStateOf(60) }
    LaunchedEffect(countdown.intValue) {
        if (countdown.intValue > 0) {
            delay(1000)
            countdown.intValue -= 1
        }
    }
    val verify: (String) -> Unit = verify@{ typed ->
        if (loading.value) return@verify
        if (typed.length != OTP_CODE_LENGTH) {
            error.value = "Inserisci tutte le 6 cifre del codice."
            return@verify
        }
        loading.value = true
        error.value = null
        scope.launch {
            onVerify(username, typed)
                .onSuccess { onVerified() }
                .onFailure { error.value = it.message ?: "Codice non valido o scaduto." }
            loading.value = false
        }
    }
    AlertDialog(
        onDismissRequest = { if (!loading.value) onDismiss() },
        confirmButton = {
            TextButton(onClick = { verify(code.value) }, enabled = !loading.value) { Text("Verifica") }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    loading.value = true
                    error.value = null
                    scope.launch {
                        resendEmailCodeRequest(
                            { user -> onResend(user).fold({ true to null }, { false to it.message }) },
                            username, loading, info, countdown, code, error
                        )
                    }
                },
                enabled = !loading.value && countdown.intValue == 0
            ) {
                Text(if (countdown.intValue > 0) "Rinvia (${countdown.intValue}s)" else "Rinvia codice")
            }
        },
        title = { Text(if (isRegistration) "Conferma la tua email" else "Verifica l'accesso") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(
                    "Abbiamo inviato un codice di ${OTP_CODE_LENGTH} cifre a ${email.ifBlank { username }}.",
                    style = MaterialTheme.typography.bodyMedium
                )
                OtpCodeInput(code.value, { code.value = it; error.value = null }, Modifier.fillMaxWidth(), verify, !loading.value, true)
                if (info.value.isNotEmpty()) Text(info.value, color = AuraColors.accent, style = MaterialTheme.typography.bodySmall)
                error.value?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
            }
        },
        containerColor = Color(0xFF161A18)
    )
}

/**
 * Password reset: asks for the e-mail or username ([AuthStep.REQUEST]), then the code e-mailed for
 * it ([AuthStep.VERIFY_OTP]), then the new password ([AuthStep.NEW_PASSWORD]). [onDone] gets the
 * notice the sign-in screen shows once the password is changed.
 */
@Composable
fun ForgotPasswordDialog(initialIdentifier: String, onDismiss: () -> Unit, onDone: (String) -> Unit) {
    val scope = rememberCoroutineScope()
    val step = remember { mutableStateOf(AuthStep.REQUEST) }
    val identifier = remember { mutableStateOf(initialIdentifier.trim()) }
    val code = remember { mutableStateOf("") }
    val confirmedCode = remember { mutableStateOf("") }
    val resetToken = remember { mutableStateOf<String?>(null) }
    val newPassword = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    // The request jobs report errors in two forms: "" / null both mean none.
    val error = remember { mutableStateOf("") }
    val errorOrNull = remember { mutableStateOf<String?>(null) }
    val info = remember { mutableStateOf("") }
    val countdown = remember { mutableIntStateOf(0) }
    LaunchedEffect(step.value, countdown.intValue) {
        if (step.value == AuthStep.VERIFY_OTP && countdown.intValue > 0) {
            delay(1000)
            countdown.intValue -= 1
        }
    }
    fun run(block: suspend () -> Unit) {
        if (loading.value) return
        loading.value = true
        error.value = ""
        errorOrNull.value = null
        scope.launch { block() }
    }
    val submit: () -> Unit = {
        when (step.value) {
            AuthStep.REQUEST -> if (identifier.value.isBlank()) error.value = "Inserisci email o username." else
                run { otpRequestJob(identifier, loading, info, countdown, step, error) }
            AuthStep.VERIFY_OTP -> if (code.value.length != OTP_CODE_LENGTH) error.value = "Inserisci tutte le 6 cifre del codice." else
                run { resetPasswordSubmit(code.value, identifier, loading, resetToken, info, confirmedCode, errorOrNull, step, error) }
            AuthStep.NEW_PASSWORD -> if (newPassword.value.isBlank()) error.value = "Scegli una nuova password." else
                run { credentialCheckJob(mutableStateOf(resetToken.value.orEmpty()), newPassword, loading, step, error) }
            AuthStep.SUCCESS -> onDone("Password aggiornata: ora puoi accedere con la nuova password.")
        }
    }
    AlertDialog(
        onDismissRequest = { if (!loading.value) onDismiss() },
        confirmButton = {
            TextButton(onClick = submit, enabled = !loading.value) {
                Text(
                    when (step.value) {
                        AuthStep.REQUEST -> "Invia codice"
                        AuthStep.VERIFY_OTP -> "Verifica"
                        AuthStep.NEW_PASSWORD -> "Salva password"
                        AuthStep.SUCCESS -> "Accedi"
                    }
                )
            }
        },
        dismissButton = {
            if (step.value == AuthStep.VERIFY_OTP) {
                TextButton(
                    onClick = { run { resendCodeRequest(identifier, loading, info, countdown, code, errorOrNull) } },
                    enabled = !loading.value && countdown.intValue == 0
                ) { Text(if (countdown.intValue > 0) "Rinvia (${countdown.intValue}s)" else "Rinvia codice") }
            } else if (step.value != AuthStep.SUCCESS) {
                TextButton(onClick = onDismiss, enabled = !loading.value) { Text("Annulla") }
            }
        },
        title = { Text("Recupera password") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                when (step.value) {
                    AuthStep.REQUEST -> {
                        Text("Inserisci l'email o lo username del tuo account: ti invieremo un codice.", style = MaterialTheme.typography.bodyMedium)
                        AuthField(identifier, "Email o username", KeyboardType.Email, false)
                    }
                    AuthStep.VERIFY_OTP -> {
                        OtpCodeInput(code.value, { code.value = it; error.value = "" }, Modifier.fillMaxWidth(), { submit() }, !loading.value, true)
                    }
                    AuthStep.NEW_PASSWORD -> AuthField(newPassword, "Nuova password", KeyboardType.Password, true)
                    AuthStep.SUCCESS -> Text("Password aggiornata.", style = MaterialTheme.typography.bodyMedium)
                }
                if (info.value.isNotEmpty() && step.value != AuthStep.SUCCESS) {
                    Text(info.value, color = AuraColors.accent, style = MaterialTheme.typography.bodySmall)
                }
                (errorOrNull.value ?: error.value.ifEmpty { null })?.let {
                    Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
            }
        },
        containerColor = Color(0xFF161A18)
    )
}

@Composable
private fun AuthField(state: MutableState<String>, label: String, keyboardType: KeyboardType, password: Boolean) {
    OutlinedTextField(
        value = state.value,
        onValueChange = { state.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (password) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType)
    )
}
