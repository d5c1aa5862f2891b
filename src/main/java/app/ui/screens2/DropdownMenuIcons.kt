/*
 * Holds the five entries of the playlist menu as fixed composable lambdas, one text and one icon
 * per entry. They are created once, so the menu gets the same instances on every recomposition.
 * All five icons are the same playlist-play icon, so only the text tells the entries apart, and
 * the menu reads each pair by its position.
 */
package app.ui.screens2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Labels and icons of TrackAndPlaylistContent's five-item playlist menu (no file names the items: plain words from the slot names). */
object DropdownMenuIcons {
    /**
     * Each icon has a null contentDescription, so accessibility services read only the entry's
     * text.
     */
    @JvmField val firstItemText: @Composable () -> Unit = { Text("Prima voce") }
    @JvmField val firstItemIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.PlaylistPlay, contentDescription = null) }
    @JvmField val secondItemText: @Composable () -> Unit = { Text("Seconda voce") }
    @JvmField val secondItemIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.PlaylistPlay, contentDescription = null) }
    @JvmField val thirdItemText: @Composable () -> Unit = { Text("Terza voce") }
    @JvmField val thirdItemIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.PlaylistPlay, contentDescription = null) }

    /** Shown only when the menu's isEnabled is set. */
    @JvmField val fourthItemText: @Composable () -> Unit = { Text("Quarta voce") }
    @JvmField val fourthItemIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.PlaylistPlay, contentDescription = null) }
    @JvmField val fifthItemText: @Composable () -> Unit = { Text("Quinta voce") }
    @JvmField val fifthItemIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.PlaylistPlay, contentDescription = null) }
}
