/*
 * Draws a track row for lists where a tap plays and a long press goes to the caller, on top of
 * TrackRowLayout. The selected flag is passed as TrackRowLayout's isPlaying and false as its
 * isSelected. As a result, selection tints only the title and the background always stays
 * transparent. The check badge needs both showSelectionBadge and isSelected. Optional buttons
 * appear only for non-null lambdas, in the order details, add and remove, and the more button
 * always comes last.
 */
package app.ui.components2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.RemoveCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.spotifyclone.model.Track

/**
 * A track row with its actions, as MixedItemContent's track list draws it: a tap plays
 * ([onPrimaryClick]), a long press goes to [onLongClick]; the current track is highlighted and,
 * with [showSelectionBadge], marked. Details, add to playlist and remove buttons show when given;
 * the last button is [onSecondaryClick] (more).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TrackItem(
    track: Track,
    isSelected: Boolean,
    showSelectionBadge: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onLongClick: () -> Unit,
    onDetailsClick: (() -> Unit)?,
    onAddToPlaylistClick: (() -> Unit)?,
    onRemoveFromPlaylistClick: (() -> Unit)?,
) {
    val primary = MaterialTheme.colorScheme.primary
    // Argument position matters because TrackRowLayout's second and third parameters are isPlaying
    // and isSelected. This call therefore highlights through the title colour and never through
    // the background.
    TrackRowLayout(track, isSelected, false, Modifier.combinedClickable(onClick = onPrimaryClick, onLongClick = onLongClick), leading = {
        if (showSelectionBadge && isSelected) {
            Icon(Icons.Filled.CheckCircle, contentDescription = "Selezionato", tint = primary, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
        }
    }) {
        if (onDetailsClick != null) {
            IconButton(onClick = onDetailsClick) { Icon(Icons.Filled.Info, contentDescription = "Dettagli") }
        }
        if (onAddToPlaylistClick != null) {
            IconButton(onClick = onAddToPlaylistClick) { Icon(Icons.AutoMirrored.Filled.PlaylistAdd, contentDescription = "Aggiungi a playlist") }
        }
        if (onRemoveFromPlaylistClick != null) {
            IconButton(onClick = onRemoveFromPlaylistClick) { Icon(Icons.Filled.RemoveCircleOutline, contentDescription = "Rimuovi dalla playlist") }
        }
        // Drawn whatever the nullable actions are, so every row has at least this one trailing
        // button.
        IconButton(onClick = onSecondaryClick) { Icon(Icons.Filled.MoreVert, contentDescription = "Altro") }
    }
}
