/*
 * Draws one compact track row inside a list: a leading 36dp box, a 46dp cropped cover, one line
 * each of title and artist, and in normal mode a like button plus an overflow menu. selectionMode
 * picks what the leading box holds and removes the trailing buttons. All actions go back to the
 * caller through callbacks. The overflow menu's open flag lives in the caller-supplied
 * MutableState, which the more button, the dismiss handler and TrackMenuItems all share.
 */
package app.ui.screens2

import app.theme.AuroraColors
import app.theme.AuroraFontFamily
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.library.compose.AsyncImage
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.displayCoverUrl

/**
 * Compact track row:
 * [Checkmark | DragHandle] . Cover . [Title . Artist] . [LikeButton? . MoreMenu?]
 *
 * - In [selectionMode] a checkmark replaces the drag handle and the trailing buttons are hidden.
 * - [dragHandleModifier] is applied to the drag handle box.
 * - [isReorderable] highlights the drag handle in primary color.
 * - [expandedState] controls the overflow menu.
 */
@Composable
private fun TrackRow(
    track: Track,
    isReorderable: Boolean = false,
    dragHandleModifier: Modifier = Modifier,
    isLiked: Boolean,
    expandedState: MutableState<Boolean>,
    onPlay: () -> Unit,
    onDownload: () -> Unit,
    onShare: () -> Unit,
    onRemove: () -> Unit,
    selectionMode: Boolean = false,
    isSelected: Boolean = false,
    onToggleLike: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 12.dp,
                vertical = 8.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ============ Selection / Drag handle ============
        if (selectionMode) {
            // Both modes use the same 36dp box, so the cover and text do not shift sideways when
            // selection mode is turned on or off.
            Box(
                modifier = Modifier.size(36.dp),
                contentAlignment = Alignment.Center
            ) {
                // isSelected is read only here, so it has no visible effect outside selection
                // mode.
                Icon(
                    imageVector = if (isSelected) AppIcons.check() else Icons.Filled.RadioButtonUnchecked,
                    contentDescription = if (isSelected) "Deseleziona" else "Seleziona",
                    modifier = Modifier.size(22.dp),
                    tint = if (isSelected) AuroraColors.Primary else Color(0xFF8E9192)
                )
            }
        } else {
            // The caller's modifier comes first and size is applied after it, so whatever it adds
            // (such as a drag gesture) covers the whole 36dp box, not just the 20dp icon.
            Box(
                modifier = dragHandleModifier.size(36.dp),
                contentAlignment = Alignment.Center
            ) {
                // isReorderable only changes the tint. Whether dragging works depends solely on
                // dragHandleModifier.
                Icon(
                    imageVector = AppIcons.dragHandle(),
                    contentDescription = "Trascina per riordinare",
                    modifier = Modifier.size(20.dp),
                    tint = if (isReorderable) AuroraColors.Primary else Color(0xFF8E9192)
                )
            }
        }

        Spacer(Modifier.width(6.dp))

        // ============ Cover ============
        AsyncImage(
            model = track.displayCoverUrl,
            contentDescription = track.title,
            modifier = Modifier
                .size(46.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )

        // The weighted column next takes all width left after the fixed parts: 36 + 6 + 46 + 12 =
        // 100dp, plus 64dp for the two trailing buttons outside selection mode, inside 24dp of
        // horizontal padding.
        Spacer(Modifier.width(12.dp))

        // ============ Title / Artist ============
        Column(modifier = Modifier.weight(1f)) {
            // A single line with ellipsis keeps every row the same height, however long the title
            // or artist is.
            Text(
                text = track.title,
                color = AuroraColors.TextPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AuroraFontFamily
                )
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = track.artist,
                color = AuroraColors.TextSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall.copy(
                    fontFamily = AuroraFontFamily
                )
            )
        }

        // ============ Like button / Overflow menu ============
        if (!selectionMode) {
            // In selection mode the like and more buttons are left out, so taps cannot change
            // likes or open the menu, and the text column stretches to the row end.
            IconButton(
                onClick = onToggleLike,
                modifier = Modifier.size(32.dp)
            ) {
                // The button does not change isLiked itself. The icon only updates when the caller
                // reacts to onToggleLike and passes a new isLiked.
                LikeIcon(isLiked = isLiked)
            }
            // Wrapping the button and the menu in one Box anchors the DropdownMenu to the more
            // button's position.
            Box {
                // Opening only writes true into the caller's state. If the same MutableState were
                // shared by several rows, all their menus would open together.
                IconButton(
                    onClick = { expandedState.value = true },
                    modifier = Modifier.size(32.dp)
                ) {
                    Icon(
                        imageVector = AppIcons.more(),
                        contentDescription = null
                    )
                }
                // onDismissRequest, for example a tap outside the menu, writes false back to the
                // same state, which closes the menu on the next recomposition.
                DropdownMenu(
                    expanded = expandedState.value,
                    onDismissRequest = { expandedState.value = false },
                    modifier = Modifier.background(Color(0xFF1E201F))
                ) {
                    // TrackMenuItems gets the same state object that the button and the dismiss
                    // handler write, along with the four action callbacks.
                    TrackMenuItems(
                        onPlay = onPlay,
                        onDownload = onDownload,
                        onShare = onShare,
                        onRemove = onRemove,
                        expandedState = expandedState
                    )
                }
            }
        }
    }
}
