// The close button of the audio settings' quality and loudness dialogs (AudioSettingsContent).
package app.ui.artist

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.screens2.ToggleStateAction

/** A "Chiudi" text button whose click is [ToggleStateAction] of [dialogState] with the same [kind] (27, 28: the dialog closes). */
@Suppress("UNCHECKED_CAST")
class DialogButtonContent(private val dialogState: MutableState<*>, private val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val onClick = remember(dialogState) { ToggleStateAction(dialogState as MutableState<Any?>, kind) as () -> Unit }
        TextButton(onClick = onClick) { Text("Chiudi") }
    }
}
