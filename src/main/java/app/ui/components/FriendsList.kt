/*
 * Shows the friends screen as one column: a header with back and refresh, a search field, an
 * optional error row and spinner, and a lazy list built by SocialListContent. The screen keeps
 * only three pieces of local state: the query text, the friend whose share sheet is open, and the
 * friend awaiting removal. The list's callbacks and the profile overlay fill the last two. The
 * share and removal dialogs, and the overlay from [overlayProfile], are composed after the column,
 * so they sit above it. All data changes go back to the caller through the callbacks.
 */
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
import app.ui.screens2.ProfileClickAction
import app.ui.screens2.SocialListContent
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.FriendRequestItem
import com.example.spotifyclone.model.FriendUser
import com.example.spotifyclone.model.PublicUserProfile
import com.example.spotifyclone.model.Track

/**
 * The community screen: user search, incoming friend requests and the friends. A friend's card
 * opens the profile, its "More" the share sheet (the tracks, albums and artists the user can
 * share), "Play" the track it shows, a long press the removal; a found user's button asks the
 * friendship (or accepts the user's request). [overlayProfile], when set, is shown over the list.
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
    // The MutableState itself is kept, not just its text, because SocialListContent receives the
    // state object; query is this composition's snapshot of it. With no remember key, the text
    // survives recomposition but is lost when the screen leaves composition.
    val queryState = remember { mutableStateOf("") }
    val query = queryState.value
    // Non-null opens the share dialog below. Only the list's "More" callback sets it, and only
    // when the item is a FriendUser.
    var shareTarget by remember { mutableStateOf<FriendUser?>(null) }
    // Set by a card's long press or by the overlay's "Following" button. Non-null shows the
    // removal confirmation.
    var removeTarget by remember { mutableStateOf<FriendUser?>(null) }
    // A null modifier falls back to the plain Modifier, so callers may pass null.
    Column((modifier ?: Modifier).fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = "Indietro") }
            // The title's weight(1f) takes the free width, which pushes the refresh button to the
            // row's end.
            Text("Amici", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            IconButton(onClick = onRefresh) { Icon(Icons.Default.Refresh, contentDescription = "Aggiorna") }
        }
        // Every keystroke both stores the text and calls onSearch. Typing "ann" calls onSearch
        // with "a", "an", then "ann", and clearing the field passes "".
        OutlinedTextField(
            value = query,
            onValueChange = {
                queryState.value = it
                onSearch(it)
            },
            label = { Text("Cerca utenti") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        // The screen never clears error itself. The row stays until onClearError leads the caller
        // to pass null.
        if (error != null) {
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(error, color = MaterialTheme.colorScheme.error, modifier = Modifier.weight(1f))
                TextButton(onClick = onClearError) { Text("OK") }
            }
        }
        // The spinner sits above the list rather than replacing it, so stale rows stay visible
        // while loading.
        if (loading) {
            CircularProgressIndicator(Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
        }
        // The list is the first commit's SocialListContent: while the query is typed, the users the
        // search found (the friends flow holds them then); otherwise the incoming requests and the
        // friends. A found user's request state: the screen knows only who asked the user.
        val receivedIds: Set<Any?> = requests.map { it.userId }.toSet()
        // friends and loading are passed twice, once for each slot that reads them. receivedIds
        // holds the senders' userIds, and duplicates collapse in the set. A respond action equal
        // to "accept" maps to true; any other action, such as "reject", sends false. "Play" does
        // nothing when the card's track id is null or blank. The 120 dp bottom padding leaves room
        // to scroll the last item clear.
        LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(start = 16.dp, end = 16.dp, bottom = 120.dp),
            content = SocialListContent(
                friends,
                loading,
                requests,
                friends,
                loading,
                queryState,
                emptySet(),
                emptySet(),
                receivedIds,
                { onSendRequest(it as String) },
                { requestId, _, action -> onRespond(requestId.toString(), action == "accept") },
                // A friend's "More" opens the share sheet; a request or a found user, the profile.
                { item -> if (item is FriendUser) shareTarget = item else onOpenProfile(item as String) },
                query,
                { friend, _ -> onOpenProfile((friend as FriendUser).id) },
                { removeTarget = it as FriendUser },
                // A friend's "Play" opens the track the card shows.
                { (it as FriendUser).lastTrack?.id?.takeIf { id -> id.isNotBlank() }?.let(onOpenTrack) },
            ),
        )
    }
    // Tapping any row shares that item and closes the dialog. Dismissing or "Chiudi" closes it
    // without sharing. If all three lists are empty, only the title and "Chiudi" appear.
    shareTarget?.let { friend ->
        AlertDialog(
            onDismissRequest = { shareTarget = null },
            title = { Text("Condividi con " + friend.effectiveDisplayName) },
            text = {
                LazyColumn {
                    // The "t_", "a_" and "r_" prefixes keep a track, album and artist with the
                    // same id from colliding as lazy-list keys.
                    items(selectedTracks, key = { "t_" + it.id }) { ShareRow(it.title + " · " + it.artist) { onShare(friend.id, "track", it.id); shareTarget = null } }
                    // A blank album id falls back to the title, both in the key and in what is
                    // shared. An album with id "" and title "Blue" sends onShare(friendId,
                    // "album", "Blue"). Artists on the next line do the same with the name.
                    items(selectedAlbums, key = { "a_" + it.id + it.title }) { ShareRow(it.title) { onShare(friend.id, "album", it.id.ifBlank { it.title }); shareTarget = null } }
                    items(selectedArtists, key = { "r_" + it.id + it.name }) { ShareRow(it.name) { onShare(friend.id, "artist", it.id.ifBlank { it.name }); shareTarget = null } }
                }
            },
            confirmButton = { TextButton(onClick = { shareTarget = null }) { Text("Chiudi") } },
        )
    }
    // Confirming calls onRemoveFriend before clearing the target. Dismissing or "Annulla" only
    // clears it.
    removeTarget?.let { friend ->
        AlertDialog(
            onDismissRequest = { removeTarget = null },
            title = { Text("Rimuovere " + friend.effectiveDisplayName + "?") },
            confirmButton = { TextButton(onClick = { onRemoveFriend(friend.id); removeTarget = null }) { Text("Rimuovi") } },
            dismissButton = { TextButton(onClick = { removeTarget = null }) { Text("Annulla") } },
        )
    }
    // This dialog is composed last. If its "Following" button sets removeTarget, the removal
    // dialog is composed at the same time.
    if (overlayProfile != null) {
        // While a query is typed, friends holds search results, so the blank-query check stops a
        // found user from being shown as a friend. With query "a", isFriend is false even if the
        // ids match.
        val isFriend = query.isBlank() && friends.any { it.id == overlayProfile.id }
        // The two false arguments fill the card's own-profile and loading flags. The removal
        // callback looks the profile up in friends; if it isn't there, removeTarget becomes null
        // and no dialog appears.
        AlertDialog(
            onDismissRequest = onDismissProfile,
            text = {
                // A tap opens the profile's page (ProfileClickAction: its id); "Follow" asks the
                // friendship, "Following" the friend's removal.
                PublicProfileCard(
                    overlayProfile,
                    isFriend,
                    false,
                    false,
                    remember(overlayProfile) { ProfileClickAction(onOpenProfile, overlayProfile, 0) as () -> Unit },
                    { onSendRequest(overlayProfile.id) },
                    { removeTarget = friends.firstOrNull { it.id == overlayProfile.id } },
                    null,
                )
            },
            confirmButton = { TextButton(onClick = onDismissProfile) { Text("Chiudi") } },
        )
    }
}

@Composable
private fun ShareRow(text: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 10 dp vertical padding is part of the touch area.
    Text(text, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp))
}
