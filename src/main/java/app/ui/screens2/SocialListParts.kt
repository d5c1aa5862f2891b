package app.ui.screens2

// SocialListContent's rows: a user found by the friends search (SearchResultRow), and its names for
// built classes: a friend's row is FriendItemContent, a section header FriendsSectionItems.

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.FriendItem
import com.example.spotifyclone.model.FriendRequestItem
import com.example.spotifyclone.model.FriendUser

typealias FriendRow = FriendItemContent
typealias SectionHeader = FriendsSectionItems

/**
 * The user at an index of [results]: the friends row, with what the user already is to the
 * signed-in one (a friend: [friendIds]; asked: [sentIds]; asking: [receivedIds]). The row's details
 * button accepts the user's request when one is in [incoming] (through [onRespond]), asks the
 * user's friendship through [onAccept] when neither is a friend nor asked, and otherwise opens the
 * user as a tap does ([onItemClick] with the user id).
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
        val status = when {
            isFriend -> "Amico"
            request != null || user.id in receivedIds -> "Ti ha chiesto l'amicizia"
            asked -> "Richiesta inviata"
            else -> null
        }
        Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            FriendItem(
                user,
                "",
                { onItemClick(user.id) },
                null,
                {
                    when {
                        request != null -> (FriendRequestAction(onRespond, request, 0) as () -> Unit)()
                        !isFriend && !asked -> onAccept(user.id)
                        else -> onItemClick(user.id)
                    }
                },
                { onItemClick(user) },
                Modifier.weight(1f),
            )
            if (status != null) {
                Text(status, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
