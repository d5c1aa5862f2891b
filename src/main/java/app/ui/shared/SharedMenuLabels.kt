package app.ui.shared

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Labels of MenuItemsContent's two-item menu (case 1: view, then delete). */
object SharedMenuLabels {
    @JvmField val firstLabel: @Composable () -> Unit = { Text("Visualizza") }
    @JvmField val secondLabel: @Composable () -> Unit = { Text("Elimina") }
}
