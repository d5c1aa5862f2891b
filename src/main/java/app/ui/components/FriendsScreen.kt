package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.artist.PlaylistImportLambda2
import app.ui.screens2.FriendActivityCard
import app.ui.screens2.FriendClickAction
import app.ui.screens2.ProfileHeader
import com.example.spotifyclone.model.FriendRequestItem
import com.example.spotifyclone.model.FriendUser
import com.example.spotifyclone.model.PublicUserProfile

/** The value of a dialog or menu flag held in state. */
fun readFlag(state: State<Boolean>): Boolean = state.value

/** Up to two initials of [name] (first letters of its first two words), upper case; "?" for a blank name. */
private fun initialsOf(name: String): String {
    val words = name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
    if (words.isEmpty()) return "?"
    return words.take(2).joinToString("") { it.first().uppercase() }
}

/** A short label on a rounded tag, such as a name or a tier. */
@Composable
fun NameAvatar(text: String, modifier: Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

/** A round avatar showing the initials of [name]; fills [modifier]'s size. */
@Composable
fun InitialsAvatar(name: String, modifier: Modifier) {
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primaryContainer),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = initialsOf(name),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

/**
 * A pending friend request: the first commit's request card (PlaylistImportLambda2 kind 2: the
 * sender's photo or initials, name, "@username", bio, "Accetta" for [onAccept] and "Rifiuta" for
 * [onReject]) on a card whose tap opens the sender.
 */
@Composable
fun FriendRequestRow(
    request: FriendRequestItem,
    onAccept: () -> Unit,
    onReject: () -> Unit,
    onOpenProfile: () -> Unit,
    modifier: Modifier
) {
    Card(onClick = onOpenProfile, modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp)) {
        PlaylistImportLambda2(request, request.avatarUrl, onAccept, onReject, 2).invoke(currentComposer, 0)
    }
}

/**
 * The request row as the friend list's item content calls it: [profile], when loaded, names the
 * sender (its display name) in place of the request's own.
 */
@Composable
fun FriendRequestRow(
    request: FriendRequestItem,
    onAccept: () -> Unit,
    onReject: () -> Unit,
    onOpenProfile: () -> Unit,
    profile: PublicUserProfile?,
) {
    val shown = if (profile != null && profile.displayName.isNotBlank()) request.copy(displayName = profile.displayName) else request
    FriendRequestRow(shown, onAccept, onReject, onOpenProfile, Modifier)
}

/**
 * A friend in the friends list: the first commit's card (FriendActivityCard: the avatar with the
 * listening dot, the name and PRO badge, "@username", the action button, the Play/More menu and the
 * "In ascolto:" line). [searchQuery], as the list hands it, is the button's label: the button hands
 * it to [onClick], or with none opens the friend (FriendClickAction: the friend's id to [onClick]),
 * as a tap on the card does; [onLongClick] (when given) on a long press; "Play" runs
 * [onDetailsClick], "More" [onOpenNotePreview].
 */
@Composable
fun FriendItem(
    friend: FriendUser,
    searchQuery: String,
    onClick: (String) -> Unit,
    onLongClick: (() -> Unit)?,
    onDetailsClick: () -> Unit,
    onOpenNotePreview: () -> Unit,
    modifier: Modifier
) {
    val expanded = remember(friend.id) { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    val onOpen = remember(onClick, friend) { FriendClickAction(onClick, friend, 0) as () -> Unit }
    Card(
        modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).combinedClickableCompat(onClick = onOpen, onLongClick = onLongClick),
        shape = RoundedCornerShape(14.dp)
    ) {
        FriendActivityCard(friend, searchQuery, onClick, onOpen, friend.avatarUrl, expanded, onDetailsClick, onOpenNotePreview)()
    }
}

/**
 * A public profile in search and friend lists: the first commit's header (ProfileHeader: avatar,
 * name, PRO badge, "@username", then a spinner while [isMutual] (loading), "You" for the user's
 * own profile ([isFollowedByUser]), "Following" (to [onThirdClick]) while [isFollowing], else
 * "Follow" (to [onSecondaryClick])) on a card whose tap runs [onPrimaryClick]. A null [modifier]
 * is the plain one.
 */
@Composable
fun PublicProfileCard(
    user: PublicUserProfile,
    isFollowing: Boolean,
    isFollowedByUser: Boolean,
    isMutual: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onThirdClick: () -> Unit,
    modifier: Modifier?
) {
    Card(
        modifier = (modifier ?: Modifier).fillMaxWidth(),
        onClick = onPrimaryClick,
        shape = RoundedCornerShape(14.dp)
    ) {
        ProfileHeader(isMutual, isFollowedByUser, isFollowing, onThirdClick, onSecondaryClick, user, user.avatarUrl)
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun Modifier.combinedClickableCompat(onClick: () -> Unit, onLongClick: (() -> Unit)?): Modifier =
    combinedClickable(onClick = onClick, onLongClick = onLongClick)
