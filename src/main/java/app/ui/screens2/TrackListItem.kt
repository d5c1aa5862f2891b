/*
 * Draws the track at a given index as a TrackItem. It marks the track as playing when its id
 * equals currentTrack and as selected when its id is in selectedTracks. Each callback is wrapped
 * in a lambda bound to that track.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.components2.TrackItem
import com.example.spotifyclone.model.Track

class TrackListItem(
    val tracks: List<Track>, val currentTrack: String, val selectedTracks: Set<String>,
    val toggleSelection: (Track, Any?) -> Unit, val playTrack: (Track) -> Unit,
    val removeTrack: (Track) -> Boolean, val toggleLike: ((Track) -> Unit)?,
    val moveTrack: ((Track) -> Unit)?, val addToLibrary: ((Track) -> Unit)?,
    val hideLyrics: MutableState<Any?>,
) {

    @Composable
    operator fun invoke(p0: LazyItemScope, p1: Int) {
        // p1 must be a valid index into tracks; otherwise the lookup throws.
        var track = tracks[p1]
        var isPlaying = currentTrack == track.id
        var isSelected = selectedTracks.contains(track.id)
        // hideLyrics.value is read when the lambda runs, not during composition. So
        // toggleSelection receives the value current at click time.
        var onToggleSelection = { toggleSelection(track, hideLyrics.value) }
        var onTogglePlay = { playTrack(track) }
        var onToggleRemove = { removeTrack(track) }
        // Optional callbacks stay null when not supplied, so TrackItem receives null instead of a
        // do-nothing lambda.
        var onToggleLike = if (toggleLike == null) null else { -> toggleLike!!(track) }
        var onMoveTrack = if (moveTrack == null) null else { -> moveTrack!!(track) }
        var onToggleAddToLibrary = if (addToLibrary == null) null else { -> addToLibrary!!(track) }
        TrackItem(
                track,
                isPlaying,
                isSelected,
                onToggleSelection,
                onTogglePlay,
                onToggleRemove,
                onToggleLike,
                onMoveTrack,
                onToggleAddToLibrary
        )
    }
}
