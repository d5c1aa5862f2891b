package app.ui.screens2

// The liked-songs page's pieces SectionLazyContent calls by forms no file holds: its banner and bar, loading row and track row.

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.library.compose.AsyncImage
import app.ui.components.HeartButton
import com.example.spotifyclone.model.Track

/**
 * The page's banner: TrackSectionItems' gradient banner ("Brani che ti piacciono", any section
 * past 1) over [items], whose button runs [headerContent].
 */
@Composable
fun LazyItemScope.TrackSectionItems(headerContent: () -> Unit, items: List<Track>) {
    TrackSectionItems(headerContent, items, 2).invoke(this, currentComposer, 0)
}

/**
 * The bar under the banner: the play button, which plays [items] in order ([onActionOne]).
 * [onItemClick], [onItemLongClick], [selectedIds] and [expandedIds] are the page's (the rows'
 * tap, options, liked and downloaded ids) and are not drawn here.
 */
@Composable
fun MediaItemRenderer(
    items: List<Track>,
    @Suppress("UNUSED_PARAMETER") onItemClick: (Track) -> Unit,
    @Suppress("UNUSED_PARAMETER") onItemLongClick: (Track) -> Unit,
    onActionOne: () -> Unit,
    @Suppress("UNUSED_PARAMETER") selectedIds: Set<String>,
    @Suppress("UNUSED_PARAMETER") expandedIds: Set<String>,
) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.End) {
        FilledIconButton(onClick = onActionOne, enabled = items.isNotEmpty(), modifier = Modifier.size(48.dp)) {
            Icon(Icons.Filled.PlayArrow, contentDescription = "Riproduci")
        }
    }
}

/** The row shown while the section has no tracks yet. */
@Composable
fun LoadingSectionContent() {
    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(28.dp), strokeWidth = 2.dp)
    }
}

/**
 * A liked track at its position in [items], its title in the accent while it plays (its id is
 * [sectionTitle]): a tap runs [onItemClick], a long press [onItemLongClick] (its options); its
 * heart unlikes it ([onRowClick] with its id); its menu downloads it ([onPlayNow]), opens its
 * artist ([onPlaylistClick] with its id), its album ([onNotificationClick] with its id) and its
 * options.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CuratedPlaylistRow(
    track: Track,
    items: List<Track>,
    sectionTitle: String,
    onPlaylistClick: (String) -> Unit,
    onRowClick: (List<String>) -> Unit,
    onNotificationClick: (String) -> Unit,
    onItemClick: (Track) -> Unit,
    onPlayNow: (Track) -> Unit,
    onItemLongClick: (Track) -> Unit,
) {
    val menu = remember { mutableStateOf(false) }
    ListItem(
        modifier = Modifier.combinedClickable(onClick = { onItemClick(track) }, onLongClick = { onItemLongClick(track) }),
        leadingContent = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("${items.indexOf(track) + 1}", modifier = Modifier.padding(end = 8.dp), style = MaterialTheme.typography.labelMedium)
                AsyncImage(
                    model = track.coverUrl,
                    contentDescription = track.title,
                    modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
            }
        },
        headlineContent = {
            Text(
                track.title,
                color = if (track.id == sectionTitle) MaterialTheme.colorScheme.primary else Color.Unspecified,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        supportingContent = { Text(track.artist, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        trailingContent = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                HeartButton(true) { onRowClick(listOf(track.id)) }
                Box {
                    IconButton(onClick = { menu.value = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "Opzioni") }
                    DropdownMenu(expanded = menu.value, onDismissRequest = { menu.value = false }) {
                        DropdownMenuItem(text = { Text("Scarica") }, onClick = { menu.value = false; onPlayNow(track) })
                        DropdownMenuItem(text = { Text("Vai all'artista") }, onClick = { menu.value = false; onPlaylistClick(track.id) })
                        DropdownMenuItem(text = { Text("Vai all'album") }, onClick = { menu.value = false; onNotificationClick(track.id) })
                        DropdownMenuItem(text = { Text("Altre opzioni") }, onClick = { menu.value = false; onItemLongClick(track) })
                    }
                }
            }
        }
    )
}
