package app.ui.screens2

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

// Shows the message in the snackbar when it is not blank, then reports completion.
class SearchDebounceJob(
    val query: String?,
    val snackbarHostState: SnackbarHostState,
    val onDone: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val query = query
        // A null or blank message returns without calling onDone.
        if (query == null || query.isBlank()) return
        // showSnackbar suspends until the snackbar is dismissed, so onDone runs only afterwards.
        // It never runs if the job is cancelled first.
        snackbarHostState.showSnackbar(query)
        onDone()
    }
}
