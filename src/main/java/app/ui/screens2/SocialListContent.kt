/*
 * Each branch pairs fixed header items with either a fixed placeholder or an indexed run of rows.
 * Row runs take key and content type from two IndexedKeyLookup instances over the same list, and
 * fixed items carry string keys such as search_header.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableState
import app.ui.artist.IncomingRequestRow
import app.ui.artist.ItemKeySelector
import app.ui.artist.QueryStateContent
import app.ui.artist.ResultsHeaderContent
import app.ui.lists.IndexedKeyLookup
import com.example.spotifyclone.model.FriendUser
import h0.*

// Content of the social list: search results while the query is not blank, otherwise
// the incoming requests followed by the friends section.
class SocialListContent(
    val results: List<Any?>,
    val isSearching: Boolean,
    val incomingRequests: List<Any?>,
    val friends: List<FriendUser>,
    val isLoadingFriends: Boolean,
    val queryState: MutableState<String>,
    val pinnedIds: Set<Any?>,
    val blockedIds: Set<Any?>,
    val mutedIds: Set<Any?>,
    val onAccept: (Any?) -> Unit,
    val onRespond: (Any?, Any?, Any?) -> Unit,
    val onItemClick: (Any?) -> Unit,
    val currentUserId: String,
    val onAction: (Any?, Any?) -> Unit,
    val onRemove: (Any?) -> Unit,
    val onFriendAction: (Any?) -> Unit
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        val queryState = queryState
        // isBlank treats whitespace-only queries as empty, so a query of spaces shows the friends
        // view, not search results.
        val isQueryBlank = queryState.value.isBlank()
        val incoming = incomingRequests
        val onRespond = onRespond
        val onItemClick = onItemClick
        if (!isQueryBlank) {
            val isSearching = isSearching
            val snapshot = results
            val header = ResultsHeaderContent(1, snapshot, isSearching)
            h0.e_2.b(scope, "search_header", I0.f_2(1800343106, header, true), 2)
            // Empty results while isSearching is true show only the header; the else branch then
            // runs with size 0 and adds no rows.
            if (snapshot.isEmpty() && !isSearching) {
                val emptyContent = QueryStateContent(queryState, 11)
                h0.e_2.b(scope, "no_search_results", I0.f_2(-1691546467, emptyContent, true), 2)
            } else {
                // Key and content type come from separate ItemKeySelector variants applied by
                // index over the same snapshot, so both lookups and the count read one list.
                val keySelector = ItemKeySelector(26)
                val typeSelector = ItemKeySelector(27)
                val size = snapshot.size
                val key = IndexedKeyLookup(5, keySelector, snapshot)
                val contentType = IndexedKeyLookup(6, typeSelector, snapshot)
                // Search rows also receive incoming and onRespond besides the id sets, plus the
                // same onItemClick used by the other sections.
                val row = SearchResultRow(
                    snapshot,
                    pinnedIds,
                    blockedIds,
                    mutedIds,
                    onAccept,
                    incoming,
                    onRespond,
                    onItemClick
                )
                scope.c(size, key, contentType, I0.f_2(-632812321, row, true))
            }
        } else {
            // With no incoming requests, neither their header, their rows nor the divider is
            // added.
            if (incoming.isNotEmpty()) {
                val incomingHeader = SectionHeader(incoming, 1)
                h0.e_2.b(scope, "incoming_requests_header", I0.f_2(-1887874330, incomingHeader, true), 2)
                val keySelector = ItemKeySelector(28)
                val typeSelector = ItemKeySelector(29)
                val size = incoming.size
                val key = IndexedKeyLookup(7, keySelector, incoming)
                val contentType = IndexedKeyLookup(8, typeSelector, incoming)
                val row = IncomingRequestRow(incoming, onRespond, onItemClick)
                scope.c(size, key, contentType, I0.f_2(-632812321, row, true))
                // The divider uses the prebuilt ScreenKeys.incomingDivider instead of content
                // built in this call.
                h0.e_2.b(scope, "incoming_divider", ScreenKeys.incomingDivider, 2)
            }
            // The friends header is added for every blank query, even when friends is empty.
            val confirmedSnapshot = friends
            val friendsHeader = SectionHeader(confirmedSnapshot, 0)
            h0.e_2.b(scope, "friends_header", I0.f_2(50952651, friendsHeader, true), 2)
            // While isLoadingFriends is true an empty list shows just the header; the placeholder
            // appears only when loading ends with no friends.
            if (confirmedSnapshot.isEmpty() && !isLoadingFriends) {
                h0.e_2.b(scope, "empty_friends", ScreenKeys.emptyFriends, 2)
            } else {
                val keySelector = ItemKeySelector(24)
                val typeSelector = ItemKeySelector(25)
                val size = confirmedSnapshot.size
                val key = IndexedKeyLookup(9, keySelector, confirmedSnapshot)
                val contentType = IndexedKeyLookup(10, typeSelector, confirmedSnapshot)
                val onRemove = onRemove
                val onFriendAction = onFriendAction
                val currentUserId = currentUserId
                val onAction = onAction
                // FriendRow also receives currentUserId along with the action callbacks.
                val row = FriendRow(confirmedSnapshot, currentUserId, onAction, onRemove, onFriendAction, onItemClick)
                scope.c(size, key, contentType, I0.f_2(-632812321, row, true))
            }
        }
    }
}
