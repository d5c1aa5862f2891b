package app.dispatch

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SurroundSound
import androidx.compose.ui.graphics.vector.ImageVector

/** The 3D virtualizer icon of the equalizer panel (EqualizerContent). */
object SizeModifiers {
    @JvmStatic
    fun surroundIcon(): ImageVector = Icons.Filled.SurroundSound
}
