package app.ui.screens2

import com.example.spotifyclone.model.Track

class PlayFromTrackAction(

    private val tracks: List<Track>,

    private val isShuffleMode: Boolean,

    private val onPlayAll: (() -> Unit)?,

    private val matchTrackId: Boolean,

    private val trackId: String?,

    private val onPlayAt: ((List<Track>, Int) -> Unit)?,

    private val onPlayFromStart: (startTrack: Track, fullList: List<Track>) -> Unit

) : (() -> Unit) {
override operator fun invoke() {
        // An empty list does nothing, which also keeps tracks[0] below from being reached.
        if (tracks.isEmpty()) return
                // If shuffle mode is active, play all
                if (isShuffleMode) {
                    // If onPlayAll is null nothing plays, and the return still skips the fallback.
                    onPlayAll?.invoke()
                    return
                }

                // If the given track id is in the list, play all
                if (matchTrackId && trackId != null && tracks.any { it.id == trackId }) {
                    onPlayAll?.invoke()
                    return
                }

                // Default: start from first track
                if (onPlayAt != null) onPlayAt.invoke(tracks, 0) else onPlayFromStart.invoke(tracks[0], tracks)
        }
}
