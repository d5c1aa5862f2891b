/*
 * Builds setter callbacks, each updating a value state and an error state together in one call.
 */
package app.ui.artist

import androidx.compose.runtime.MutableState

internal fun updateErrorState(
    valueState: MutableState<Boolean>,
    errorState: MutableState<String?>
): (String?) -> Unit {
    // Ends the operation flag and shows the given message, which may be null.
    return { message: String? ->
        valueState.value = false
        errorState.value = message
    }
}

internal fun updateValueClearingError(
    valueState: MutableState<String>,
    errorState: MutableState<String?>
): (String) -> Unit {
    return { value: String ->
        valueState.value = value
        errorState.value = null
    }
}
