// The album action row's parts that AlbumTrackList names: the icons are app.ui.artist.PlayerButtonContent's variants 5, 6, 7 and 12; the download state icon is PlayerControlsLambda 1; the tap is written here.
package app.ui.screens2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.artist.PlayerButtonContent
import app.ui.artist.PlayerControlsLambda
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** A button's tap: a haptic tick on [haptic], then [action]. */
fun runClickAction(haptic: HapticFeedback, action: () -> Unit) {
    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    action()
}

/** The album's place in the Libreria: saved ([saved]) or not (PlayerButtonContent's bookmark, variant 5). */
@Composable
fun ToggleIcon(saved: Boolean) {
    PlayerButtonContent(saved, 5).invoke(currentComposer, 0)
}

/** The album's download state (PlayerControlsLambda 1): a spinner while a track is [downloading], a done mark once all are [downloaded]. */
@Composable
fun TrackSetStateIcon(downloading: Boolean, downloaded: Boolean) {
    PlayerControlsLambda(1, downloading, downloaded).invoke(currentComposer, 0)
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
