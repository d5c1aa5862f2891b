/*
 * Draws the playlist screen's header inside a lazy list item as a layered box: the cover image or
 * a theme gradient, a top row of action buttons, and a bottom block with the title, description
 * and track count. Whether the display cover URL is blank decides both the overlay brush and every
 * text colour. The buttons do little themselves: they set caller-owned MutableStates to true or
 * call the supplied callbacks, so the caller reacts to them. The overflow menu's open flag is
 * isLikedState, and the menu's items come from PlaylistMenuContent.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.getDisplayCoverUrl
import app.library.compose.AsyncImage
import app.theme.accentColor

/**
 * The MutableState fields belong to the caller. This class sets menuOpen, dialogOpen,
 * selectionState and isLikedState to true, but only the dropdown resets isLikedState, to false on
 * dismiss. sortLabelState is only read, and sortOrder is only passed on.
 */
class PlaylistHeader(

    private val playlist: Playlist,

    private val onBack: () -> Unit,

    private val menuOpen: MutableState<Boolean>,

    private val dialogOpen: MutableState<Boolean>,

    private val sortLabelState: MutableState<SortOrder>,

    private val isLikedState: MutableState<Boolean>,

    private val onPlayAll: (() -> Unit)?,

    private val isDownloading: Boolean,

    private val selectionState: MutableState<Boolean>,

    private val onAddTrack: () -> Unit,

    private val onShare: () -> Unit,

    private val onDelete: () -> Unit,

    private val onTrackClick: (Any) -> Unit,

    private val isSelectionMode: Boolean,

    private val sortOrder: MutableState<String>,

    private val onRemove: (() -> Unit)?

) {
/**
 * Reads sortLabelState and isLikedState directly, so a change to either recomposes the header.
 */
@Composable
        operator fun invoke(scope: LazyItemScope) {
            // Fixed 260dp box whose children stack in declaration order: cover first, overlay
            // above it, then the top row and the bottom column on top.
            Box(modifier = Modifier.fillMaxWidth().height(260.dp)) {
                                    // The image appears only for a non-blank cover URL; with a
                                    // blank one the box shows just the theme gradient.
                                    if (getDisplayCoverUrl(playlist).isNotBlank()) {
                                    AsyncImage(
                                        model = getDisplayCoverUrl(playlist),
                                        contentDescription = playlist.title,
                                        modifier = Modifier.fillMaxSize()
                                    )
                                }
                                // Dark overlay over the cover, theme gradient when there is no cover
                                val brush = if (getDisplayCoverUrl(playlist).isNotBlank()) {
                                // Alpha rises from 0.12 at the top to 0.9 at the bottom, so the
                                // cover is darkest behind the title block anchored at BottomStart.
                                Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.12f), Color.Black.copy(alpha = 0.38f), Color.Black.copy(alpha = 0.9f)))
                            } else {
                                // Without a cover, the gradient runs from primaryContainer down to
                                // the theme's background colour.
                                Brush.verticalGradient(listOf(MaterialTheme.colorScheme.primaryContainer, MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.colorScheme.background))
                            }
                            // This box is drawn after the image and fills the whole header, so it
                            // tints the cover instead of sitting behind it.
                            Box(modifier = Modifier.fillMaxSize().background(brush))

                            // coverBlank picks all three text colours. Over a cover they are white
                            // at alpha 1.0, 0.85 and 0.7; otherwise they are onBackground,
                            // onSurfaceVariant and outline.
                            val coverBlank = getDisplayCoverUrl(playlist).isBlank()
                            val titleColor = if (!coverBlank) Color.White else MaterialTheme.colorScheme.onBackground
                            val descriptionColor = if (!coverBlank) Color.White.copy(alpha = 0.85f) else MaterialTheme.colorScheme.onSurfaceVariant
                            val countColor = if (!coverBlank) Color.White.copy(alpha = 0.7f) else MaterialTheme.colorScheme.outline

                            // SpaceBetween pushes the back button to the start and the group of
                            // three action buttons to the end.
                            Row(
                                modifier = Modifier.fillMaxWidth().align(Alignment.TopStart).padding(16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                IconButton(onClick = onBack) {
                                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = titleColor)
                                }
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // The Search button only sets menuOpen to true; whatever opens
                                    // in response is driven by the caller observing that state.
                                    IconButton(onClick = { menuOpen.value = true }) {
                                        Icon(Icons.Default.Search, contentDescription = null, tint = titleColor)
                                    }
                                    // The list icon is accent-coloured for any sort other than
                                    // SortOrder.CUSTOM and uses titleColor for CUSTOM. Pressing it
                                    // only sets dialogOpen.
                                    IconButton(onClick = { dialogOpen.value = true }) {
                                        Icon(
                                            Icons.AutoMirrored.Filled.List,
                                            contentDescription = null,
                                            tint = if (sortLabelState.value != SortOrder.CUSTOM) accentColor() else titleColor
                                        )
                                    }
                                    // The Box anchors the DropdownMenu to the MoreVert button, and
                                    // isLikedState serves as the menu's expanded flag.
                                    Box {
                                        IconButton(onClick = { isLikedState.value = true }) {
                                            Icon(Icons.Default.MoreVert, contentDescription = null, tint = titleColor)
                                        }
                                        DropdownMenu(
                                            expanded = isLikedState.value,
                                            onDismissRequest = { isLikedState.value = false }
                                        ) {
                                            // PlaylistMenuContent is built from the header's own
                                            // values and then invoked with the DropdownMenu's
                                            // receiver, so its items are laid out inside the menu.
                                            // isLikedState is passed along with them.
                                            PlaylistMenuContent(
                                                onPlayAll,
                                                isDownloading,
                                                playlist,
                                                selectionState,
                                                onAddTrack,
                                                onShare,
                                                onDelete,
                                                onTrackClick,
                                                isSelectionMode,
                                                isLikedState,
                                                sortOrder
                                            )(this)
                                        }
                                    }
                                }
                            }

                            // Title row, description, refresh button, spacer and count row stack
                            // top to bottom in this column, pinned to the box's bottom-left
                            // corner.
                            Column(modifier = Modifier.align(Alignment.BottomStart).padding(horizontal = 16.dp, vertical = 16.dp)) {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        // weight(1f) gives the title the remaining width, so the
                                        // edit button stays at the row's end even when the title
                                        // is long.
                                        Text(
                                            text = playlist.title,
                                            modifier = Modifier.weight(1f),
                                            color = titleColor,
                                            fontWeight = FontWeight.Bold,
                                            style = MaterialTheme.typography.headlineLarge.copy(fontSize = 28.sp)
                                        )
                                        // Built-in playlists cannot be edited
                                        if (onPlayAll == null && playlist.id != "sonora_local_audio" && playlist.id != "sonora_downloads") {
                                            // Besides the id checks, the edit button also needs a
                                            // null onPlayAll. Pressing it only sets selectionState
                                            // to true.
                                            IconButton(onClick = { selectionState.value = true }) {
                                                Icon(Icons.Default.Edit, contentDescription = null, tint = titleColor)
                                            }
                                        }
                                    }
                                    // The spacer and the description are added together, so a
                                    // blank description leaves no 4dp gap.
                                    if (playlist.description.isNotBlank()) {
                                        Spacer(modifier = Modifier.height(4.dp))
                                        Text(
                                            text = playlist.description,
                                            color = descriptionColor,
                                            style = MaterialTheme.typography.bodyMedium
                                        )
                                    }
                                    // Only ids starting with "spotify_" get this refresh button,
                                    // and it passes the whole playlist to onTrackClick.
                                    if (playlist.id.startsWith("spotify_")) {
                                        TextButton(onClick = { onTrackClick(playlist) }) {
                                            Icon(Icons.Default.Refresh, contentDescription = null)
                                        }
                                    }
                                    // The spacer and the count row always render, even when the
                                    // description and refresh button are absent.
                                    Spacer(modifier = Modifier.height(6.dp))
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        // The singular is used for exactly one track: 1 gives "1
                                        // brano", while 0 or 12 give "0 brani" or "12 brani".
                                        Text(
                                            text = "${playlist.tracks.size} " + (if (playlist.tracks.size == 1) "brano" else "brani"),
                                            color = countColor,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                        // This uses the same test as the list icon tint: for any
                                        // non-CUSTOM sort, a bullet and the sort's label follow
                                        // the count in accent colour.
                                        if (sortLabelState.value != SortOrder.CUSTOM) {
                                            Text(
                                                text = " \u2022 " + sortLabelState.value.label,
                                                color = accentColor(),
                                                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium)
                                            )
                                        }
                                        // The visibility chip needs an onRemove callback, a null
                                        // onPlayAll and any id other than sonora_local_audio.
                                        // Clicking it calls onRemove.
                                        if (onRemove != null && onPlayAll == null && playlist.id != "sonora_local_audio") {
                                            Spacer(modifier = Modifier.width(10.dp))
                                            // A public playlist shows Share on primary at 0.15
                                            // alpha, and a private one shows Lock on
                                            // surfaceVariant. Either icon is tinted with
                                            // descriptionColor.
                                            Surface(
                                                modifier = Modifier.clickable { onRemove() },
                                                shape = RoundedCornerShape(12.dp),
                                                color = if (playlist.isPublic) {
                                                    MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)
                                                } else {
                                                    MaterialTheme.colorScheme.surfaceVariant
                                                }
                                            ) {
                                                Icon(
                                                    imageVector = if (playlist.isPublic) Icons.Default.Share else Icons.Default.Lock,
                                                    contentDescription = null,
                                                    tint = descriptionColor
                                                )
                                            }
                                        }
                                    }
                            }
            }
        }
}
