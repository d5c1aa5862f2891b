/*
 * Draws one row of album controls inside a lazy list item: a left group with a toggle button and
 * the optional track-set and refresh buttons, and a right group with a cover button and an
 * accent-coloured floating action button. Click handlers come from AlbumTracksAction or
 * runClickAction, and arrayList, an ImageLoader, is passed to each. The icons are driven by the
 * state flag passed in and by comparing the album's track ids against the processRequest and
 * shuffled sets. A null displayAlbum or refreshing callback removes its button.
 */
package app.ui.screens2

import app.theme.accentColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.image.ImageLoader
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Track

/**
 * The suppression covers the casts of the AlbumTracksAction results to () -> Unit below.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LazyItemScope.AlbumTrackList(arrayList: ImageLoader, actions: (Album) -> Unit, current: Album, displayAlbum: ((List<Track>) -> Unit)?, refreshing: (() -> Unit)?, state: Boolean, processRequest: Set<String>, shuffled: Set<String>, name: () -> Unit, userOptions: (Track) -> Unit) {
    // SpaceBetween pushes the two inner groups to opposite ends of the full-width row.
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Row(Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Every click gives a haptic tick on arrayList first: the toggle, track-set and play
            // clicks are AlbumTracksAction (current, its tracks or its first track), the others
            // go through runClickAction.
            IconButton(
                onClick = AlbumTracksAction(arrayList, actions, current) as () -> Unit,
                modifier = Modifier.size(42.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.05f))
            ) {
                // The icon only reflects the state value the caller passes in, and this composable
                // never changes that value.
                ToggleIcon(state)
            }
            Spacer(Modifier.width(8.dp))
            // All tracks are in processRequest (and there is at least one); any track is in shuffled.
            val allInProcessRequest = current.tracks.isNotEmpty() && current.tracks.all { t -> t.id in processRequest }
            val anyInShuffled = current.tracks.any { t -> t.id in shuffled }
            // Shown only when displayAlbum is given, and disabled while the album has no tracks.
            if (displayAlbum != null) {
                IconButton(
                    onClick = AlbumTracksAction(arrayList, current, displayAlbum, 1) as () -> Unit,
                    modifier = Modifier.size(42.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.05f)),
                    enabled = current.tracks.isNotEmpty()
                ) {
                    // Example: with tracks a and b, processRequest {a, b} and shuffled {}, this
                    // gets (false, true); an empty album always gets (false, false).
                    TrackSetStateIcon(anyInShuffled, allInProcessRequest)
                }
            }
            // Like the track-set button, this is omitted when the callback is null and disabled
            // for an empty album.
            if (refreshing != null) {
                IconButton(
                    onClick = { runClickAction(arrayList) { refreshing() } },
                    modifier = Modifier.size(42.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.05f)),
                    enabled = current.tracks.isNotEmpty()
                ) {
                    RefreshingIcon()
                }
            }
        }
        Row(Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                onClick = { runClickAction(arrayList) { name() } },
                modifier = Modifier.size(42.dp)
            ) {
                CoverIcons()
            }
            Spacer(Modifier.width(8.dp))
            // The same AlbumTracksAction builder as the track-set button, given userOptions
            // instead of displayAlbum; the shadow's ambient and spot colours match the accent
            // fill.
            FloatingActionButton(
                onClick = AlbumTracksAction(arrayList, current, userOptions, 2) as () -> Unit,
                modifier = Modifier.size(52.dp).shadow(12.dp, CircleShape, ambientColor = accentColor(), spotColor = accentColor()),
                shape = CircleShape,
                containerColor = accentColor(),
                contentColor = Color.Black
            ) {
                UserOptionsIcon()
            }
        }
    }
}
