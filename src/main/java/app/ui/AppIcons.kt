package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Equalizer
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons read by the Java screens. */
object AppIcons {
    @JvmStatic
    fun equalizerIcon(): ImageVector = Icons.Filled.Equalizer
}
