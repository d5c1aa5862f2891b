/*
 * Shows one of two layouts, chosen by state.isConnected, and reports each press through the given
 * callbacks without changing PartyUiState itself. Create and join are also held off while
 * state.isConnecting. The typed room code lives in local remembered state, is kept uppercase and
 * is trimmed before onJoinCode receives it. Any errorMessage appears under either layout.
 */
package party

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.spotifyclone.party.PartyUiState

/**
 * The party section of a list (PartyListContent 1): in a room, its code, the people in it and the
 * leave button; otherwise create, join, and a code field that joins the room it names. Buttons
 * work only when [enabled].
 */
@Composable
fun PartySection(
    state: PartyUiState,
    enabled: Boolean,
    onCreate: () -> Unit,
    onJoin: () -> Unit,
    onLeave: () -> Unit,
    onJoinCode: (String) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Party", color = MaterialTheme.colorScheme.onBackground, fontSize = 19.sp, fontWeight = FontWeight.Bold)
        if (state.isConnected) {
            Text("Stanza ${state.roomCode}", color = MaterialTheme.colorScheme.onBackground)
            // The figure is participants.size, so an empty list reads "0 partecipanti".
            Text("${state.participants.size} partecipanti", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            OutlinedButton(onClick = onLeave, enabled = enabled) { Text("Esci") }
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both buttons stay disabled while a connection is in progress, so a second create
                // or join cannot begin until isConnecting clears.
                Button(onClick = onCreate, enabled = enabled && !state.isConnecting) { Text("Crea") }
                OutlinedButton(onClick = onJoin, enabled = enabled && !state.isConnecting) { Text("Unisciti") }
            }
            // Because remember sits inside the disconnected branch, the typed code is forgotten
            // once the layout switches to connected, and it starts empty when that branch returns.
            val code = remember { mutableStateOf("") }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Uppercasing on every change means that typing ab7x stores AB7X.
                OutlinedTextField(
                    value = code.value, onValueChange = { code.value = it.uppercase() },
                    label = { Text("Codice") }, singleLine = true, modifier = Modifier.weight(1f),
                )
                // isNotBlank blocks a code made only of spaces, and trim strips the outer ones, so
                // " ab7x " is stored as " AB7X " and reaches onJoinCode as AB7X.
                Button(onClick = { onJoinCode(code.value.trim()) }, enabled = enabled && code.value.isNotBlank()) { Text("Entra") }
            }
        }
        // A null errorMessage draws nothing.
        state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error, fontSize = 12.sp) }
    }
}
