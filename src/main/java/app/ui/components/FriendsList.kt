package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.screens2.FriendsSectionItems
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.FriendRequestItem
import com.example.spotifyclone.model.FriendUser
import com.example.spotifyclone.model.PublicUserProfile
import com.example.spotifyclone.model.Track

/**
 * The community screen: user search, incoming friend requests and the friends. A friend's row
 * opens the profile, its info button the share sheet (the tracks, albums and artists the user can
 * share), a long press the removal; a found user who is not a friend gets a request from the info
 * button. [overlayProfile], when set, is shown over the list.
 */
@Composable
fun FriendsScreen(
    selectedTracks: List<Track>,
    selectedAlbums: List<Album>,
    selectedArtists: List<Artist>,
    friends: List<FriendUser>,
    requests: List<FriendRequestItem>,
    loading: Boolean,
    error: String?,
    overlayProfile: PublicUserProfile?,
    onSearch: (String) -> Unit,
    onRefresh: () -> Unit,
    onSendRequest: (String) -> Unit,
    onShare: (String, String, String) -> Unit,
    onRemoveFriend: (String) -> Unit,
    onRespond: (String, Boolean) -> Unit,
    onOpenProfile: (String) -> Unit,
    onOpenTrack: (String) -> Unit,
    onClearError: () -> Unit,
    onDismissProfile: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier?,
) {
    var query by remember { mutableStateOf("") }
    var shareTarget by remember { mutableStateOf<FriendUser?>(null) }
    var removeTarget by remember { mutableStateOf<FriendUser?>(null) }
    Column((modifier ?: Modifier).fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = "Indietro") }
            Text("Amici", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            IconButton(onClick = onRefresh) { Icon(Icons.Default.Refresh, contentDescription = "Aggiorna") }
        }
        OutlinedTextField(
            value = query,
            onValueChange = {
                query = it
                onSearch(it)
            },
            label = { Text("Cerca utenti") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        if (error != null) {
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(error, color = MaterialTheme.colorScheme.error, modifier = Modifier.weight(1f))
                TextButton(onClick = onClearError) { Text("OK") }
            }
        }
        if (loading) {
            CircularProgressIndicator(Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
        }
        val searching = query.isNotBlank()
        LazyColumn(Modifier.fillMaxSize(), contentPadding = androidx.compose.foundation.layout.PaddingValues(bottom = 120.dp)) {
            if (!searching && requests.isNotEmpty()) {
                // The first commit's headers: FriendsSectionItems 1 (incoming requests with their count) and 0 (the friends, with how many are online).
                item(key = "requests_header") { Box(Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp)) { FriendsSectionItems(requests, 1)(this@item) } }
                items(requests, key = { "request_" + it.requestId }) { request ->
                    FriendRequestRow(
                        request,
                        { onRespond(request.requestId.toString(), true) },
                        { onRespond(request.requestId.toString(), false) },
                        { onOpenProfile(request.userId) },
                        Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    )
                }
            }
            item(key = "friends_header") {
                if (searching) SectionTitle("Utenti trovati")
                else Box(Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 8.dp)) { FriendsSectionItems(friends, 0)(this@item) }
            }
            if (friends.isEmpty() && !loading) {
                item(key = "friends_empty") {
                    Text(
                        if (searching) "Nessun utente trovato" else "Nessun amico per ora",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(16.dp),
                    )
                }
            }
            items(friends, key = { "friend_" + it.id }) { friend ->
                FriendItem(
                    friend,
                    query,
                    { onOpenProfile(friend.id) },
                    if (searching) null else ({ removeTarget = friend }),
                    { if (searching) onSendRequest(friend.id) else shareTarget = friend },
                    { friend.lastTrack?.id?.takeIf { it.isNotBlank() }?.let(onOpenTrack) },
                    Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                )
            }
        }
    }
    shareTarget?.let { friend ->
        AlertDialog(
            onDismissRequest = { shareTarget = null },
            title = { Text("Condividi con " + friend.effectiveDisplayName) },
            text = {
                LazyColumn {
                    items(selectedTracks, key = { "t_" + it.id }) { ShareRow(it.title + " · " + it.artist) { onShare(friend.id, "track", it.id); shareTarget = null } }
                    items(selectedAlbums, key = { "a_" + it.id + it.title }) { ShareRow(it.title) { onShare(friend.id, "album", it.id.ifBlank { it.title }); shareTarget = null } }
                    items(selectedArtists, key = { "r_" + it.id + it.name }) { ShareRow(it.name) { onShare(friend.id, "artist", it.id.ifBlank { it.name }); shareTarget = null } }
                }
            },
            confirmButton = { TextButton(onClick = { shareTarget = null }) { Text("Chiudi") } },
        )
    }
    removeTarget?.let { friend ->
        AlertDialog(
            onDismissRequest = { removeTarget = null },
            title = { Text("Rimuovere " + friend.effectiveDisplayName + "?") },
            confirmButton = { TextButton(onClick = { onRemoveFriend(friend.id); removeTarget = null }) { Text("Rimuovi") } },
            dismissButton = { TextButton(onClick = { removeTarget = null }) { Text("Annulla") } },
        )
    }
    if (overlayProfile != null) {
        val isFriend = friends.any { it.id == overlayProfile.id }
        AlertDialog(
            onDismissRequest = onDismissProfile,
            text = {
                PublicProfileCard(
                    overlayProfile,
                    isFriend,
                    isFriend,
                    isFriend,
                    onDismissProfile,
                    { if (!isFriend) onSendRequest(overlayProfile.id) },
                    onDismissProfile,
                    null,
                )
            },
            confirmButton = { TextButton(onClick = onDismissProfile) { Text("Chiudi") } },
        )
    }
}

@Composable
private fun SectionTitle(text: String) {
    Text(text, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp))
}

@Composable
private fun ShareRow(text: String, onClick: () -> Unit) {
    Text(text, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp))
}
