// The album action row's parts that AlbumTrackList names and no built file holds (their first-commit drawing is app.ui.artist.PlayerButtonContent's variants 5, 6, 7 and 12, still left out).
package app.ui.screens2

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp

/** A button's tap: a haptic tick on [haptic], then [action]. */
fun runClickAction(haptic: HapticFeedback, action: () -> Unit) {
    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    action()
}

/** The album's place in the Libreria: saved ([saved]) or not. */
@Composable
fun ToggleIcon(saved: Boolean) {
    Icon(
        if (saved) Icons.Filled.Bookmark else Icons.Filled.BookmarkBorder,
        contentDescription = if (saved) "Rimuovi album dalla Libreria" else "Salva album nella Libreria",
    )
}

/** The album's download state: a spinner while a track is [downloading], a done mark once all are [downloaded]. */
@Composable
fun TrackSetStateIcon(downloading: Boolean, downloaded: Boolean) {
    if (downloading) {
        CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
    } else {
        Icon(if (downloaded) Icons.Filled.DownloadDone else Icons.Filled.Download, contentDescription = "Scarica")
    }
}

/** The refresh button's icon. */
@Composable
fun RefreshingIcon() {
    Icon(Icons.Filled.Refresh, contentDescription = "Aggiorna")
}

/** The shuffle button's icon. */
@Composable
fun CoverIcons() {
    Icon(Icons.Filled.Shuffle, contentDescription = "Riproduzione casuale")
}

/** The play button's icon. */
@Composable
fun UserOptionsIcon() {
    Icon(Icons.Filled.PlayArrow, contentDescription = "Riproduci")
}
