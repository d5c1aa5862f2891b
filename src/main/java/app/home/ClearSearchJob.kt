/*
 * Shows the view model's pending snackbar message once and then clears it. SnackbarMessageEffect
 * mirrors the collected message into remembered state and starts a new ClearSearchJob each time
 * that value changes; the job shows the text and then writes null back.
 */
package app.home

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.onboarding.collectAsStateWithLifecycle
import app.viewmodel.MainViewModel

private class ClearSearchJob(
    private val messenger: SnackbarHostState,
    private val viewModel: MainViewModel,
    private val queryState: MutableState<String?>,
) {
    var label = 0

    suspend fun run() {
        val message = queryState.value
        if (message == null || message.length == 0) return
        label = 1
        messenger.showSnackbar(message)
        // Runs only after the snackbar is dismissed; the null then restarts the effect, which
        // returns at the null check.
        viewModel.snackbarMessage.value = null
    }
}

/** The view model's message in [messenger]'s snackbar ([ClearSearchJob]). */
@Composable
internal fun SnackbarMessageEffect(messenger: SnackbarHostState, viewModel: MainViewModel) {
    val message = remember { mutableStateOf<String?>(null) }.apply { value = viewModel.snackbarMessage.collectAsStateWithLifecycle().value }
    LaunchedEffect(message.value) { ClearSearchJob(messenger, viewModel, message).run() }
}
