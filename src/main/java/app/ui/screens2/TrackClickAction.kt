// TrackClickAction as TrackAndPlaylistContent builds it (enabled flag first): app.ui.player.TrackClickAction, the row's selection counting only while enabled.
package app.ui.screens2

import com.example.spotifyclone.model.Track

/** A tap on a chart row: the selected row (only while [isEnabled]) runs [onOpen]; any other row hands its track to [onPlay]. */
fun TrackClickAction(
    isEnabled: Boolean,
    selectedId: String?,
    track: Track,
    onOpen: Function0<*>,
    onPlay: Function1<*, *>,
): () -> Unit = app.ui.player.TrackClickAction(if (isEnabled) selectedId else null, track, onOpen, onPlay, 0)
