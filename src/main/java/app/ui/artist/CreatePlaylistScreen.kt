/*
 * Renders the form for a new playlist, with every field bound to MutableState holders that the
 * caller owns, so the values survive recomposition and the caller can reset or read them. Each
 * keystroke in the name and description fields is written straight into its state. Visibility can
 * be flipped by a click on the whole card or by the switch inside PlaylistVisibilityToggle, and
 * both write the same Boolean. Nothing is submitted until Crea is pressed, which hands the three
 * current values to onSave. Annulla only calls onBack and leaves the states as they are.
 */
package app.ui.artist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.accentColor
import app.theme.cardColor
import app.theme.fieldColor
import app.theme.textColor

/**
 * Form "Crea nuova playlist".
 */
@Composable
fun CreatePlaylistScreen(
    nameState: MutableState<String>,
    descriptionState: MutableState<String>,
    visibilityState: MutableState<Boolean>,
    onBack: () -> Unit,
    onSave: (String, String, Boolean) -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        color = MaterialTheme.colorScheme.surface
    ) {
        Column(Modifier.padding(24.dp).fillMaxWidth()) {
            Text(
                "Crea nuova playlist", color = textColor(), fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium
            )
            Spacer(Modifier.height(16.dp))
            // This is a controlled field: it shows nameState.value and onValueChange writes back,
            // so typing appears only because the state is updated. singleLine keeps the input on
            // one line.
            TextField(
                value = nameState.value,
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = accentColor(),
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedContainerColor = fieldColor(),
                    unfocusedContainerColor = fieldColor(),
                    focusedTextColor = textColor(),
                    unfocusedTextColor = textColor()
                ),
                modifier = Modifier.fillMaxWidth(),
                onValueChange = { nameState.value = it },
                label = { Text("Nome playlist") }, singleLine = true
            )
            Spacer(Modifier.height(12.dp))
            // The description field uses the same colours and binding as the name field. It may be
            // left empty, in which case an empty string reaches onSave.
            TextField(
                value = descriptionState.value,
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = accentColor(),
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedContainerColor = fieldColor(),
                    unfocusedContainerColor = fieldColor(),
                    focusedTextColor = textColor(),
                    unfocusedTextColor = textColor()
                ),
                modifier = Modifier.fillMaxWidth(),
                onValueChange = { descriptionState.value = it },
                label = { Text("Descrizione opzionale") }, singleLine = true
            )
            Spacer(Modifier.height(16.dp))
            // Tapping the card toggles the playlist's visibility.
            Surface(
                shape = RoundedCornerShape(14.dp),
                color = cardColor(),
                modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .clickable { visibilityState.value = !visibilityState.value }
            ) {
                // The switch inside this row and the card's clickable both change visibilityState.
                // The card negates the current value, while the switch assigns the checked value
                // it receives, so either gesture leaves both views in agreement.
                PlaylistVisibilityToggle(visibilityState)
            }
            Spacer(Modifier.height(24.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel clears nothing itself, so the typed values remain in the caller's states
                // after onBack.
                TextButton(onClick = onBack) { Text("Annulla", fontWeight = FontWeight.Bold) }
                // The button is enabled only while the name contains a non-whitespace character.
                // For example, "   " keeps Crea disabled, while " Rock " enables it and reaches
                // onSave untrimmed, as does the description.
                Button(
                    enabled = nameState.value.isNotBlank(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = accentColor(),
                        contentColor = MaterialTheme.colorScheme.onPrimary
                    ),
                    shape = RoundedCornerShape(20.dp),
                    modifier = Modifier.padding(start = 8.dp),
                    onClick = {
                        onSave(nameState.value, descriptionState.value, visibilityState.value)
                    }
                ) { Text("Crea") }
            }
        }
    }
}

/**
 * The visibility row of the new-playlist card: icon, "Pubblica"/"Privata" with what it means, and a
 * switch bound to [visibilityState] (the card's own click flips the same state).
 */
@Composable
fun PlaylistVisibilityToggle(visibilityState: MutableState<Boolean>) {
    // The value is read once per composition. Any write to visibilityState recomposes the row, so
    // the icon, tint, both labels and the switch change together.
    val isPublic = visibilityState.value
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon is decorative (its content description is null) and takes the accent tint only
        // when the playlist is public.
        Icon(if (isPublic) z8.l.K() else E.e_2.H(), null, Modifier.size(20.dp), tint = if (isPublic) accentColor() else textColor())
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column the width left between the icon and the switch, which
        // pushes the switch to the row's end.
        Column(Modifier.weight(1f)) {
            Text(if (isPublic) "Pubblica" else "Privata", color = textColor(), fontWeight = FontWeight.SemiBold)
            Text(
                if (isPublic) "Chiunque abbia il link può vederla" else "Visibile solo a te",
                color = textColor().copy(alpha = 0.7f), fontSize = 12.sp
            )
        }
        Switch(checked = isPublic, onCheckedChange = { visibilityState.value = it })
    }
}
