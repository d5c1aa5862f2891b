/*
 * Draws the search field's hint, its leading search icon and trailing clear icon, wraps
 * searchHeaderItem as a lazy item's body, and renders the activation section with its confirmation
 * dialog. The activation flow runs through shared states: the Attiva button only opens the dialog,
 * and the dialog's confirm sets isProcessing and isActivating and launches the redeem on the given
 * scope. When the call returns, both flags are cleared, and then either the device is marked
 * activated or the error goes to both dialogError and activationError. While isProcessing is true
 * the dialog can't be dismissed and its buttons are disabled, so no second redeem starts from it.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.activation.ActivationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The search field's slots and the activation item's body that SearchScreenItems.kt names, and
// the header under the name SearchResultsContent2 calls it by.

/** The search field's hint, in the hint colour. */
@Composable
fun SearchPlaceholder(color: Color) {
    Text("Cerca brani, artisti, album", color = color)
}

/** The search icon at the field's start: a tap hides the keyboard and searches the query. */
@Composable
fun SearchLeadingIcon(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onSearch: (String) -> Unit,
    query: String,
    color: Color,
) {
    // The search runs with the query this composition received, that is the text shown when the
    // icon was last drawn.
    IconButton(onClick = {
        keyboardController?.hide()
        focusManager.clearFocus()
        onSearch(query)
    }) {
        Icon(Icons.Default.Search, contentDescription = "Cerca", tint = color)
    }
}

/** The clear button at the field's end, shown while the query is not empty. */
@Composable
fun SearchTrailingIcon(query: String, onQueryChange: (String) -> Unit, onSearch: (String) -> Unit, color: Color) {
    // An empty query draws nothing, so the field's end slot stays empty instead of showing a
    // button.
    if (query.isNotEmpty()) {
        // Both the field's text and the search are reset; the search is called with an empty
        // string as its own step.
        IconButton(onClick = {
            onQueryChange("")
            onSearch("")
        }) {
            Icon(Icons.Default.Close, contentDescription = "Cancella ricerca", tint = color)
        }
    }
}

/** [searchHeaderItem] as an item's content, the name SearchResultsContent2 calls it by. */
@Composable
fun LazyItemScope.SearchHeader(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onSearch: (String) -> Unit,
    query: String,
    onQueryChange: (String) -> Unit,
    onBack: (() -> Unit)?,
    filters: List<String>,
    selectedFilter: MutableState<String>,
) {
    // Builds the header's content and runs it at once with this item scope as its receiver, so it
    // composes inside the current item.
    searchHeaderItem(keyboardController, focusManager, onSearch, query, onQueryChange, onBack, filters, selectedFilter).invoke(this)
}

/**
 * The activation section's body: the activated code (masked) once the device is activated;
 * otherwise the code field and a button that asks for confirmation, then redeems the code with
 * [ActivationManager] (the backend alone decides).
 */
@Composable
fun ActivationSectionContent(
    maskedCode: String?,
    context: Context,
    scope: CoroutineScope,
    activationCodeInput: MutableState<String>,
    activationError: MutableState<String?>,
    isActivated: MutableState<Boolean>,
    isActivating: MutableState<Boolean>,
    showConfirmDialog: MutableState<Boolean>,
    isProcessing: MutableState<Boolean>,
    dialogError: MutableState<String?>,
    activationMessage: MutableState<String?>,
) {
    Column(Modifier.fillMaxWidth()) {
        // The activated view replaces the input: the field and button are gone, and the masked
        // code shows only when it is non-null.
        if (isActivated.value) {
            Text("Dispositivo attivato")
            if (maskedCode != null) Text(maskedCode)
        } else {
            // Each edit clears activationError, so an earlier failure message goes away as soon as
            // the user types.
            OutlinedTextField(
                value = activationCodeInput.value,
                onValueChange = { activationCodeInput.value = it; activationError.value = null },
                label = { Text("Codice di attivazione") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            activationError.value?.let { Text(it, color = Color(0xFFE57373)) }
            Spacer(Modifier.height(8.dp))
            // Opening the dialog first clears its previous error; the button is disabled while a
            // redeem is running.
            Button(
                onClick = { dialogError.value = null; showConfirmDialog.value = true },
                enabled = !isActivating.value
            ) { Text("Attiva") }
        }
        // Sits outside the if, so the success message shows whichever view is drawn.
        activationMessage.value?.let { Text(it) }
    }
    if (showConfirmDialog.value) {
        // Back presses and outside taps are ignored while isProcessing, so the dialog stays until
        // the call ends.
        AlertDialog(
            onDismissRequest = { if (!isProcessing.value) showConfirmDialog.value = false },
            title = { Text("Attivare il codice?") },
            text = {
                Column {
                    Text(activationCodeInput.value)
                    dialogError.value?.let { Text(it, color = Color(0xFFE57373)) }
                }
            },
            confirmButton = {
                TextButton(
                    enabled = !isProcessing.value,
                    onClick = {
                        isProcessing.value = true
                        isActivating.value = true
                        scope.launch {
                            // ActivationManager returns a Result: a message on success, an
                            // exception on failure.
                            val result = ActivationManager(context).activate(activationCodeInput.value)
                            // Both flags are cleared before the outcome is handled, so the buttons
                            // come back on either path.
                            isProcessing.value = false
                            isActivating.value = false
                            // On success the input is emptied and the dialog closed; on failure
                            // the dialog stays open with the same code, showing the error in it
                            // and under the field, ready for another try.
                            result.onSuccess { message ->
                                isActivated.value = true
                                activationMessage.value = message
                                activationCodeInput.value = ""
                                showConfirmDialog.value = false
                            }.onFailure { e ->
                                dialogError.value = e.message
                                activationError.value = e.message
                            }
                        }
                    }
                ) { Text("Attiva") }
            },
            dismissButton = {
                TextButton(enabled = !isProcessing.value, onClick = { showConfirmDialog.value = false }) { Text("Annulla") }
            }
        )
    }
}
