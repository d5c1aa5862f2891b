/*
 * Wraps CuratedSearchCoroutine in a loading flag. The flag is set, the search runs with input and
 * both states, and the flag goes back to false whether the search ends normally or with an
 * exception.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class LoadingFlagCoroutine(
    val loading: MutableState<Boolean>,
    val input: String,
    val resultState: MutableState<Any?>,
    val messageState: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loading.value = true
        try {
            coroutineScope(CuratedSearchCoroutine(input, resultState, messageState))
        } catch (e: Exception) {
            // Failures are ignored; only the loading flag is reset
        } finally {
            loading.value = false
        }
    }
}
