/*
 * Submits the current input through the view model, then always clears isSubmitting and shows the
 * returned message. Only a successful result closes the dialog and empties the input, so failed
 * text stays for another try.
 */
package app.ui.screens2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.viewmodel.ProfileViewModel

internal suspend fun ToastEffect(
    viewModel: ProfileViewModel,
    context: Context,
    inputText: MutableState<String>,
    isSubmitting: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
) {
    val submitted = inputText.value
    val (success, message) = viewModel.submitRequest(submitted)
    isSubmitting.value = false
    val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
    toast.show()
    if (success) {
        showDialog.value = false
        inputText.value = ""
    }
}
