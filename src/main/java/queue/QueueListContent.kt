// The queue tab's rows under the name app.ui.artist.PlaylistImportLambda (kind 1) builds them.
package queue

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track
import theme.ThemeColors

/**
 * One row per track of [queue] (title, artist); the [current] track's row in the accent colour,
 * bold while [playing] holds true. A tap plays that track with the queue as it is
 * ([MainViewModel.playFromQueue]). [selectionState] and [kind] (3) are the caller's captures.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class QueueListContent(
    private val queue: MutableState<Any?>,
    private val current: Track,
    private val viewModel: MainViewModel,
    private val playing: State<*>,
    selectionState: MutableState<Any?>,
    kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val tracks = queue.value as List<Track>
        scope.itemsIndexed(tracks) { _, track ->
            val isCurrent = track.id == current.id
            Column(Modifier.fillMaxWidth().clickable { viewModel.playFromQueue(tracks, track) }.padding(vertical = 4.dp)) {
                Text(
                    track.title,
                    color = if (isCurrent) ThemeColors.accent() else Color.White,
                    fontWeight = if (isCurrent && playing.value == true) FontWeight.Bold else FontWeight.Normal,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(track.artist, color = Color.White.copy(alpha = 0.6f), maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
