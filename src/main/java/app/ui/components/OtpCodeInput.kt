package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.screens.OtpInput

/** The first commit's code field (app.ui.screens OtpInput: six boxes) under the name VerificationContent calls. */
@Composable
fun OtpCodeInput(code: String, onCodeChange: (String) -> Unit, modifier: Modifier, onOtpComplete: (String) -> Unit, autoFocus: Boolean, numericOnly: Boolean) =
    OtpInput(code, onCodeChange, modifier, onOtpComplete, autoFocus, numericOnly)
