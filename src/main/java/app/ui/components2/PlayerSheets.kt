// The player's two sheets SwitchableScreenLambda draws through PlayerScreens.DurationSheet (the sleep timer's minutes) and renderPlaybackOptions (shuffle and repeat).
package app.ui.components2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.ui.artist.PlayerButtonContent
import app.ui.screens2.MinutesTextButtonContent
import app.ui.screens2.PlayerActionContent
import app.ui.screens2.RepeatButtonContent
import app.viewmodel.MainViewModel

/**
 * While [visible]: the sleep timer's choice of minutes (the first commit's title and minute labels);
 * a choice starts the timer on [viewModel] and runs [onDismiss].
 */
@Composable
internal fun SleepDurationSheet(visible: Boolean, onDismiss: () -> Unit, viewModel: MainViewModel) {
    if (!visible) return
    AlertDialog(onDismissRequest = onDismiss, confirmButton = {}, title = { PlayerActionContent.sleepTimerOff() }, text = {
        Column {
            listOf(5, 15, 30, 45, 60).forEach { minutes ->
                TextButton({ viewModel.startSleepTimer(minutes); onDismiss() }, Modifier.fillMaxWidth()) { MinutesTextButtonContent(minutes) }
            }
        }
    })
}

/**
 * While [visible]: the playback options [viewModel] holds, shuffle and repeat, each a button with the
 * first commit's icon showing its state; a tap toggles shuffle or moves to the next repeat mode.
 */
@Composable
internal fun PlaybackOptionsSheet(visible: Boolean, onDismiss: () -> Unit, viewModel: MainViewModel) {
    if (!visible) return
    val shuffle by viewModel.shuffleEnabled.collectAsState()
    val repeatMode by viewModel.repeatModeFlow.collectAsState()
    AlertDialog(onDismissRequest = onDismiss, confirmButton = {}, text = {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            IconButton(onClick = { viewModel.toggleShuffle() }) {
                PlayerButtonContent(shuffle, 7).invoke(currentComposer, 0)
            }
            IconButton(onClick = { viewModel.cycleRepeatMode() }) {
                RepeatButtonContent(repeatMode, repeatMode != 0)
            }
        }
    })
}
