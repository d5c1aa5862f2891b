package app.ui.tracklist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components2.TrackRowLayout
import com.example.spotifyclone.model.Track

/** A list's track row (cover, title, artist; a tap runs [onClick]), [trailing] after them when given. */
@Composable
fun TrackRow(track: Track, onClick: () -> Unit, trailing: (@Composable RowScope.() -> Unit)?) {
    TrackRowLayout(track, false, false, Modifier.clickable(onClick = onClick), trailing = trailing ?: {})
}
