package app.ui.screens2

// The liked-songs page's pieces SectionLazyContent calls by forms no file holds: its banner and bar, loading row and track row.

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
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
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.library.compose.AsyncImage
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
 * The bar under the banner: the count of [items] (and of [selectedIds] while some are selected),
 * shuffle ([onActionOne]) and play, which starts the first track ([onItemClick]; held:
 * [onItemLongClick]). [expandedIds] are the tracks whose rows are open; the bar counts them too.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MediaItemRenderer(
    items: List<Track>,
    onItemClick: (Track) -> Unit,
    onItemLongClick: (Track) -> Unit,
    onActionOne: () -> Unit,
    selectedIds: Set<String>,
    expandedIds: Set<String>,
) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        var count = "${items.size} brani"
        if (selectedIds.isNotEmpty()) count += " \u2022 ${selectedIds.size} selezionati"
        if (expandedIds.isNotEmpty()) count += " \u2022 ${expandedIds.size} aperti"
        Text(count, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.weight(1f))
        IconButton(onClick = onActionOne, enabled = items.isNotEmpty()) {
            Icon(Icons.Filled.Shuffle, contentDescription = "Casuale")
        }
        val first = items.firstOrNull()
        Box(
            Modifier.size(48.dp).clip(RoundedCornerShape(50)).background(MaterialTheme.colorScheme.primary).combinedClickable(
                enabled = first != null,
                onClick = { if (first != null) onItemClick(first) },
                onLongClick = { if (first != null) onItemLongClick(first) }
            ),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Filled.PlayArrow, contentDescription = "Riproduci", tint = MaterialTheme.colorScheme.onPrimary)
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
 * A track of the section ([sectionTitle]) at its position in [items]: a tap runs [onItemClick],
 * a long press [onItemLongClick]; its menu plays it next ([onPlayNow]), adds it to a playlist
 * ([onPlaylistClick] with its id), shares it ([onNotificationClick] with its id) and removes it
 * from the section ([onRowClick] with its id).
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
        headlineContent = { Text(track.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        supportingContent = { Text(track.artist, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        trailingContent = {
            Box {
                IconButton(onClick = { menu.value = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "Opzioni") }
                DropdownMenu(expanded = menu.value, onDismissRequest = { menu.value = false }) {
                    DropdownMenuItem(text = { Text("Riproduci subito dopo") }, onClick = { menu.value = false; onPlayNow(track) })
                    DropdownMenuItem(text = { Text("Aggiungi a playlist") }, onClick = { menu.value = false; onPlaylistClick(track.id) })
                    DropdownMenuItem(text = { Text("Condividi") }, onClick = { menu.value = false; onNotificationClick(track.id) })
                    DropdownMenuItem(text = { Text("Rimuovi da $sectionTitle") }, onClick = { menu.value = false; onRowClick(listOf(track.id)) })
                }
            }
        }
    )
}
