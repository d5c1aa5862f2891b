/*
 * Draws a rounded banner for the party room the user is connected to, showing the room code and
 * whether the user is host or guest. It holds no state of its own: it recomposes from the given
 * PartyUiState, a tap on the banner calls onOpen and the close button calls onClose.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.spotifyclone.party.PartyUiState

/**
 * The banner of the party the user is in (LibraryComposables 1): its room code and role; a tap
 * opens the party ([onOpen]), the close button leaves it ([onClose]). Nothing shows outside a room.
 */
@Composable
fun showUpdateDialog(state: PartyUiState, onOpen: () -> Unit, onClose: () -> Unit) {
    // Returns before emitting anything when not connected, so the banner takes no space in the
    // caller's layout.
    if (!state.isConnected) return
    // The clip comes before background and clickable, so the fill and the tap ripple both follow
    // the 14 dp rounded corners; the end is left without padding for the close button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .clickable(onClick = onOpen)
            .padding(start = 14.dp, top = 6.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the texts all the width the close button does not need, which keeps the
        // button at the end.
        Column(Modifier.weight(1f)) {
            Text("Sonora Party \u2022 " + state.roomCode, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
            Text(
                if (state.isHost) "Sei l'Host" else "Sei un Ospite",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The button's own click handler takes the tap, so pressing close does not also run
        // onOpen.
        IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = "Esci") }
    }
}
