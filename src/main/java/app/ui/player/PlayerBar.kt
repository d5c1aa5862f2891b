package app.ui.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.dispatch2.AppNavigator
import app.viewmodel.MainViewModel
import app.viewmodel.services

/**
 * The listening party's bar above the mini player: the room, who is in it and the connection;
 * a tap opens the party. Nothing shows outside a party.
 */
@Composable
fun PlayerBar(viewModel: MainViewModel, navigator: AppNavigator) {
    val party = viewModel.services().party.partyState.collectAsState().value
    if (party.roomCode.isBlank()) return
    Surface(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp).fillMaxWidth().clickable { navigator.openParty() },
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.secondaryContainer
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text("Party ${party.roomCode}", fontWeight = FontWeight.SemiBold)
            val status = when {
                party.isReconnecting -> "Riconnessione…"
                party.isConnecting -> "Connessione…"
                party.isConnected -> "${party.participants.size} partecipanti"
                else -> "Non connesso"
            }
            Text(status, style = MaterialTheme.typography.bodySmall)
        }
    }
}
