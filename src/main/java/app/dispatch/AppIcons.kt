package app.dispatch

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Equalizer
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the equalizer screen. */
object AppIcons {
    fun equalizer(): ImageVector = Icons.Filled.Equalizer
}
