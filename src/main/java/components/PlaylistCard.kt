/*
 * Renders one library playlist as a grid tile: square cropped cover, one-line title, and a
 * singular or plural track count, with both tap and long-press handling. Tile is a static function
 * that receives the caller's Composer rather than being composable itself, so its whole body goes
 * through app.ui.screens.runWith with that Composer.
 */
package components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.library.compose.AsyncImage
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.getDisplayCoverUrl

/** A library playlist as a grid tile (PlaylistListContent's grid rows, two to a row). */
object PlaylistCard {
    /**
     * Cover, title and track count; a tap runs [onClick], a long press [onLongClick]. The caller
     * passes its Composer and changed flags; the tile runs with that Composer.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun Tile(
        playlist: Playlist,
        onClick: () -> Unit,
        onLongClick: () -> Unit,
        modifier: Modifier,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = app.ui.screens.runWith(composer) {
        // The caller's modifier comes first, so its size frames the tile; clip precedes
        // combinedClickable so the press indication keeps the 14dp corners.
        Column(
            modifier
                .clip(RoundedCornerShape(14.dp))
                .combinedClickable(onClick = onClick, onLongClick = onLongClick)
        ) {
            // fillMaxWidth with aspectRatio(1f) makes the cover a square as wide as the tile, and
            // Crop fills it. The surfaceVariant background shows wherever the image draws nothing.
            AsyncImage(
                model = getDisplayCoverUrl(playlist),
                contentDescription = playlist.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(14.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.height(8.dp))
            // One line with an ellipsis, so a long title does not make this tile taller than its
            // neighbour.
            Text(playlist.title, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Only a count of exactly one takes the singular: 0 gives "0 brani", 1 gives "1
            // brano", 12 gives "12 brani".
            val count = playlist.tracks.size
            Text(
                if (count == 1) "1 brano" else "$count brani",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
