// The player's bottom action bar (TrackScreenContent); PlayerScreens.renderSettingsList is the same composable under its Java name.
package app.ui.components2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.Equalizer
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.artist.UiStateHolder
import app.viewmodel.MainViewModel

/** A row of the player's actions: seek, close, the equalizer (lit while [isFavorite], the unlocked state), more and info; each button runs its callback. */
@Composable
fun PlayerActionBar(
    state: MainViewModel,
    isFavorite: Boolean,
    onSeek: () -> Unit,
    onDismiss: () -> Unit,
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
        IconButton(onClick = onSeek) { Icon(Icons.Filled.FastForward, contentDescription = "Avanti") }
        IconButton(onClick = onDismiss) { Icon(Icons.Filled.KeyboardArrowDown, contentDescription = "Chiudi") }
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
