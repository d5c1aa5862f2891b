/*
 * Draws an artist's avatar as a circle of the given size. It shows the loaded picture when the
 * artist has an image URL, otherwise a centered person icon on the surface-variant color.
 */
package app.ui.artist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.library.compose.AsyncImage
import com.example.spotifyclone.model.Artist

/** The artist's round picture, [sizeDp] wide; a person icon while there is none. */
@Composable
fun ArtistCard(artist: Artist, sizeDp: Int) {
    // The background lies under the clip, so the icon and a still-loading image both sit on a
    // round surface-variant disc.
    Box(
        modifier = Modifier
            .size(sizeDp.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center,
    ) {
        // An empty or whitespace-only URL counts as no picture.
        if (artist.imageUrl.isBlank()) {
            Icon(Icons.Filled.Person, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        } else {
            // Crop fills the whole circle, cutting off the picture's overflow instead of leaving
            // bands.
            AsyncImage(model = artist.imageUrl, contentDescription = artist.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}
