/*
 * Plays the tapped track through MainViewModel.playTrack, with a queue read from source when
 * tapped. Kinds 0 and 1 use the list as it is, kind 2 uses an album's tracks, and any other kind
 * uses the first five.
 */
package app.ui

import A0.g0_2
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Track
import viewmodel.MainViewModel
import A0.*

class TrackListAction(val kind: Int, val source: androidx.compose.runtime.State<*>, val target: MainViewModel) : (Track) -> Unit {
    override fun invoke(track: Track) {
        when (kind) {
            0 -> target.playTrack(track, source.value as List<Track>?)
            1 -> target.playTrack(track, source.value as List<Track>?)
            // A null album gives a null queue; the else branch instead throws on a null list.
            2 -> target.playTrack(track, (source.value as Album?)?.tracks)
            else -> target.playTrack(track, (source.value as List<Track>).take(5))
        }
    }
}
