/*
 * Draws one lazy-list row for the single playlist it holds. The object is itself the item-content
 * lambda, so Compose calls invoke with the item's scope. Title, cover and track count are read
 * from the playlist on each composition.
 */
package shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.library.compose.AsyncImage
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.getDisplayCoverUrl

/**
 * A library section's shortcut row for one playlist (LibraryListContent's list view, kind 6: the
 * playlist it is handed, such as the local files): its cover, title and track count; a tap runs
 * [onClick].
 */
class SectionContent(
    kind: Int,
    private val onClick: () -> Unit,
    private val playlist: Playlist,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * Runs inside the list item's composition; the row sizes itself with fillMaxWidth rather than
     * through the scope.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Padding comes before clip and clickable, so the 10dp gap below the row is neither
        // clipped nor tappable, and the tap ripple stays inside the 16dp rounded corners.
        Row(
            Modifier.fillMaxWidth().padding(bottom = 10.dp).clip(RoundedCornerShape(16.dp)).clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The surfaceVariant background shows through until the cover loads, or where it is
            // transparent; Crop fills the 60dp square without letterboxing.
            AsyncImage(
                model = getDisplayCoverUrl(playlist),
                contentDescription = playlist.title,
                modifier = Modifier.size(60.dp).clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(14.dp))
            // weight(1f) gives the text column whatever width is left after the 60dp cover and
            // 14dp gap, so long titles ellipsize instead of widening the row.
            Column(Modifier.weight(1f)) {
                Text(playlist.title, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // The count is tracks.size with a fixed plural, so 12 tracks read "12 brani" and
                // one track reads "1 brani".
                Text("${playlist.tracks.size} brani", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
