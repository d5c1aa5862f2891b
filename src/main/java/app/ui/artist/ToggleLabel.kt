package app.ui.artist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.ui.screens.runWith

/**
 * The playlist menu's library entry (PlaylistMenuContent), which reads whether the playlist is
 * in the library ([saved]): kind 9 its label, kind 10 its icon.
 */
class ToggleLabel(val saved: Boolean, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = runWith(composer) {
        if (kind == 9) {
            Text(if (saved) "Rimuovi dalla libreria" else "Salva in libreria")
        } else {
            Icon(if (saved) Icons.Filled.CheckCircle else Icons.Filled.AddCircleOutline, contentDescription = null)
        }
    }
}
