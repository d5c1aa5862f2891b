// The list screen of AlbumPlaybackLambda's kind 3 (the obfuscated s0.a_2.a), in its plainest form.
package app.ui.screens2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Back and close around [title] and [subtitle], a progress bar while [active], play and shuffle,
 * then the items of the four lists: a tap runs [onItemClick], a long press [onItemLongClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PlaybackListScreen(
    items: List<*>,
    primaryItems: List<*>,
    secondaryItems: List<*>,
    tertiaryItems: List<*>,
    active: Boolean,
    title: String?,
    subtitle: String?,
    onItemClick: (Any?) -> Unit,
    onBack: () -> Unit,
    onItemLongClick: (Any?) -> Unit,
    onPlay: () -> Unit,
    onShuffle: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier comes first and fillMaxSize is added after it. Top to bottom the
    // column holds the header row, an optional subtitle and progress bar, the play and shuffle
    // buttons, then the list.
    Column(modifier = modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            // A null title shows as empty text. weight(1f) gives the title all the width the two
            // icon buttons leave, which keeps close at the right edge.
            Text(title.orEmpty(), modifier = Modifier.weight(1f))
            IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = null) }
        }
        // Both null and an empty subtitle skip this line, so no blank padded row is drawn.
        if (!subtitle.isNullOrEmpty()) Text(subtitle, modifier = Modifier.padding(horizontal = 16.dp))
        // The bar is composed only while active is true and takes no space otherwise.
        if (active) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        Row(modifier = Modifier.padding(horizontal = 8.dp)) {
            // Play and shuffle only run their callbacks and never read the four lists.
            TextButton(onClick = onPlay) { Text("Riproduci") }
            TextButton(onClick = onShuffle) { Text("Casuale") }
        }
        // weight(1f) gives the list the height left under the fixed rows, so only the list
        // scrolls.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // The lists are joined in order: items, primary, secondary, tertiary. Sizes 2, 0, 3
            // and 1 give six rows, and an element in two lists shows twice. Each row is the
            // element's toString(), and null shows "null". Rows have no keys, so they are tracked
            // by position.
            items(items + primaryItems + secondaryItems + tertiaryItems) { item ->
                Text(
                    item.toString(),
                    modifier = Modifier.fillMaxWidth()
                        .combinedClickable(onClick = { onItemClick(item) }, onLongClick = { onItemLongClick(item) })
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                )
            }
        }
    }
}
