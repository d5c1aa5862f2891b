/*
 * Fills the party screen's lazy list around a tab selector whose page is read from pagerState. A
 * hero card, the participants panel and the tab row always come first, and a 92dp spacer always
 * ends the list. Page 0 lists partyState.queue, with a playlist-import action for the host and an
 * empty-state card when the queue is empty. Page 1 shows a search bar, search results drawn from
 * the queue parameter while the query is non-blank, and suggestions. Any other page value shows
 * only the fixed items, and most callbacks pass to the row composables unchanged.
 */
package app.ui.screens2

import com.example.spotifyclone.party.PartyQueueItem
import com.example.spotifyclone.party.PartyUiState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PartyLazyContent(
    private val isHost: Boolean,
    private val partyState: PartyUiState,
    private val searchQuery: String,
    private val queue: List<PartyQueueItem>,
    private val suggested: List<PartyQueueItem>,
    private val isSearching: Boolean,
    private val onAction: () -> Unit,
    private val onHeaderAction: () -> Unit,
    private val onSuggestedHeaderAction: () -> Unit,
    private val onItemAction: (PartyQueueItem) -> Unit,
    private val onRemove: () -> Unit,
    private val onKickParticipant: (String) -> Unit,
    private val scope: (Int) -> Unit,
    private val pagerState: MutableIntState,
    private val onParticipantAction: () -> Unit,
    private val queueState: K8.M_2,
    private val onQueueMore: (PartyQueueItem) -> Unit,
    private val onQueueItemAction: (PartyQueueItem, Int, Int) -> Unit,
    private val onSearch: (String) -> Unit,
    private val onSearchClear: (String) -> Unit,
    private val onSuggestedAction: (String) -> Unit,
    private val onExtra: () -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(key = "party_hero_card") {
            PartyHeroCard(
                partyState = partyState,
                isSearching = isSearching,
                onAction = onAction,
                onHeaderAction = onHeaderAction,
                onSuggestedHeaderAction = onSuggestedHeaderAction,
                onItemAction = onItemAction
            )
        }
        lazyColumn.item(key = "party_participants") {
            PartyParticipantsPanel(
                partyState = partyState,
                onRemove = onRemove,
                onKickParticipant = onKickParticipant,
                scope = scope
            )
        }
        lazyColumn.item(key = "party_tabs") {
            PartyTabRow(
                pagerState = pagerState,
                partyState = partyState
            )
        }
        // Tab 0: the queue
        if (pagerState.intValue == 0) {
            // Only the host gets the import action, which triggers onParticipantAction.
            if (isHost) {
                lazyColumn.item(key = "party_import_playlist_action") {
                    PartyPlaylistImportAction(onClick = onParticipantAction)
                }
            }
            if (partyState.queue.isEmpty()) {
                lazyColumn.item(key = "party_empty_queue") {
                    PartyEmptyQueueState()
                }
            } else {
                val queueItems = partyState.queue
                // Rows are keyed by trackId, so a queue holding the same track twice would give
                // the lazy list a duplicate key.
                lazyColumn.items(
                    items = queueItems,
                    key = { queueItem -> queueItem.trackId },
                    contentType = { "party_queue_item" }
                ) { queueItem ->
                    PartyQueueItemRow(
                        item = queueItem,
                        queueState = queueState,
                        partyState = partyState,
                        isSearching = isSearching,
                        onMoreClick = onQueueMore,
                        onItemAction = onQueueItemAction,
                        onSearch = onSearch
                    )
                }
            }
        }
        // Tab 1: search and suggestions
        if (pagerState.intValue == 1) {
            lazyColumn.item(key = "party_search_bar") {
                // Text changes from the bar are reported through onSearchClear.
                PartySearchBar(
                    query = searchQuery,
                    onQueryChanged = onSearchClear
                )
            }
            // Blank queries, whitespace-only ones included, show no results; otherwise at most the
            // first 10 entries of queue are listed.
            if (searchQuery.isNotBlank()) {
                // Search results are keyed by trackId on tab 1 and suggestions by a prefixed trackId,
                // so a track that appears in both keeps distinct keys.
                lazyColumn.items(
                    items = queue.take(10),
                    key = { result -> result.trackId }
                ) { result ->
                    PartySearchResultRow(
                        item = result,
                        onAdd = { onSuggestedAction(result.trackId) }
                    )
                }
            }
            // Up to eight suggestions appear under a header whose tap calls onExtra. Both result
            // rows and suggestion rows add a track by passing its trackId to onSuggestedAction.
            if (suggested.isNotEmpty()) {
                lazyColumn.item(key = "party_suggested_header") {
                    PartySuggestedHeader(onClick = onExtra)
                }
                lazyColumn.items(
                    items = suggested.take(8),
                    key = { suggestion -> "party_suggested_${suggestion.trackId}" }
                ) { suggestion ->
                    PartySuggestedRow(
                        item = suggestion,
                        onAdd = { onSuggestedAction(suggestion.trackId) }
                    )
                }
            }
        }
        // Added on every tab after the content, so the last row always has 92dp of space below it.
        lazyColumn.item(key = "party_bottom_spacer") {
            Spacer(Modifier.height(92.dp))
        }
    }
}
