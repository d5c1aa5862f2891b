/*
 * Renders one track row of a lazy list by index, turning the shared per-track callbacks into
 * no-argument lambdas bound to that track and handing them to PlayerScreens.trackRow with a 6dp
 * bottom gap.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components2.PlayerScreens
import com.example.spotifyclone.model.Track

internal class TrackRowContent(
    private val tracks: List<Track>,
    private val highlightEnabled: Boolean,
    private val currentTrackId: String,
    private val onPlayClick: (Track) -> Unit,
    private val onRowClick: (Track) -> Unit,
    private val onOptionsClick: ((Track) -> Unit)?,
    private val onAddClick: ((Track) -> Unit)?,
    private val likedIdsState: MutableState<Set<String>>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        val track = tracks[index]
        // The position passed on is the index plus two, so index 0 becomes 2.
        val position = index + 2
        // Highlight needs both highlightEnabled and an id match with currentTrackId; reading
        // likedIdsState here recomposes the row when that set is replaced.
        val isCurrent = highlightEnabled && currentTrackId == track.id
        val isLiked = likedIdsState.value.contains(track.id)
        val onPlay = { onPlayClick(track) }
        val onClick = { onRowClick(track) }
        val onOptions: (() -> Unit)? = onOptionsClick?.let { f -> { f(track) } }
        val onAdd: (() -> Unit)? = onAddClick?.let { f -> { f(track) } }
        PlayerScreens.trackRow(
            position, track, isCurrent, isLiked, onPlay, onClick, onOptions, onAdd,
            Modifier.padding(bottom = 6.dp)
        )
    }
}
