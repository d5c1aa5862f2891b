package app.ui.components2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.ui.graphics.vector.ImageVector

/** The note a party queue row shows in place of a missing cover. */
object ImportIcons {
    @JvmStatic
    fun coverPlaceholder(): ImageVector = Icons.Filled.MusicNote
}
