package app.library

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Speaker
import androidx.compose.ui.graphics.vector.ImageVector

/** The bass boost icon of the equalizer panel (EqualizerContent). */
object ImportIcons {
    @JvmStatic
    fun bass(): ImageVector = Icons.Filled.Speaker
}
