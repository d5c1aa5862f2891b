package app.ui.screens2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The label and placeholder slots of the artist search field. */
object SearchFieldSlots {
    val label: @Composable () -> Unit = { Text("Cerca artista") }
    val placeholder: @Composable () -> Unit = { Text("Nome dell'artista") }
}
