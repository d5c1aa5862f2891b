/*
 * Supplies one Material vector, the auto-mirrored playlist-add icon, which flips in right-to-left
 * layouts.
 */
package app.importing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.ui.graphics.vector.ImageVector

/** The track menu's import entry. */
object ImportIcons {
    fun getImportIcon(): ImageVector = Icons.AutoMirrored.Filled.PlaylistAdd
}
