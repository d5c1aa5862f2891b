// TrackItem as TrackRowItem (app.ui.screens2) calls it: the shared track row (components2's layout) with a tap and a long press.
package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components2.TrackRowLayout
import com.example.spotifyclone.model.Track

/** Cover, title (tinted while [isPlaying]) and artist of [track]; [onClick] on a tap, [onLongClick] on a long press. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TrackItem(track: Track, isPlaying: Boolean, isSelected: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    TrackRowLayout(track, isPlaying, isSelected, Modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick))
}
