package app.ui.screens2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.HideImage
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Labels and icons of the playlist overflow menu (PlaylistMenuContent). */
object PlaylistMenuSlots {
    @JvmField val editText: @Composable () -> Unit = { Text("Rinomina playlist") }
    @JvmField val editIcon: @Composable () -> Unit = { Icon(Icons.Filled.Edit, contentDescription = null) }
    @JvmField val changeCoverText: @Composable () -> Unit = { Text("Cambia copertina") }
    @JvmField val changeCoverIcon: @Composable () -> Unit = { Icon(Icons.Filled.Image, contentDescription = null) }

    /** Shown only while the playlist has a custom cover: goes back to the generated one. */
    @JvmField val deleteText: @Composable () -> Unit = { Text("Rimuovi copertina") }
    @JvmField val deleteIcon: @Composable () -> Unit = { Icon(Icons.Filled.HideImage, contentDescription = null) }
    @JvmField val shareText: @Composable () -> Unit = { Text("Condividi") }
    @JvmField val shareIcon: @Composable () -> Unit = { Icon(Icons.Filled.Share, contentDescription = null) }

    /** Hands the playlist's Spotify link to the caller. */
    @JvmField val spotifyText: @Composable () -> Unit = { Text("Copia link Spotify") }
}
