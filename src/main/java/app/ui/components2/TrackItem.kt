/*
 * Draws a selectable track row on top of TrackRowLayout, passing it a combined tap and long-press
 * modifier, a leading check badge and a trailing strip of icon buttons. Inside TrackRowLayout,
 * isPlaying tints the title and isSelected tints the row's background. Each optional action is a
 * nullable lambda, so a caller hides a button by passing null; the close button is always drawn.
 */
@file:JvmName("TrackItems")
@file:OptIn(ExperimentalFoundationApi::class)

package app.ui.components2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.LibraryAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.spotifyclone.model.Track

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
    // Read once so that the badge and the like icon share the theme's primary colour.
    val primary = MaterialTheme.colorScheme.primary
    // combinedClickable is what lets one modifier carry both the tap and the long press, and it is
    // the reason for the file-level opt-in to the experimental foundation API.
    TrackRowLayout(track, isPlaying, isSelected, Modifier.combinedClickable(onClick = onPlay, onLongClick = onToggleSelection), leading = {
        if (isSelected) {
            // The badge adds 20 dp plus the 8 dp spacer, so a selected row's cover sits 28 dp
            // further right than an unselected one.
            Icon(Icons.Filled.CheckCircle, contentDescription = "Selezionato", tint = primary, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
        }
    }) {
        if (onToggleLike != null) {
            IconButton(onClick = onToggleLike) {
                // The tint follows track.isLiked, so the heart changes colour only when the caller
                // hands in a Track whose flag has changed.
                Icon(Icons.Filled.Favorite, contentDescription = "Mi piace", tint = if (track.isLiked) primary else MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        if (onAddToLibrary != null) {
            IconButton(onClick = onAddToLibrary) { Icon(Icons.Filled.LibraryAdd, contentDescription = "Aggiungi alla libreria") }
        }
        if (onMove != null) {
            IconButton(onClick = onMove) { Icon(Icons.Filled.DragHandle, contentDescription = "Sposta") }
        }
        // onRemove returns a Boolean that IconButton's onClick cannot take, so this wrapper calls
        // it and drops the result.
        IconButton(onClick = { onRemove() }) { Icon(Icons.Filled.Close, contentDescription = "Rimuovi") }
    }
}
