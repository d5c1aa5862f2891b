package app.ui.artist

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LoadListCoroutine(
    val loader: suspend () -> List<Any?>,
    val isLoading: MutableState<Boolean>,
    val state: MutableState<List<Any?>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isLoading is true only while loader runs. If loader throws, it is reset to false and state
        // keeps its old list.
        isLoading.value = true
        try {
            state.value = loader()
        } finally {
            isLoading.value = false
        }
    }
}
