/*
 * Renders one track row of a lazy list from an index, binding the shared click handler to that
 * track through remember.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.components2.TrackRow
import com.example.spotifyclone.model.Track

class TrackItemContent(
    private val tracks: List<Track>,
    private val isPlaying: Boolean,
    private val currentTrackId: String?,
    private val onTrackClick: (Track) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val track = tracks[index]
        // Selection needs both conditions: with isPlaying false no row is marked, not even the one
        // whose id equals currentTrackId.
        val selected = isPlaying && currentTrackId == track.id
        val onTrackSelected = remember(onTrackClick, track) {
            {
                onTrackClick.invoke(track)
            }
        }

        TrackRow(
            track = track,
            isSelected = selected,
            onTrackSelected = onTrackSelected,
        )
    }
}
