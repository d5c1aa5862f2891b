package app.ui.screens2

import androidx.compose.runtime.MutableState

/**
 * Sets [flagState] to false after 800 ms when it is currently true.
 */
suspend fun clearFlagAfterDelay(flagState: MutableState<Boolean>) {
    // When the flag is already false, it returns at once without waiting.
    if (flagState.value) {
        kotlinx.coroutines.delay(800)
        flagState.value = false
    }
}
