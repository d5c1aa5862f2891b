/*
 * Provides the inner content for party room buttons, declared on RowScope so the children sit in
 * the calling button's row. PartyButtonContent switches on state.isConnecting between a small
 * spinner plus a connecting label and the create-room label. PartyExitButtonContent picks its
 * label from state.isHost.
 */
package app.ui.screens2

import A1.V
import T0.f
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.spotifyclone.party.PartyUiState

@Composable
fun RowScope.PartyButtonContent(
    state: PartyUiState
) {
    if (state.isConnecting) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = Color(0xFF121414),
            strokeWidth = 2.dp
        )
        // The 10 dp spacer separates the 20 dp spinner from its label within the row.
        Spacer(Modifier.width(10.dp))
        Text(
            text = "Connessione in corso…",
            fontWeight = FontWeight.V
        )
    } else {
        Text(
            text = "Crea una Stanza",
            fontSize = 15.sp,
            fontWeight = FontWeight.V
        )
    }
}

@Composable
fun RowScope.PartyExitButtonContent(
    state: PartyUiState
) {
    // Hosts see "Chiudi Party" and other members see "Esci".
    Text(
        text = if (state.isHost) "Chiudi Party" else "Esci",
        color = Color.f,
        fontWeight = FontWeight.V
    )
}
