/*
 * Runs one of four dialog click actions chosen by caseIndex, reading and writing the Compose
 * MutableState holders the caller passes in. Case 0 installs a downloaded update or starts its
 * download. Cases 1 and 2 validate text input and, when it passes, launch a password-change or
 * recovery task. Any other index launches an ActionRequestTask with a captured two-argument
 * function. Each launching branch first sets a state to true and clears errorState, then hands the
 * same holders to a coroutine in coroutineScope, so the dialog and the task share them.
 */
package app.ui.artist

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.example.spotifyclone.update.AppUpdateInfo
import components.readFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.bootstrap.UpdateManager
import java.io.File
import A0.*

/**
 * Click handler shared by the update, password and account recovery dialogs;
 * [caseIndex] selects which of the captured actions runs.
 */
class DialogActionLambda(
    val target: Any?,
    val coroutineScope: CoroutineScope,
    val inputState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val resultState: MutableState<Any?>,
    val flagState: MutableState<Any?>,
    val payload: Any?,
    val checkedState: MutableState<*>,
    val caseIndex: Int,
) : () -> Unit {

    // Builds the variant with caseIndex 3, which falls to the else branch. Its parameters come in
    // a different order from the primary constructor: target is a two-argument function and
    // checkedState is an A0.n0_2.
    constructor(
        coroutineScope: CoroutineScope,
        inputState: MutableState<Any?>,
        errorState: MutableState<Any?>,
        target: (Any?, Any?) -> Any?,
        payload: String,
        resultState: MutableState<Any?>,
        checkedState: A0.n0_2,
        flagState: MutableState<Any?>,
    ) : this(target, coroutineScope, inputState, errorState, resultState, flagState, payload, checkedState, 3)

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // In case 0, inputState holds a Boolean install flag, errorState the downloaded
                // File or null, and payload the AppUpdateInfo.
                val showInstall = inputState.value as Boolean
                val context = target as Context
                // An install is attempted only when the flag is set and a file exists; otherwise
                // the tap means start the download. In both paths, missing install permission only
                // triggers the permission request.
                if (showInstall && errorState.value as File? != null) {
                    if (!UpdateManager.canInstall(context)) {
                        UpdateManager.requestInstallPermission(context)
                    } else {
                        UpdateManager.install(context, (errorState.value as File?)!!)
                    }
                } else {
                    if (!UpdateManager.canInstall(context)) {
                        UpdateManager.requestInstallPermission(context)
                    } else if (!readFlag(resultState)) {
                        resultState.value = true
                        inputState.value = false
                        errorState.value = null
                        flagState.value = null
                        val info = payload as AppUpdateInfo
                        coroutineScope.launch(
                            block = UpdateDownloadTask(
                                context,
                                info,
                                checkedState as A0.m0_2,
                                resultState,
                                inputState,
                                errorState,
                                flagState,
                            )
                        )
                    }
                }
            }
            // The checks run in order: length, character mix, then match, and only the first
            // failing rule writes errorState. For example, a 10-letter password with no digit
            // passes the length check but fails the mix check and shows the second message.
            1 -> {
                val length = (inputState.value as String).length
                if (length >= 8) {
                    val hasLetter = (inputState.value as String).any { it.isLetter() }
                    // Any character that is not a letter counts here, including a space.
                    val hasDigitOrSymbol = (inputState.value as String).any { !it.isLetter() }
                    if (hasLetter && hasDigitOrSymbol) {
                        // resultState holds the confirmation text, and the comparison is exact and
                        // case-sensitive.
                        if (inputState.value as String != resultState.value as String) {
                            errorState.value = "Le due password non coincidono."
                        } else {
                            (target as FocusManager).clearFocus()
                            // flagState becomes true before launch, and payload is the password
                            // state that ChangePasswordTask receives first.
                            flagState.value = true
                            errorState.value = null
                            @Suppress("UNCHECKED_CAST")
                            val passwordState = payload as MutableState<Any?>
                            coroutineScope.launch(
                                block = ChangePasswordTask(
                                    passwordState,
                                    inputState,
                                    flagState,
                                    checkedState,
                                    errorState,
                                )
                            )
                        }
                    } else {
                        errorState.value = "La password deve contenere almeno una lettera e un numero o simbolo."
                    }
                } else {
                    errorState.value = "La password deve contenere almeno 8 caratteri."
                }
            }
            2 -> {
                // A value that is empty or whitespace only, such as "   ", is rejected with the
                // username or email prompt.
                val isBlank = (inputState.value as String).isBlank()
                if (isBlank) {
                    errorState.value = "Inserisci il tuo nome utente o indirizzo email."
                } else {
                    (target as FocusManager).clearFocus()
                    resultState.value = true
                    errorState.value = null
                    coroutineScope.launch(
                        block = RecoveryRequestTask(
                            inputState,
                            resultState,
                            flagState,
                            payload as A0.n0_2,
                            checkedState,
                            errorState,
                        )
                    )
                }
            }
            else -> {
                // No validation runs here: inputState becomes true and errorState is cleared, then
                // the captured action and text go to ActionRequestTask together with the shared
                // states.
                inputState.value = true
                errorState.value = null
                val counterState = checkedState as A0.n0_2
                @Suppress("UNCHECKED_CAST")
                val action = target as (Any?, Any?) -> Any?
                val text = payload as String
                coroutineScope.launch(
                    block = ActionRequestTask(
                        action,
                        text,
                        inputState,
                        resultState,
                        counterState,
                        flagState,
                        errorState,
                    )
                )
            }
        }
    }
}
