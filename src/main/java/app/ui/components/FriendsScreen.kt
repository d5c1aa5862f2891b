package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.artist.PlaylistImportLambda2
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
 * A friend in the friends list: avatar, name (the part matching [searchQuery] in bold), what the
 * friend is listening to. A tap passes the friend's username to [onClick]; [onLongClick] (when
 * given) on a long press; the info button opens the details, the note opens its preview.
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
    Row(
        modifier = modifier.personRow(onClick = { onClick(friend.username) }, onLongClick = onLongClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        InitialsAvatar(friend.effectiveDisplayName, Modifier.size(44.dp))
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val name = friend.effectiveDisplayName
                val at = if (searchQuery.isBlank()) -1 else name.indexOf(searchQuery.trim(), ignoreCase = true)
                Text(
                    text = if (at < 0) androidx.compose.ui.text.AnnotatedString(name) else androidx.compose.ui.text.buildAnnotatedString {
                        append(name.substring(0, at))
                        pushStyle(androidx.compose.ui.text.SpanStyle(fontWeight = FontWeight.ExtraBold))
                        append(name.substring(at, at + searchQuery.trim().length))
                        pop()
                        append(name.substring(at + searchQuery.trim().length))
                    },
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                if (friend.isPro) {
                    Spacer(Modifier.width(6.dp))
                    NameAvatar("PRO", Modifier)
                }
            }
            val track = friend.lastTrack
            if (friend.isListening && track != null) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.combinedClickableCompat(onClick = onOpenNotePreview, onLongClick = null)
                ) {
                    Icon(Icons.Filled.MusicNote, contentDescription = null, modifier = Modifier.size(14.dp), tint = MaterialTheme.colorScheme.primary)
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = if (track.artist.isBlank()) track.title else track.title + " · " + track.artist,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            } else {
                HandleLine("@" + friend.username)
            }
        }
        IconButton(onClick = onDetailsClick) {
            Icon(Icons.Filled.Info, contentDescription = "Dettagli")
        }
    }
}

/**
 * A public profile in search and friend lists: avatar, name, counts, and the follow state.
 * [onPrimaryClick] opens the profile, [onSecondaryClick] follows or unfollows, [onThirdClick]
 * is the second button (shown for mutual friends). A null [modifier] is the plain one.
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
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            InitialsAvatar(user.effectiveDisplayName, Modifier.size(52.dp))
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(user.effectiveDisplayName, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (user.isPro) {
                        Spacer(Modifier.width(6.dp))
                        NameAvatar("PRO", Modifier)
                    }
                }
                HandleLine("@" + user.username + " · " + user.publicPlaylistsCount + " playlist")
                if (isFollowedByUser && !isMutual) {
                    Text("Ti segue", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
                }
            }
            Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                if (isFollowing) {
                    OutlinedButton(onClick = onSecondaryClick) { Text(if (isMutual) "Amici" else "Segui già") }
                } else {
                    Button(onClick = onSecondaryClick) { Text(if (isFollowedByUser) "Ricambia" else "Segui") }
                }
                if (isMutual) {
                    OutlinedButton(onClick = onThirdClick) { Text("Messaggio") }
                }
            }
        }
    }
}

/** A person's row in the friends lists: full width, rounded, tappable, padded. */
private fun Modifier.personRow(onClick: () -> Unit, onLongClick: (() -> Unit)?): Modifier =
    fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .combinedClickableCompat(onClick = onClick, onLongClick = onLongClick)
        .padding(horizontal = 12.dp, vertical = 8.dp)

/** The "@username" line under a person's name. */
@Composable
private fun HandleLine(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        maxLines = 1
    )
}

@OptIn(ExperimentalFoundationApi::class)
private fun Modifier.combinedClickableCompat(onClick: () -> Unit, onLongClick: (() -> Unit)?): Modifier =
    combinedClickable(onClick = onClick, onLongClick = onLongClick)
