/*
 * Provides three overlays for the home screen: a party invitation card, a bottom sheet of actions
 * for one track, and an app-update dialog. The invitation and the sheet depend only on their
 * arguments; the sheet builds its rows through a private clickable-text helper. The update dialog
 * keeps local progress and error state and hands the download to UpdateManager on a background
 * coroutine, whose callbacks write back into that state.
 */
package app.ui.components2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bootstrap.UpdateManager
import app.ui.artist.PlaylistImportLambda2
import com.example.spotifyclone.model.PartyInviteNotification
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.update.AppUpdateInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope

/**
 * A friend's party invitation over the home screen: the first commit's invite card
 * (PlaylistImportLambda2 kind 1: the sender's photo or initial, "SONORA PARTY", the room, "Partecipa
 * Subito" for [onAccept], the close icon and "Ignora" for [onDecline]) on a rounded surface.
 */
@Composable
fun PartyInviteBanner(
    notification: PartyInviteNotification?,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    modifier: Modifier?
) {
    // A null notification makes the banner compose nothing, so callers can pass the current invite
    // unconditionally.
    if (notification == null) return
    Surface(
        modifier = (modifier ?: Modifier).padding(horizontal = 12.dp, vertical = 4.dp).fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        tonalElevation = 6.dp
    ) {
        // The card content is a lambda object invoked with the current Composer and 0; decline
        // comes before accept in its argument order.
        PlaylistImportLambda2(notification.senderAvatarUrl, notification, onDecline, onAccept, 1).invoke(currentComposer, 0)
    }
}

/**
 * The options of [track]: add it to the queue, add it to the party (while [inParty]), to a new
 * playlist or to one of [playlists].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrackOptionsSheet(
    track: Track,
    playlists: List<Playlist>,
    onDismiss: () -> Any?,
    onPlaylistSelected: (Playlist) -> Unit,
    onNewPlaylist: () -> Any?,
    onAddToQueue: () -> Any?,
    inParty: Boolean,
    onAddToParty: () -> Any?
) {
    // Dismissing only calls onDismiss; the sheet stays until the caller stops composing it, and
    // the rows below run their callbacks without dismissing.
    ModalBottomSheet(onDismissRequest = { onDismiss() }) {
        Column(modifier = Modifier.padding(bottom = 24.dp)) {
            Text(track.title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 20.dp), maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(track.artist, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(horizontal = 20.dp, vertical = 2.dp), maxLines = 1)
            SheetRow("Aggiungi alla coda") { onAddToQueue() }
            if (inParty) SheetRow("Aggiungi al party") { onAddToParty() }
            SheetRow("Nuova playlist") { onNewPlaylist() }
            // The header and list are skipped when there are no playlists, leaving only the fixed
            // actions.
            if (playlists.isNotEmpty()) {
                Text("Aggiungi a una playlist", style = MaterialTheme.typography.labelLarge, modifier = Modifier.padding(start = 20.dp, top = 12.dp))
                LazyColumn {
                    items(playlists, key = { it.id }) { playlist -> SheetRow(playlist.title) { onPlaylistSelected(playlist) } }
                }
            }
        }
    }
}

/**
 * One full-width tappable line of the sheet; clickable comes before padding so the whole padded
 * row responds.
 */
@Composable
private fun SheetRow(text: String, onClick: () -> Unit) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * A newer release: its notes, and "Aggiorna", which downloads and installs it through
 * [UpdateManager] showing the progress; a mandatory update cannot be put off.
 */
@Composable
fun UpdateDialog(update: AppUpdateInfo, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // null while idle; set to 0f on confirm and then updated by onProgress. While it is non-null,
    // the confirm button is disabled and outside dismissal is blocked.
    var progress by remember { mutableStateOf<Float?>(null) }
    // Holds the last failure message and is cleared at the start of each new attempt.
    var error by remember { mutableStateOf<String?>(null) }
    // A back press or outside tap closes the dialog only for an optional update with no download
    // running, so a mandatory update reaches onDismiss only through onDone.
    AlertDialog(
        onDismissRequest = { if (!update.isMandatory && progress == null) onDismiss() },
        title = { Text(update.title.ifBlank { "Aggiornamento disponibile" }) },
        text = {
            Column {
                Text("Versione ${update.latestVersionName} (installata ${update.currentVersionName})")
                if (update.releaseNotes.isNotBlank()) Text(update.releaseNotes, modifier = Modifier.padding(top = 8.dp))
                // The bar shows only while progress is non-null, so it disappears on error or
                // completion.
                progress?.let { LinearProgressIndicator(progress = { it }, modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) }
                error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(top = 8.dp)) }
            }
        },
        confirmButton = {
            TextButton(enabled = progress == null, onClick = {
                error = null
                progress = 0f
                scope.launch(Dispatchers.IO) {
                    // This runs on Dispatchers.IO, so the callbacks write Compose snapshot state
                    // from a background thread. The scope belongs to this composition, so leaving
                    // it cancels the coroutine. On failure, error is set and progress goes back to
                    // null, which re-enables "Aggiorna" for a retry.
                    UpdateManager.downloadAndInstall(
                        update, context,
                        onError = { error = it; progress = null },
                        onProgress = { progress = it },
                        onDone = { progress = null; onDismiss() }
                    )
                }
            }) { Text("Aggiorna") }
        },
        dismissButton = if (update.isMandatory) null else ({ TextButton(onClick = onDismiss) { Text("Più tardi") } })
    )
}
