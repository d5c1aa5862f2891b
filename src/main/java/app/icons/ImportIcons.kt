package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.ui.graphics.vector.ImageVector

/** The offline download's icon, as the Pro upsell of a whole playlist's download shows it. */
object ImportIcons {
    @JvmStatic
    fun offlineIcon(): ImageVector = Icons.Filled.Download
}
