/*
 * Builds callbacks that close over the caller's Compose state holders, so results produced
 * elsewhere are written back into UI state and trigger recomposition.
 */
package app.ui.artist

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.dlna.DlnaDevice
import app.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The DLNA scan permission's result handler: a grant also starts the renderers' search on [scope]. */
fun toggleHandler(
    scope: CoroutineScope,
    viewModel: MainViewModel,
    enabledState: MutableState<Boolean>,
    changedState: MutableState<Boolean>,
    errorState: MutableState<List<DlnaDevice>>,
    resultState: MutableState<Boolean>
): (Boolean) -> Unit = { isEnabled ->
    if (isEnabled) {
        // A true result sets enabledState to false and changedState to true, then launches
        // runDisableRequest on scope. Its callbacks store the device list in errorState and the
        // Boolean in resultState. The handler returns without waiting for the coroutine.
        enabledState.value = false
        changedState.value = true
        val onError: (List<DlnaDevice>) -> Unit = { errorState.value = it }
        val onResult: (Boolean) -> Unit = { resultState.value = it }
        scope.launch { runDisableRequest(onResult, onError, viewModel) }
    } else {
        // A false result only sets enabledState back to true and marks changedState, and nothing
        // is launched.
        enabledState.value = true
        changedState.value = true
    }
}

/** Called after a successful password reset. */
fun passwordResetHandler(
    isResettingState: MutableState<Boolean>,
    pageState: MutableIntState,
    usernameState: MutableState<String>,
    passwordState: MutableState<String>,
    errorState: MutableState<String?>,
    messageState: MutableState<String?>
): (String) -> Unit = { resetUser ->
    isResettingState.value = false
    pageState.intValue = 0
    usernameState.value = resetUser
    passwordState.value = ""
    errorState.value = null
    messageState.value = "Password reimpostata con successo! Accedi con la nuova password."
}
