package app.ui.screens2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The state is assigned after withContext returns, on the caller's dispatcher.
 */
suspend fun StateLoader(state: MutableState<Any?>, key: String) {
    // Loads the value for the key off the main thread
    state.value = withContext(Dispatchers.IO) { loadValue(key) }
}
