/*
 * Holds the track menu's entries as composable lambdas in one object, so each is created once and
 * shared by every caller. The remove label is drawn in a fixed red, and the other entries use the
 * theme's primary text colour.
 */
package app.ui.artist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.textPrimaryColor

/** The track menu's (TrackMenuContent) labels and icon that DialogContentLambda does not hold. */
object TrackMenuLabels {

    /** The label DetailRemoveLabel shows by default. */
    val removeFromPlaylistText: @Composable () -> Unit = {
        Text("Rimuovi da questa playlist", color = Color(0xFFFF5252))
    }

    /**
     * The go-to-artist entry's label, which pairs with extraItemIcon below.
     */
    val extraItemText: @Composable () -> Unit = {
        Text("Vai all'artista", color = textPrimaryColor())
    }

    /**
     * Tinted with the same colour as extraItemText, so the icon and its label match.
     */
    val extraItemIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Person, contentDescription = null, tint = textPrimaryColor())
    }

    /**
     * The download entry's label, in the primary text colour like the other non-destructive
     * entries.
     */
    val downloadTrackText: @Composable () -> Unit = {
        Text("Scarica", color = textPrimaryColor())
    }
}
