/*
 * Forwards the stored track to owner.playTrack and returns its result.
 */
package app.viewmodel

import com.example.spotifyclone.model.Track

class PlayTrackCoroutine(
    val owner: MainViewModel,
    val track: Track
) {

    suspend operator fun invoke(): Any? {
        return owner.playTrack(track)
    }
}
