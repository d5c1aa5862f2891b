package app.ui.screens2

// The ten Party… rows PartyLazyContent emits (named nowhere else), in their plainest form, from its calls.

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.library.compose.AsyncImage
import com.example.spotifyclone.party.PartyQueueItem
import com.example.spotifyclone.party.PartyUiState
import sh.calvin.reorderable.ReorderableItem

/** The queue item's track id, which PartyLazyContent keys its rows by. */
val PartyQueueItem.trackId: String get() = track.id

/**
 * The room's card: "Sonora Party" with the room code, the role line (as PartyComposables words it),
 * the playing queue item (tapped: [onItemAction]), play/pause ([onAction]), the QR code ([onHeaderAction])
 * and leave ([onSuggestedHeaderAction]); a progress bar while [isSearching]. The QR, leave and
 * connection-lost pieces are the first commit's QrCodeIcon, ImportScreenComposables.leaveButton and
 * ConnectionLostBanner.
 */
@Composable
fun PartyHeroCard(
    partyState: PartyUiState,
    isSearching: Boolean,
    onAction: () -> Unit,
    onHeaderAction: () -> Unit,
    onSuggestedHeaderAction: () -> Unit,
    onItemAction: (PartyQueueItem) -> Unit,
) {
    val current = partyState.queue.firstOrNull { it.queueItemId == partyState.currentQueueItemId }
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape(16.dp))
            .background(Color(0xFF1F201F)).padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(
                    "Sonora Party \u2022 " + partyState.roomCode,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                val status = if (partyState.isHost) "Sei l'Host" else "Sei un Ospite"
                Text(status, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelSmall)
            }
            IconButton(onClick = onHeaderAction, content = QrCodeIcon)
            OutlinedButton(onClick = onSuggestedHeaderAction, content = ImportScreenComposables.leaveButton)
        }
        // While the room is being recovered: the first commit's ConnectionLostBanner.
        if (partyState.isReconnecting) ConnectionLostBanner()
        if (current != null) {
            Spacer(Modifier.size(12.dp))
            Row(
                Modifier.fillMaxWidth().clickable { onItemAction(current) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = current.track.coverUrl,
                    contentDescription = current.track.title,
                    modifier = Modifier.size(56.dp).clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(current.track.title, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(current.track.artist, color = Color(0xFFC4C7C7), maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                IconButton(onClick = onAction, enabled = partyState.canControl) {
                    Icon(if (partyState.remoteIsPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = null, tint = Color.White)
                }
            }
        }
        if (isSearching) {
            Spacer(Modifier.size(8.dp))
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
    }
}

/**
 * The participants: a title with their count and a remove button ([onRemove]); each row shows a
 * name and "Host", is tapped with its index ([scope]), and the host may send a guest away
 * ([onKickParticipant] with its id).
 */
@Composable
fun PartyParticipantsPanel(
    partyState: PartyUiState,
    onRemove: () -> Unit,
    onKickParticipant: (String) -> Unit,
    scope: (Int) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Partecipanti (" + partyState.participants.size + ")",
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f)
            )
            TextButton(onClick = onRemove) { Text("Rimuovi") }
        }
        partyState.participants.forEachIndexed { index, participant ->
            Row(
                Modifier.fillMaxWidth().clickable { scope(index) }.padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(participant.name, color = Color.White, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (participant.isHost) {
                    Text("Host", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelSmall)
                } else if (partyState.isHost) {
                    IconButton(onClick = { onKickParticipant(participant.id) }) {
                        Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White)
                    }
                }
            }
        }
    }
}

/**
 * The two tabs, the queue (with its length) and the tracks to add; the chosen one is [pagerState]'s
 * value. The tabs are the first commit's QueueCountHeader (its (tabIndex, state) variant).
 */
