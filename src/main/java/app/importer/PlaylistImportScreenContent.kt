// The offline cache settings' clear-cache card (OfflineCacheSettingsContent's card content, kind 4).
package app.importer

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.viewmodel.MainViewModel

/**
 * The cache's size ([cacheSizeState]) and "Svuota", which opens the confirm dialog
 * ([clearDialogState]); its confirm runs the clear action (F4.q_2 kind 23: haptic tick, then the
 * smart audio cache cleared through ClearAudioCacheJob on the view model's scope).
 */
@Suppress("UNCHECKED_CAST")
class PlaylistImportScreenContent(
    private val cacheSizeState: MutableState<*>,
    private val feedback: b1.a_2,
    private val viewModel: MainViewModel,
    private val context: Context,
    private val clearDialogState: MutableState<*>,
    kind: Int,
) : @Composable () -> Unit {
    /**
     * The card and the dialog share one Boolean flag, so the button's write and each handler's
     * reset take effect on the next recomposition, with no other state involved.
     */
    @Composable
    override fun invoke() {
        // The caller's state must hold a Boolean: true shows the confirm dialog, false hides it.
        val dialog = clearDialogState as MutableState<Boolean>
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the button leaves, so the button
            // always keeps its own size at the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text("Cache audio", color = Color.White, fontWeight = FontWeight.Bold)
                // A null size shows as an empty line rather than the word "null"; any other value
                // shows as its toString().
                Text(cacheSizeState.value?.toString().orEmpty(), color = Color.Gray)
            }
            // Only raises the flag; nothing is cleared until the dialog's confirm button is
            // pressed.
            TextButton(onClick = { dialog.value = true }) { Text("Svuota") }
        }
        if (dialog.value) {
            // Confirm runs the clear action and then closes the dialog. Dismissing it or tapping
            // Annulla only closes it, and the cache is left as it was.
            AlertDialog(
                onDismissRequest = { dialog.value = false },
                title = { Text("Svuota cache") },
                confirmButton = {
                    TextButton(onClick = {
                        F4.q_2(feedback, viewModel, context, 23).invoke()
                        dialog.value = false
                    }) { Text("Svuota") }
                },
                dismissButton = { TextButton(onClick = { dialog.value = false }) { Text("Annulla") } }
            )
        }
    }
}
