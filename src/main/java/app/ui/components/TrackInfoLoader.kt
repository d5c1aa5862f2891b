/*
 * Draws one track row for a list: a cropped, rounded cover, a text block that takes the remaining
 * width, and a caller-supplied trailing slot. The tap handler is optional, so the same row serves
 * clickable and display-only lists. The row holds no state of its own; everything comes from the
 * Track and the caller's arguments.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.library.compose.AsyncImage
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.displayCoverUrl

/**
 * A track's row as MediaItemRenderer (kinds 9 and 10) draws it: cover, title and [name] under it,
 * then [content] at the end; the row taps through [onClick] when there is one.
 */
@Composable
fun TrackInfoLoader(track: Track, name: String, content: @Composable () -> Unit, onClick: (() -> Unit)?) {
    // clickable comes before padding, so the padded area is tappable too; with a null onClick,
    // then(Modifier) adds nothing and the row has no click handling or ripple.
    Row(
        Modifier.fillMaxWidth().then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The cover comes from displayCoverUrl rather than coverUrl and is cropped to fill the
        // 48dp square before the 8dp rounding clips it.
        AsyncImage(
            model = track.displayCoverUrl, contentDescription = track.title,
            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the width left after the cover, spacer and trailing
        // content, so long titles ellipsize instead of pushing the slot off the row.
        Column(Modifier.weight(1f)) {
            Text(track.title, maxLines = 1, overflow = TextOverflow.Ellipsis, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onBackground)
            Text(name, maxLines = 1, overflow = TextOverflow.Ellipsis, fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The trailing slot is measured before the weighted column, so it keeps its natural width.
        content()
    }
}
