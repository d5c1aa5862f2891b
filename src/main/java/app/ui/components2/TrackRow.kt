/*
 * Lays out one track as a rounded row: an optional leading slot, a cover image, a column with
 * title and artist, and an optional trailing slot. TrackRow and both TrackItem overloads in this
 * package go through TrackRowLayout. Each caller passes its own click modifier and chooses how its
 * flags map onto the title tint and the background tint.
 */
package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.displayCoverUrl

/** Plain track row, 280 dp wide (TrackItemContent lays it in horizontal lists): cover, title and artist; a tap runs [onTrackSelected]; [isSelected] (the track now playing) tints it. */
@Composable
fun TrackRow(track: Track, isSelected: Boolean, onTrackSelected: () -> Unit) {
    // isSelected fills both flags, so the track now playing gets the primary-coloured title and
    // the tinted background together.
    TrackRowLayout(track, isSelected, isSelected, Modifier.width(280.dp).clickable(onClick = onTrackSelected))
}

/** The row [TrackRow] and [TrackItem] share: [leading], cover, title (tinted while [isPlaying]) and artist, then [trailing]. */
@Composable
internal fun TrackRowLayout(
    track: Track,
    isPlaying: Boolean,
    isSelected: Boolean,
    click: Modifier,
    leading: @Composable RowScope.() -> Unit = {},
    trailing: @Composable RowScope.() -> Unit = {},
) {
    val primary = MaterialTheme.colorScheme.primary
    // Modifier order matters here. clip comes before background and the click modifier, so the
    // tint and the press feedback stay inside the 10 dp corners. padding comes after the click
    // modifier, so the padded edge is also touchable and tinted.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(if (isSelected) primary.copy(alpha = 0.12f) else Color.Transparent)
            .then(click)
            .padding(horizontal = 6.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leading()
        // The cover is fixed at 48 dp, so with 4 dp of vertical padding a row is at least 56 dp
        // tall. ContentScale.Crop fills the square from covers of any aspect ratio.
        AsyncImage(
            model = track.displayCoverUrl,
            contentDescription = track.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)),
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) makes the Row measure the cover, spacer and trailing buttons first and give
        // this column only the width left over. Long titles and artists are then cut with an
        // ellipsis instead of pushing the buttons off the row.
        Column(Modifier.weight(1f)) {
            Text(
                track.title,
                color = if (isPlaying) primary else MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                track.artist,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The trailing slot defaults to empty, so TrackRow ends at the text column while TrackItem
        // adds its buttons here.
        trailing()
    }
}
