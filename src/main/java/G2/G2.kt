package G2

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player

// Obfuscated androidx.media3.common names.
typealias g0_2 = Player
typealias AudioPlayer = Player
typealias P_2 = MediaItem
typealias T_2 = MediaMetadata

/** Player.setMediaItem(item, startPositionMs) */
fun Player.V(item: MediaItem, startPositionMs: Long) = setMediaItem(item, startPositionMs)
/** Player.prepare() */
fun Player.c() = prepare()
/** Player.play() */
fun Player.g() = play()
/** Player.pause() */
fun Player.i() = pause()
/** Player.seekTo(positionMs) */
fun Player.k(positionMs: Long) = seekTo(positionMs)
/** Player.removeListener(listener) */
fun Player.M0(listener: Player.Listener) = removeListener(listener)
/** Player.currentPosition */
fun Player.positionMs(): Long = currentPosition

/** MediaItem.mediaId */
val MediaItem.a: String get() = mediaId

/** Player.Listener with the obfuscated callback names the app overrides. */
interface e0_2 : Player.Listener {
    /** onAudioSessionIdChanged */
    fun A(state: Int) {}
    /** onIsPlayingChanged */
    fun U(isPlaying: Boolean) {}
    /** onMediaItemTransition (reason first) */
    fun w(index: Int, metadata: MediaItem?) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) = A(audioSessionId)
    override fun onIsPlayingChanged(isPlaying: Boolean) = U(isPlaying)
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = w(reason, mediaItem)
}