@Composable
fun PartyTabRow(pagerState: MutableIntState, partyState: PartyUiState) {
    TabRow(selectedTabIndex = pagerState.intValue, containerColor = Color.Transparent) {
        QueueCountHeader(pagerState, partyState).invoke(currentComposer, 0)
    }
}

/** The host's row that adds a playlist to the queue. */
@Composable
fun PartyPlaylistImportAction(onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape(12.dp)).clickable(onClick = onClick).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ImportScreenComposables.importPlaylistButton(this)
    }
}

/** The queue tab with nothing queued: the first commit's ImportScreenComposables.emptyQueueMessage. */
@Composable
fun LazyItemScope.PartyEmptyQueueState() = ImportScreenComposables.emptyQueueMessage(this)

/**
 * A queue row, reorderable in [queueState] by its handle: the playing item is highlighted; a tap
 * hands the item with its position and the queue's length to [onItemAction] (only with control,
 * not while [isSearching]); the artist line searches the artist ([onSearch]); the menu icon is
 * [onMoreClick].
 */
@Composable
fun LazyItemScope.PartyQueueItemRow(
    item: PartyQueueItem,
    queueState: K8.M_2,
    partyState: PartyUiState,
    isSearching: Boolean,
    onMoreClick: (PartyQueueItem) -> Unit,
    onItemAction: (PartyQueueItem, Int, Int) -> Unit,
    onSearch: (String) -> Unit,
) {
    val playing = item.queueItemId == partyState.currentQueueItemId
    ReorderableItem(queueState, key = item.trackId) {
        ListItem(
            headlineContent = {
                Text(
                    item.track.title,
                    color = if (playing) MaterialTheme.colorScheme.primary else Color.Unspecified,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            },
            supportingContent = {
                Text(
                    item.track.artist + " \u2022 " + item.addedByName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.clickable { onSearch(item.track.artist) }
                )
            },
            modifier = Modifier.clickable(enabled = partyState.canControl && !isSearching) {
                onItemAction(item, partyState.queue.indexOf(item), partyState.queue.size)
            },
            trailingContent = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = { onMoreClick(item) }, content = MoreOptionsIcon)
                    if (partyState.canControl) {
                        Box(Modifier.draggableHandle()) { DragHandleIcon() }
                    }
                }
            }
        )
    }
}

/** The search field of the search tab. */
@Composable
fun PartySearchBar(query: String, onQueryChanged: (String) -> Unit) {
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChanged,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        leadingIcon = TrackSearchIcon,
        trailingIcon = if (query.isEmpty()) null else {
            { IconButton(onClick = { onQueryChanged("") }, content = ClearTrackSearchIcon) }
        },
        placeholder = TrackSearchPlaceholder,
        singleLine = true
    )
}

/** A search result with its add button. */
@Composable
fun PartySearchResultRow(item: PartyQueueItem, onAdd: () -> Unit) {
    ListItem(
        headlineContent = { Text(item.track.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        supportingContent = { Text(item.track.artist, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        trailingContent = { IconButton(onClick = onAdd, content = AddIcon) }
    )
}

/** The suggestions' title, with a button that asks for others ([onClick]). */
@Composable
fun PartySuggestedHeader(onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("Suggeriti", color = Color.White, fontWeight = FontWeight.SemiBold)
        TextButton(onClick = onClick) { RefreshSuggestionsIcon() }
    }
}

/** A suggested track, with its cover and add button. */
@Composable
fun PartySuggestedRow(item: PartyQueueItem, onAdd: () -> Unit) {
    ListItem(
        leadingContent = {
            AsyncImage(
                model = item.track.coverUrl,
                contentDescription = item.track.title,
                modifier = Modifier.size(40.dp).clip(RoundedCornerShape(6.dp)),
                contentScale = ContentScale.Crop
            )
        },
        headlineContent = { Text(item.track.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        supportingContent = { Text(item.track.artist, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        trailingContent = { IconButton(onClick = onAdd, content = AddSuggestionIcon) }
    )
}
