/*
 * Pairs a text slot with an icon slot for each artist menu entry, as ready-made composable
 * lambdas. The icons carry no content description, so the label text is what names each entry.
 */
package screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Radio
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Labels and icons of the artist overflow menu, in menu order. */
object ArtistMenuSlots {
    @JvmField val firstItemText: @Composable () -> Unit = { Text("Riproduci") }
    @JvmField val firstItemIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.PlaylistPlay, contentDescription = null) }
    @JvmField val secondItemText: @Composable () -> Unit = { Text("Avvia Radio") }
    @JvmField val secondItemIcon: @Composable () -> Unit = { Icon(Icons.Filled.Radio, contentDescription = null) }
    @JvmField val thirdItemText: @Composable () -> Unit = { Text("Segui") }
    @JvmField val thirdItemIcon: @Composable () -> Unit = { Icon(Icons.Filled.PersonAdd, contentDescription = null) }
    @JvmField val fourthItemText: @Composable () -> Unit = { Text("Condividi") }
    @JvmField val fourthItemIcon: @Composable () -> Unit = { Icon(Icons.Filled.Share, contentDescription = null) }
}
