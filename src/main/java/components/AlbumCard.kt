/*
 * Draws an album tile from three shared card parts: a square cover picture, a one-line title and a
 * muted subtitle line. The picture, title and subtitle helpers are internal, so other cards in
 * this package can reuse the same layout. The tile and its picture both clip to a 14 dp rounded
 * shape, so the click ripple and the cover share the same corners.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.library.compose.AsyncImage
import com.example.spotifyclone.model.Album

/** Album tile of a two-column row: square cover as wide as the slot, title, artist and year. */
@Composable
fun AlbumCard(album: Album, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Clipping comes before clickable so the press ripple stays inside the rounded corners, and
    // the bottom padding after clickable lies inside the clickable area.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(bottom = 6.dp),
    ) {
        CardPicture(album.coverUrl, album.title, RoundedCornerShape(14.dp))
        Spacer(Modifier.height(8.dp))
        CardTitle(album.title)
        // A blank year drops the separator: artist "A" with year "2001" gives "A · 2001", while
        // artist "A" with a blank year gives just "A".
        val subtitle = if (album.releaseYear.isBlank()) album.artist else "${album.artist} · ${album.releaseYear}"
        SubtitleLine(subtitle)
    }
}

/** A card's picture: square, as wide as the slot, in [shape], the surface variant while [url] is blank. */
@Composable
internal fun CardPicture(url: String, description: String, shape: Shape) {
    // The box itself sets the square size and the placeholder colour, so the slot keeps its height
    // before the image loads or when there is no image.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceVariant),
    ) {
        // A blank url loads nothing and leaves the surface-variant square showing.
        if (url.isNotBlank()) {
            // Crop fills the whole square and cuts off any part of a non-square cover that falls
            // outside it.
            AsyncImage(
                model = url,
                contentDescription = description,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/** A card's title: one semibold line. */
@Composable
internal fun CardTitle(text: String, textAlign: TextAlign? = null) {
    // A null textAlign leaves the alignment to the text's default.
    Text(
        text = text,
        style = MaterialTheme.typography.bodyLarge,
        fontWeight = FontWeight.SemiBold,
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = textAlign,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/** A muted small line under a title, cut with an ellipsis after [maxLines]. */
@Composable
internal fun SubtitleLine(text: String, maxLines: Int = 1) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}
