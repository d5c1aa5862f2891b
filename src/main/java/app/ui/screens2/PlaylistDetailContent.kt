/*
 * Draws the action row above a playlist's tracks, followed by an 8dp gap. On the left are optional
 * favourite and header buttons and a shuffle button; on the right is a large play or pause
 * floating button. Each click handler is a callable object built inside remember, so it is rebuilt
 * only when its inputs change. The heart icon reads playlist.tracks, but shuffle and play act on
 * items, so the two lists can differ.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.sonora.actions.SonoraAction
import app.theme.accentColor
import app.theme.cardColor
import app.theme.textPrimaryColor
import app.ui.PlaylistShareAction
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track

/**
 * When onOpenTrack or onHeaderClick is null, its button is hidden. onSave and onTrackSelected are
 * only passed on to the actions and may be null.
 */
class PlaylistDetailContent(
    private val editable: Boolean,
    private val showActions: Boolean,
    private val items: List<Track>,
    private val onDelete: () -> Unit,
    private val playlistId: String,
    private val onSave: ((List<Track>, Int) -> Unit)?,
    private val onShare: (Track, List<Track>) -> Unit,
    private val playlist: Playlist,
    private val onOpenTrack: ((List<Track>) -> Unit)?,
    private val onHeaderClick: (() -> Unit)?,
    private val isDark: Boolean,
    private val isCollaborative: Boolean,
    private val onTrackSelected: ((List<Track>) -> Unit)?,
    private val onRefresh: () -> Unit,
    private val hiddenTrackIds: Set<String>,
    private val likedTrackIds: Set<String>
) : @Composable (LazyItemScope) -> Unit {

    /**
     * Runs as a lazy item's content. The body never uses the item scope parameter.
     */
    @Composable
    override fun invoke(item: LazyItemScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The isNotEmpty guard is needed because all on an empty list is true: with no
                // tracks, allHidden stays false and the icon is not dimmed. With three tracks and
                // only two of their ids hidden, it is also false.
                val allHidden = playlist.tracks.isNotEmpty() &&
                    playlist.tracks.all { it.id in hiddenTrackIds }
                // True as soon as one track id is in likedTrackIds. For an empty playlist it is
                // false, which gives the outline icon.
                val anyLiked = playlist.tracks.any { it.id in likedTrackIds }

                // The local audio playlist never shows this button
                if (onOpenTrack != null && playlist.id != "sonora_local_audio") {
                    IconButton(
                        onClick = remember(playlist, onOpenTrack) {
                            // Keyed on playlist and onOpenTrack, so a new handler is made only
                            // when one of them changes.
                            PlaylistShareAction(playlist, onOpenTrack) as () -> Unit
                        },
                        enabled = playlist.tracks.isNotEmpty()
                    ) {
                        // A filled heart means at least one track is liked. The tint drops to 38%
                        // alpha only when every track is hidden; in all other cases it keeps the
                        // surrounding content color.
                        Icon(
                            imageVector = if (anyLiked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                            contentDescription = null,
                            tint = if (allHidden) {
                                LocalContentColor.current.copy(alpha = 0.38f)
                            } else {
                                LocalContentColor.current
                            }
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                }

                if (onHeaderClick != null) {
                    // In dark mode the button uses the theme's surface-variant colors and shows a
                    // check. Otherwise it uses the app's card and primary-text colors and shows a
                    // plus.
                    Button(
                        onClick = onHeaderClick,
                        shape = RoundedCornerShape(20),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (isDark) MaterialTheme.colorScheme.surfaceVariant else cardColor(),
                            contentColor = if (isDark) MaterialTheme.colorScheme.onSurfaceVariant else textPrimaryColor()
                        ),
                        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp)
                    ) {
                        Icon(
                            imageVector = if (isDark) Icons.Filled.Check else Icons.Filled.Add,
                            contentDescription = null,
                            modifier = Modifier.size(14.dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                }

                // Shuffle gets the accent tint only when the playlist is both collaborative and
                // editable.
                val isHighlighted = isCollaborative && editable
                // The handler is rebuilt when items, onTrackSelected or onRefresh change. The
                // button stays disabled while items is empty.
                IconButton(
                    onClick = remember(items, onTrackSelected, onRefresh) {
                        SonoraAction(items, onTrackSelected, onRefresh, 19)
                    },
                    enabled = items.isNotEmpty()
                ) {
                    Icon(
                        imageVector = Icons.Filled.Shuffle,
                        contentDescription = null,
                        tint = if (isHighlighted) accentColor() else LocalContentColor.current
                    )
                }
            }

            // isActive picks the Pause icon and is also passed to PlayFromTrackAction, so the icon
            // and the action depend on the same condition.
            val isActive = editable && showActions
            FloatingActionButton(
                containerColor = accentColor(),
                contentColor = MaterialTheme.colorScheme.onPrimary,
                shape = CircleShape,
                modifier = Modifier
                    .size(56.dp)
                    .shadow(
                        elevation = 12.dp,
                        shape = CircleShape,
                        ambientColor = accentColor(),
                        spotColor = accentColor()
                    ),
                onClick = remember(items, isActive, onDelete, editable, playlistId, onSave, onShare) {
                    // The remember keys cover every argument of the action, so any change to them
                    // produces a fresh handler.
                    PlayFromTrackAction(items, isActive, onDelete, editable, playlistId, onSave, onShare)
                }
            ) {
                Icon(
                    imageVector = if (isActive) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = null
                )
            }
        }

        // Adds 8dp below the row, before the next item.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
