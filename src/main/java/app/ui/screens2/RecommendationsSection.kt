/*
 * Adds one lazy-list item holding a recently-played heading and a horizontal row of at most twelve
 * tracks, with spacing above and below the row. Each track cell is drawn through TrackItemContent
 * with the shared playing state and click handler.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.deduplicateTracks

internal fun LazyListScope.RecommendationsSection(
    recentTracks: MutableState<List<Track>>,
    isPlaying: Boolean,
    currentTrackId: String?,
    onTrackClick: (Track) -> Unit,
) {
    item {
        Text(
            text = "Ascoltati di recente",
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleLarge.copy(
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Reading recentTracks.value here ties this item to that state, so assigning a new list
        // recomposes it and, through the remember key, recomputes limited.
        val title = recentTracks.value
        val limited = remember(title) {
            // Deduplication runs before take(12), so entries removed by deduplicateTracks do not
            // use up any of the twelve slots.
            deduplicateTracks(recentTracks.value).take(12)
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Each cell builds a new TrackItemContent and invokes it with the row's own
            // LazyItemScope and index.
            items(limited.size) { index ->
                TrackItemContent(
                    limited,
                    isPlaying,
                    currentTrackId,
                    onTrackClick,
                )(this, index)
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}
