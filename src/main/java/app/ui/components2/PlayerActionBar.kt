// The player's bottom action bar (TrackScreenContent); PlayerScreens.renderSettingsList is the same composable under its Java name.
package app.ui.components2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.Equalizer
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.artist.PlayerButtonContent
import app.ui.artist.UiStateHolder
import app.viewmodel.MainViewModel

/**
 * A row of the player's actions: add to the queue, like (the first commit's heart, PlayerButtonContent
 * 13, filled while [state]'s current track is liked), the equalizer (lit while [isFavorite], the
 * unlocked state), more and info; each button runs its callback (the route's add-to-queue and like
 * come in TrackScreenContent's sixth and seventh callbacks).
 */
@Composable
fun PlayerActionBar(
    state: MainViewModel,
    isFavorite: Boolean,
    onAddToQueue: () -> Unit,
    onToggleLike: () -> Unit,
    onMenuAction: () -> Any?,
    onBarAction: () -> Any?,
    onInfoToggle: () -> Any?,
    menuState: UiStateHolder,
    context: Context,
    modifier: Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onAddToQueue) { Icon(Icons.AutoMirrored.Filled.PlaylistAdd, contentDescription = "Aggiungi alla coda") }
        val current by state.currentTrack.collectAsState()
        IconButton(onClick = onToggleLike) { PlayerButtonContent(current?.isLiked == true, 13).invoke(currentComposer, 0) }
        // TrackScreenContent hands the equalizer's Pro-gated opener here (TrackMenuAction's 5-argument
        // form, EqualizerDialogAction) and its unlocked state as [isFavorite]: lit while unlocked
        // (its description "Equalizzatore" is a guess after the upsell's title).
        IconButton(onClick = { onMenuAction() }) {
            Icon(Icons.Filled.Equalizer, contentDescription = "Equalizzatore", tint = if (isFavorite) MaterialTheme.colorScheme.primary else LocalContentColor.current)
        }
        IconButton(onClick = { onBarAction() }) { Icon(Icons.Filled.MoreHoriz, contentDescription = "Altro") }
        IconButton(onClick = { onInfoToggle() }) { Icon(Icons.Filled.Info, contentDescription = "Info") }
    }
}
