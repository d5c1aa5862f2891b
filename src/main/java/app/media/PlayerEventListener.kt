package app.media

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

/**
 * A media3 [Player.Listener] as the Java player listeners implement it: the item transition with
 * the reason first and the item as a [MediaSource], and the playing change as onPlayingChanged.
 */
interface PlayerEventListener : Player.Listener {
    fun onMediaItemTransition(reason: Int, item: MediaSource?)

    fun onPlayingChanged(isPlaying: Boolean)

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) =
        onMediaItemTransition(reason, mediaItem?.let(::MediaSource))

    override fun onIsPlayingChanged(isPlaying: Boolean) = onPlayingChanged(isPlaying)
}
