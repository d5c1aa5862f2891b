package app.home

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.viewmodel.MainViewModel

private class ClearSearchJob(
    private val messenger: SnackbarHostState,
    private val viewModel: MainViewModel,
    private val queryState: MutableState<String?>,
) {
    var label = 0

    suspend fun run() {
        val message = queryState.value
        // A null or empty message shows nothing.
        if (message == null || message.length == 0) return
        label = 1
        messenger.showSnackbar(message)
        // The message is cleared only after showSnackbar returns, so cancellation leaves it set.
        viewModel.snackbarMessage.value = null
    }
}
