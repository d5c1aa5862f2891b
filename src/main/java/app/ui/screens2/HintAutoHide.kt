/*
 * Suspends to manage a hint: shows it while the list scrolls, otherwise keeps a visible hint eight
 * seconds, then hides it.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun HintAutoHide(
    listState: LazyListState,
    isVisible: MutableState<Boolean>
) {
    if (listState.isScrollInProgress) {
        isVisible.value = true
    } else if (isVisible.value) {
        delay(8000L)
        isVisible.value = false
    }
}
