package app.viewmodel

import com.example.spotifyclone.model.Track

class TrackLoadCoroutine2(
    val owner: MainViewModel
) {

    /**
     * Returns loadTrack's result unchanged, always passing false as its second argument.
     */
    suspend operator fun invoke(track: Track): Boolean {
        return owner.loadTrack(track, false)
    }
}
