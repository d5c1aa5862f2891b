package app.ui.screens2

// SocialListContent's rows: a user found by the friends search (SearchResultRow), and its names for
// built classes: a friend's row is FriendItemContent, a section header FriendsSectionItems.

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.FriendItem
import com.example.spotifyclone.model.FriendRequestItem
import com.example.spotifyclone.model.FriendUser

typealias FriendRow = FriendItemContent
typealias SectionHeader = FriendsSectionItems

/**
 * The user at an index of [results]: the friends row (FriendItem: the first commit's card), its
 * button labelled with what the user already is to the signed-in one (a friend: [friendIds];
 * asked: [sentIds]; asking: [receivedIds] or a request in [incoming]). The button accepts the
 * user's request (through [onRespond]), asks the user's friendship through [onAccept] when neither
 * is a friend nor asked, and otherwise opens the user as a tap, "Play" and "More" do ([onItemClick]
 * with the user id).
 */
class SearchResultRow(
    private val results: List<Any?>,
    private val friendIds: Set<Any?>,
    private val sentIds: Set<Any?>,
    private val receivedIds: Set<Any?>,
    private val onAccept: (Any?) -> Unit,
    private val incoming: List<Any?>,
    private val onRespond: (Any?, Any?, Any?) -> Unit,
    private val onItemClick: (Any?) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val user = results[index] as FriendUser
        val request = incoming.firstOrNull { (it as FriendRequestItem).userId == user.id } as FriendRequestItem?
        val isFriend = user.id in friendIds
        val asked = user.id in sentIds
        val label = when {
            isFriend -> "Amico"
            request != null -> "Accetta"
            user.id in receivedIds -> "Ti ha chiesto l'amicizia"
            asked -> "Richiesta inviata"
            else -> "Aggiungi"
        }
        val open = { onItemClick(user.id) }
        FriendItem(
            user,
            label,
            { value ->
                when {
                    value == user.id -> open()
                    request != null -> (FriendRequestAction(onRespond, request, 0) as () -> Unit)()
                    !isFriend && !asked -> onAccept(user.id)
                    else -> open()
                }
            },
            null,
            open,
            open,
            Modifier.padding(vertical = 4.dp),
        )
    }
}
