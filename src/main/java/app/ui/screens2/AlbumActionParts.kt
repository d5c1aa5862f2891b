// The album action row's parts that AlbumTrackList names: the refresh, shuffle and play icons are app.ui.artist.PlayerButtonContent's variants 6, 7 and 12; the bookmark, the download state icon and the tap are written here.
package app.ui.screens2

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.artist.PlayerButtonContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp

/** A button's tap: a haptic tick on [haptic], then [action]. */
fun runClickAction(haptic: HapticFeedback, action: () -> Unit) {
    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    action()
}

/**
 * The album's place in the Libreria: saved ([saved]) or not. PlayerButtonContent's variant 5 draws the
 * same bookmark, but its border path is built through kotlin.jvm.internal.k, which Robolectric (the
 * host here) loads outside its sandbox (it never acquires kotlin.* classes), so the call fails with a
 * LinkageError on A4.p_2; this plain form stands in for it.
 */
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

/** The refresh button's icon (PlayerButtonContent variant 6, not refreshing). */
@Composable
fun RefreshingIcon() {
    PlayerButtonContent(false, 6).invoke(currentComposer, 0)
}

/** The shuffle button's icon (PlayerButtonContent variant 7, off). */
@Composable
fun CoverIcons() {
    PlayerButtonContent(false, 7).invoke(currentComposer, 0)
}

/** The play button's icon (PlayerButtonContent variant 12, not playing). */
@Composable
fun UserOptionsIcon() {
    PlayerButtonContent(false, 12).invoke(currentComposer, 0)
}
