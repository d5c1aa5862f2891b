/*
 * Shows an artist as a tappable tile: a circular picture over the centred name, inside a column
 * clipped to rounded corners.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.spotifyclone.model.Artist

/** Artist tile of a two-column row: round picture as wide as the slot, name under it. */
@Composable
fun ArtistCard(artist: Artist, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // clip precedes clickable, so the press ripple stays inside the 14dp corners; padding follows
    // clickable, so the bottom 6dp is part of the tap area.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(bottom = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The name goes in as well as the URL, with CircleShape making the picture round.
        CardPicture(artist.imageUrl, artist.name, CircleShape)
        Spacer(Modifier.height(8.dp))
        CardTitle(artist.name, TextAlign.Center)
    }
}
