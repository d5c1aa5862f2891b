/*
 * Draws a friend row when an instance is invoked. The row holds a round avatar with an optional
 * listening dot, the name with an optional PRO badge, the username, an action button and an
 * overflow menu, with an optional last-track strip beneath. Whether actionLabel is non-blank
 * decides both what the button calls and how it is coloured. The menu's open flag lives in
 * expandedState, which the caller supplies. The icon button and both menu items write to it, and
 * the menu reads it. user.isListening switches the dot, the strip's wording and its tint together.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.library.compose.AsyncImage
import coil.request.ImageRequest
import com.example.spotifyclone.model.FriendUser
import app.ui.components.InitialsAvatar
import app.ui.components.NameAvatar
import app.theme.AuroraColors

/**
 * All inputs arrive through the constructor. The card keeps no state of its own beyond reading and
 * writing the caller-owned expandedState.
 */
class FriendActivityCard(
    val user: FriendUser,
    val actionLabel: String?,
    val onClick: (String) -> Unit,
    val onOpen: () -> Unit,
    val imageUrl: String,
    val expandedState: MutableState<Boolean>,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit
) {

    /**
     * Because invoke is an operator, a caller draws the card with card().
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(14.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box {
                    // The initials are placed first and the image after them in the same clipped
                    // Box, so the image stacks on top. The initials stay visible wherever the
                    // image draws nothing, and they are the only content when imageUrl is blank.
                    Box(
                        modifier = Modifier.size(48.dp).clip(CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        InitialsAvatar(
                            name = user.effectiveDisplayName,
                            modifier = Modifier.fillMaxSize()
                        )

                        // isNotBlank rejects both "" and whitespace-only URLs, so in those cases
                        // no image request is built at all.
                        if (imageUrl.isNotBlank()) {
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(imageUrl)
                                    .crossfade(true)
                                    .size(92, 92)
                                    .build(),
                                contentDescription = user.effectiveDisplayName,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }

                    if (user.isListening) {
                        // "listening" dot in the avatar's bottom-end corner
                        Box(
                            modifier = Modifier
                                .size(13.dp)
                                .background(Color(4279374868L), CircleShape)
                                .padding(2.dp)
                                .align(Alignment.BottomEnd)
                        ) {
                            Box(Modifier.fillMaxSize().background(AuroraColors.accent(), CircleShape))
                        }
                    }
                }

                Spacer(Modifier.width(12.dp))

                // weight(1f) gives this column whatever width is left after the button and the
                // menu icon. Long names therefore shrink here rather than push those controls off
                // the row.
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A single line with Ellipsis cuts a long display name with "…" instead of
                        // wrapping it.
                        Text(
                            text = user.effectiveDisplayName,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyLarge.copy(
                                color = AuroraColors.textPrimary(),
                                fontWeight = FontWeight.SemiBold
                            )
                        )

                        if (user.isPro) {
                            Spacer(Modifier.width(6.dp))
                            NameAvatar("PRO", Modifier)
                        }
                    }

                    Text(
                        text = "@" + user.username,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall.copy(color = AuroraColors.textSecondary())
                    )
                }

                // The lambda is rebuilt only when actionLabel, onClick or onOpen changes. A
                // non-blank label calls onClick(label). A null, "" or "  " label falls back to
                // onOpen().
                val onButtonClick = remember(actionLabel, onClick, onOpen) {
                    {
                        if (!actionLabel.isNullOrBlank()) onClick(actionLabel) else onOpen()
                    }
                }
                // This is the same non-blank test the click handler uses, so the accent-tinted
                // colours always appear together with the onClick path, and the fallback colours
                // with onOpen.
                val containerColor = if (actionLabel != null && actionLabel.isNotBlank()) {
                    AuroraColors.accent().copy(alpha = 0.2f)
                } else {
                    Color(4280427555L)
                }
                val contentColor = if (actionLabel != null && actionLabel.isNotBlank()) {
                    AuroraColors.accent()
                } else {
                    AuroraColors.buttonContent()
                }
                Button(
                    onClick = onButtonClick,
                    modifier = Modifier.height(34.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
                    contentPadding = PaddingValues(10.dp, 4.dp, 10.dp, 4.dp)
                ) {
                    // A null label shows empty button text, and the button still stays tappable
                    // and calls onOpen.
                    Text(actionLabel ?: "")
                }

                Box {
                    // Setting the shared flag to true is all that is needed to open the menu. The
                    // read below picks up the change on recomposition.
                    val openMenu = remember { { expandedState.value = true } }
                    IconButton(onClick = openMenu, modifier = Modifier.size(32.dp)) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                    }
                    // Reading expandedState.value during composition subscribes this scope. Writes
                    // from openMenu, closeMenu or the items then recompose it with the new value.
                    val expanded = expandedState.value
                    val closeMenu = remember { { expandedState.value = false } }
                    // A dismiss request, such as a tap outside the menu, only clears the flag and
                    // calls neither callback.
                    DropdownMenu(expanded = expanded, onDismissRequest = closeMenu) {
                        // Each item clears the flag before calling its callback, so the menu is
                        // already marked closed when onPrimaryClick or onSecondaryClick runs.
                        DropdownMenuItem(
                            text = { Text("Play") },
                            onClick = {
                                expandedState.value = false
                                onPrimaryClick()
                            }
                        )
                        DropdownMenuItem(
                            text = { Text("More") },
                            onClick = {
                                expandedState.value = false
                                onSecondaryClick()
                            }
                        )
                    }
                }
            }

            // The strip appears only when lastTrack is non-null and its title is non-blank. The
            // artist is optional and checked separately below.
            val lastKey = user.lastTrack
            if (lastKey != null && lastKey.title.isNotBlank()) {
                Spacer(Modifier.height(10.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(4280230432L))
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Filled.MusicNote,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = if (user.isListening) AuroraColors.accent() else AuroraColors.textSecondary()
                    )
                    Spacer(Modifier.width(6.dp))
                    // The prefix text and its colour both switch on isListening, matching the icon
                    // tint above, so the strip reads as current or past listening.
                    Text(
                        text = if (user.isListening) {
                            "In ascolto: "
                        } else {
                            "Ultimo ascolto: "
                        },
                        color = if (user.isListening) AuroraColors.accent() else AuroraColors.textSecondary(),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Text(
                        text = lastKey.title + if (lastKey.artist.isNotBlank()) " • " + lastKey.artist else "",
                        color = AuroraColors.textPrimary(),
                        fontSize = 11.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
