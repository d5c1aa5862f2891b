/*
 * Renders one friend row of a lazy list: the class is itself a composable (LazyItemScope, Int) ->
 * Unit, so a list can call it with an index, and it looks up that friend, binds each list-level
 * callback to the friend and hands them, with searchQuery, to FriendItem.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.components.FriendItem
import com.example.spotifyclone.model.FriendUser

class FriendItemContent(
    private val friends: List<FriendUser>,
    private val searchQuery: String,
    private val onFriendClick: (FriendUser, String) -> Unit,
    private val onFriendLongClick: ((FriendUser) -> Unit)?,
    private val onFriendDetailsClick: (FriendUser) -> Unit,
    private val onOpenNotePreview: (FriendUser) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within friends; an index out of range throws.
        val friend = friends[index]
        // Remember keyed on the callback and the friend keeps the same lambda across
        // recompositions until either changes; the String argument comes from FriendItem and is
        // passed through unchanged.
        val onClick = remember(onFriendClick, friend) {
            { value: String ->
                onFriendClick(friend, value)
            }
        }
        // A null long-click handler stays null, so FriendItem gets no long-click action.
        val onLongClick = if (onFriendLongClick != null) {
            remember(onFriendLongClick, friend) {
                {
                    onFriendLongClick.invoke(friend)
                }
            }
        } else {
            null
        }
        val onDetailsClick = remember(onFriendDetailsClick, friend) {
            {
                onFriendDetailsClick.invoke(friend)
            }
        }
        val onNotePreview = remember(onOpenNotePreview, friend) {
            {
                onOpenNotePreview.invoke(friend)
            }
        }

        FriendItem(
            friend = friend,
            searchQuery = this.searchQuery,
            onClick = onClick,
            onLongClick = onLongClick,
            onDetailsClick = onDetailsClick,
            onOpenNotePreview = onNotePreview,
            modifier = Modifier,
        )
    }
}
