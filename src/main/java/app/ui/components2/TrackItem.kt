@file:JvmName("TrackItems")
@file:OptIn(ExperimentalFoundationApi::class)

package app.ui.components2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.LibraryAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.displayCoverUrl

/**
 * Track row of a selectable list: a tap plays, a long press toggles the selection (a selected row
 * shows a check). The like, move and add-to-library buttons show only when their action is given;
 * the close button removes the track.
 */
@Composable
fun TrackItem(
    track: Track,
    isPlaying: Boolean,
    isSelected: Boolean,
    onToggleSelection: () -> Unit,
    onPlay: () -> Unit,
    onRemove: () -> Boolean,
    onToggleLike: (() -> Unit)?,
    onMove: (() -> Unit)?,
    onAddToLibrary: (() -> Unit)?,
) {
    val primary = MaterialTheme.colorScheme.primary
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(if (isSelected) primary.copy(alpha = 0.12f) else Color.Transparent)
            .combinedClickable(onClick = onPlay, onLongClick = onToggleSelection)
            .padding(horizontal = 6.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isSelected) {
            Icon(Icons.Filled.CheckCircle, contentDescription = "Selezionato", tint = primary, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
        }
        AsyncImage(
            model = track.displayCoverUrl,
            contentDescription = track.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)),
        )
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(
                track.title,
                color = if (isPlaying) primary else MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                track.artist,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        if (onToggleLike != null) {
            IconButton(onClick = onToggleLike) {
                Icon(Icons.Filled.Favorite, contentDescription = "Mi piace", tint = if (track.isLiked) primary else MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        if (onAddToLibrary != null) {
            IconButton(onClick = onAddToLibrary) { Icon(Icons.Filled.LibraryAdd, contentDescription = "Aggiungi alla libreria") }
        }
        if (onMove != null) {
            IconButton(onClick = onMove) { Icon(Icons.Filled.DragHandle, contentDescription = "Sposta") }
        }
        IconButton(onClick = { onRemove() }) { Icon(Icons.Filled.Close, contentDescription = "Rimuovi") }
    }
}
