package queue

import com.example.spotifyclone.model.Track

/**
 * Matches the queue entries the user selected ([ids]), except the track playing now ([currentId]),
 * which stays where it is. [mode] tells the move it serves (0 play next, 1 to the end); both match
 * the same entries.
 */
class TrackSelectionFilter(
    private val ids: Set<String>,
    private val currentId: String?,
    mode: Int,
) : (Track) -> Boolean {
    override fun invoke(track: Track): Boolean = track.id in ids && track.id != currentId
}
