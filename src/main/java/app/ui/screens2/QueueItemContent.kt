/*
 * Draws the inside of one party queue row: a cover image or placeholder, a title line, and a line
 * with the artist and who added the track. When highlighted, it adds an overflow menu button and a
 * second icon button. ReorderableQueueRow builds this class, passing its enabled flag as
 * highlighted and its reorder scope as scope. The play, move and remove callbacks are not called
 * here; they only reach QueueItemMenu.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components2.ImportIcons
import app.library.compose.AsyncImage
import com.example.spotifyclone.party.PartyQueueItem
import com.example.spotifyclone.party.PartyUiState

class QueueItemContent(
    val item: PartyQueueItem,
    val highlighted: Boolean,
    val scope: K8.q_2,
    val isCurrent: Boolean,
    val onPlay: (PartyQueueItem) -> Unit,
    val uiState: PartyUiState,
    val onMove: (Any?, Any?, Any?) -> Unit,
    val onRemove: (PartyQueueItem) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            // A blank URL, whether empty or only whitespace, shows the placeholder instead of
            // trying to load an image.
            if (item.track.coverUrl.isNotBlank()) {
                AsyncImage(
                    model = item.track.coverUrl,
                    contentDescription = item.track.title,
                    modifier = Modifier.size(44.dp).clip(RoundedCornerShape(8.dp)),
                )
            } else {
                // Placeholder shown when the track has no cover
                Box(
                    modifier = Modifier.size(44.dp).clip(RoundedCornerShape(8.dp)).background(Color(0xFF2A2A29)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = ImportIcons.coverPlaceholder(),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = Color(0xFF8E9192),
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The weighted, filling column takes the width left after the 44dp cover, the 12dp
            // spacer and any buttons. Long texts then ellipsize instead of pushing the buttons out
            // of the row.
            Column(modifier = Modifier.weight(1f, true)) {
                // Color.Unspecified lets Text fall back to the style's color and then the ambient
                // content color. Only the current item is tinted with the theme's primary color.
                Text(
                    text = item.track.title,
                    color = if (isCurrent) MaterialTheme.colorScheme.primary else Color.Unspecified,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                )
                // The secondary line joins artist and addedByName with a fixed separator text. An
                // empty addedByName still leaves the separator visible.
                Text(
                    text = item.track.artist + " · da " + item.addedByName,
                    color = Color(0xFF8E9192),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // When highlighted is false, neither the menu nor the second button is composed.
            if (highlighted) {
                // The remembered state survives recomposition while highlighted stays true.
                // Leaving the branch drops it, so the menu reopens closed.
                val expanded = remember { mutableStateOf(false) }
                // The Box wraps both the button and the menu so the dropdown anchors next to the
                // button.
                Box {
                    IconButton(
                        onClick = { expanded.value = true },
                        modifier = Modifier.size(32.dp),
                    ) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                    }
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false },
                        modifier = Modifier.background(Color(0xFF1F201F)),
                    ) {
                        // QueueItemMenu gets the same expanded state the button sets, along with
                        // the callbacks. The trailing call invokes it inside the menu's content
                        // scope.
                        QueueItemMenu(isCurrent, onPlay, item, uiState, onMove, onRemove, expanded)()
                    }
                }
                // Drag handle for reordering the queue
                IconButton(
                    onClick = {},
                    modifier = Z7.a_2.r(scope, Modifier.size(32.dp), null, null, 15),
                ) {
                    Icon(imageVector = Icons.Default.Menu, contentDescription = null)
                }
            }
        }
    }
}
