// The library screen TrackMenuAction replays (ScreenComponents.LibraryScreen), in its plainest form: no file draws it.
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.tracklist.TrackRow
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track

/**
 * Back ([onClose]) beside [query], the current [track] (a tap runs [onOpenCurrent]), then the
 * view model's playlists (a tap hands the playlist to [onPlaylistClick]).
 */
@Composable
fun TrackLibraryScreen(
    viewModel: MainViewModel,
    track: Track?,
    query: String?,
    onOpenCurrent: () -> Unit,
    onPlaylistClick: (Any?) -> Unit,
    onClose: () -> Unit,
) {
    // collectAsState with no initial value means playlists is a StateFlow; the list recomposes
    // whenever the view model publishes a new value.
    val playlists = viewModel.playlists.collectAsState().value
    Column(Modifier.fillMaxSize()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            // A null query shows as an empty title rather than the text "null".
            Text(query.orEmpty())
        }
        // With no current track the row is left out, so the playlists start right under the
        // header.
        if (track != null) TrackRow(track, onOpenCurrent, null)
        // weight(1f) lets the list take the height left below the header and track row and scroll
        // within it.
        LazyColumn(Modifier.weight(1f)) {
            // Keying by playlist id keeps each row tied to its playlist when the list changes;
            // duplicate ids make LazyColumn throw.
            items(playlists, key = { it.id }) { playlist ->
                Text(playlist.title, Modifier.fillMaxWidth().clickable { onPlaylistClick(playlist) }.padding(horizontal = 16.dp, vertical = 12.dp))
            }
        }
    }
}
