package app.viewmodel

import com.example.spotifyclone.model.Track

class TrackLoadCoroutine2(
    val owner: MainViewModel
) : suspend (Track) -> String? {

    /** The party's stream resolver (ProviderFactory case 12 passes no continuation). */
    constructor(owner: MainViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(owner)

    /**
     * Returns loadTrack's result unchanged, always passing false as its second argument.
     */
    override suspend operator fun invoke(track: Track): String? {
        return owner.loadTrack(track, false)
    }
}
