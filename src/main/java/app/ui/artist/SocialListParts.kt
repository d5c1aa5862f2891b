package app.ui.artist

// The friends list's (SocialListContent's) item keys and content types, its search header and
// no-results line, and its incoming-request rows.

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.FriendRequestRow
import app.ui.screens2.FriendRequestAction
import com.example.spotifyclone.model.FriendRequestItem
import com.example.spotifyclone.model.FriendUser

/**
 * The key (even [kind]) or content type (odd [kind]) of a row of the friends list: 24/25 a friend,
 * 26/27 a user found by the search, 28/29 an incoming request. Kinds 12 to 17 are the keys of
 * LibraryListContent's rows: 12/13 an album grid row / album, 14/15 a playlist grid row /
 * playlist, 16/17 an artist grid row / artist.
 */
class ItemKeySelector(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        12 -> "album_row_" + (item as List<*>).joinToString("|") { libraryItemId(it) }
        13 -> "album_" + libraryItemId(item)
        14 -> "playlist_row_" + (item as List<*>).joinToString("|") { libraryItemId(it) }
        15 -> "playlist_" + libraryItemId(item)
        16 -> "artist_row_" + (item as List<*>).joinToString("|") { libraryItemId(it) }
        17 -> "artist_" + libraryItemId(item)
        24 -> "friend_" + (item as FriendUser).id
        25 -> "friend_row"
        26 -> "search_" + (item as FriendUser).id
        27 -> "search_result"
        28 -> "request_" + (item as FriendRequestItem).requestId
        else -> "incoming_request"
    }
}

/** A library entry's id (a playlist, an album with its title, as two saves may share one id, or an artist). */
private fun libraryItemId(item: Any?): String = when (item) {
    is com.example.spotifyclone.model.Playlist -> item.id
    is com.example.spotifyclone.model.Album -> item.id + "|" + item.title
    is com.example.spotifyclone.model.Artist -> item.id
    else -> item.toString()
}

/** The friends search's line when nothing was found for the query in [queryState] (kind 11). */
class QueryStateContent(
    private val queryState: MutableState<String>,
    kind: Int,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Text(
            text = "Nessun utente trovato per \"" + queryState.value.trim() + "\"",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(vertical = 16.dp),
        )
    }
}

/** The friends search's header (kind 1): how many users were found, a spinner while it runs. */
class ResultsHeaderContent(
    kind: Int,
    private val results: List<Any?>,
    private val isSearching: Boolean,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Utenti trovati (" + results.size + ")", fontWeight = FontWeight.Bold)
            if (isSearching) {
                CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
            }
        }
    }
}

/**
 * The incoming request at an index of [requests]: accept and decline go to [onRespond] as
 * (request id, user id, "accept"/"reject") through FriendRequestAction; a tap passes the sender's
 * user id to [onOpenProfile].
 */
class IncomingRequestRow(
    private val requests: List<Any?>,
    private val onRespond: (Any?, Any?, Any?) -> Unit,
    private val onOpenProfile: (Any?) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val request = requests[index] as FriendRequestItem
        FriendRequestRow(
            request,
            FriendRequestAction(onRespond, request, 0) as () -> Unit,
            FriendRequestAction(onRespond, request, 1) as () -> Unit,
            DeferredActionTask(1, onOpenProfile, request) as () -> Unit,
            Modifier.padding(vertical = 4.dp),
        )
    }
}
