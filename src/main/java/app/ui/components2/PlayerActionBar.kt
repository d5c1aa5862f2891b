// The player's bottom action bar (TrackScreenContent); PlayerScreens.renderSettingsList is the same composable under its Java name.
package app.ui.components2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.artist.UiStateHolder
import app.viewmodel.MainViewModel

/** A row of the player's actions: seek, close, the favourite mark (shown filled while [isFavorite]), more and info; each button runs its callback. */
@Composable
fun PlayerActionBar(
    state: MainViewModel,
    isFavorite: Boolean,
    onSeek: () -> Unit,
    onDismiss: () -> Unit,
    onMenuAction: () -> Unit,
    onBarAction: () -> Unit,
    onInfoToggle: () -> Unit,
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
        IconButton(onClick = onMenuAction) {
            Icon(if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = "Preferito")
        }
        IconButton(onClick = onBarAction) { Icon(Icons.Filled.MoreHoriz, contentDescription = "Altro") }
        IconButton(onClick = onInfoToggle) { Icon(Icons.Filled.Info, contentDescription = "Info") }
    }
}
