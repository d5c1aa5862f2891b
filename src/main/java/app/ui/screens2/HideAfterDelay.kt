/*
 * Waits 800 ms, then clears a visibility flag, returning at once if it is already false.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableState

private suspend fun hideAfterDelay(visibleMs: MutableState<Boolean>) {
    if (!visibleMs.value) {
        return
    }
    kotlinx.coroutines.delay(800L)
    visibleMs.value = false
}
