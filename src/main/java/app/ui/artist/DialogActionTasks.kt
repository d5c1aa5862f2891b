package app.ui.artist

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// The coroutine bodies DialogActionLambda launches, each the first commit's suspend function of the
// same arguments (UpdateDownloadTask sits beside its private updateCheckCoroutine).

/** The new password step: [credentialCheckJob] (reset token, new password, loading, step, error). */
@Suppress("UNCHECKED_CAST")
fun ChangePasswordTask(
    resetToken: MutableState<*>, password: MutableState<*>, loading: MutableState<*>, step: MutableState<*>, error: MutableState<*>,
): suspend CoroutineScope.() -> Unit = {
    credentialCheckJob(
        resetToken as MutableState<String>, password as MutableState<String>, loading as MutableState<Boolean>,
        step as MutableState<AuthStep>, error as MutableState<String>,
    )
}

/** The recovery request: [otpRequestJob] (username or e-mail, loading, code, countdown, step, error). */
@Suppress("UNCHECKED_CAST")
fun RecoveryRequestTask(
    input: MutableState<*>, loading: MutableState<*>, otp: MutableState<*>, countdown: MutableIntState, step: MutableState<*>, error: MutableState<*>,
): suspend CoroutineScope.() -> Unit = {
    otpRequestJob(
        input as MutableState<String>, loading as MutableState<Boolean>, otp as MutableState<String>, countdown,
        step as MutableState<AuthStep>, error as MutableState<String>,
    )
}

/** A code sent again: [resendEmailCodeRequest] (send action, e-mail, loading, info, countdown, code input, error). */
@Suppress("UNCHECKED_CAST")
fun ActionRequestTask(
    action: (Any?, Any?) -> Any?, email: String, loading: MutableState<*>, info: MutableState<*>, countdown: MutableIntState,
    input: MutableState<*>, error: MutableState<*>,
): suspend CoroutineScope.() -> Unit = {
    resendEmailCodeRequest(
        action as suspend (String) -> Pair<Boolean, String?>, email, loading as MutableState<Boolean>, info as MutableState<String>,
        countdown, input as MutableState<String>, error as MutableState<String?>,
    )
}
