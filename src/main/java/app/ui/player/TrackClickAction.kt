package app.ui.player

import com.example.spotifyclone.model.Track

/**
 * A tap on a track row: the row of the track that is current ([currentId]) opens the player
 * ([onOpen]); any other row hands its track to [onPlay]. [kind] is the call site's variant.
 */
class TrackClickAction(
    private val currentId: String?,
    private val track: Track,
    private val onOpen: Function0<*>,
    private val onPlay: Function1<*, *>,
    kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (currentId == track.id) onOpen() else (onPlay as (Track) -> Any?)(track)
    }
}
