package G2

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player

// Obfuscated androidx.media3.common names.
typealias g0_2 = Player
typealias AudioPlayer = Player
typealias P_2 = MediaItem

/** Player.setMediaItem(item, startPositionMs) */
fun Player.V(item: MediaItem, startPositionMs: Long) = setMediaItem(item, startPositionMs)
/** Player.setMediaItem(item) */
fun Player.N0(item: MediaItem) = setMediaItem(item)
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
/** Player.currentPosition */
fun Player.I0(): Long = currentPosition
/** Player.duration (C.TIME_UNSET when unknown) */
fun Player.durationMs(): Long = duration
/** Player.duration (C.TIME_UNSET when unknown) */
fun Player.o0(): Long = duration
/** Player.volume */
fun Player.R(): Float = volume
/** Player.isPlaying */
fun Player.A(): Boolean = isPlaying
/** Player.playWhenReady */
fun Player.L(): Boolean = playWhenReady
/** Player.playbackState (3 = STATE_READY) */
fun Player.b(): Int = playbackState
/** Player.currentMediaItem */
fun Player.P0(): MediaItem? = currentMediaItem
/** Player.volume = volume */
fun Player.E0(volume: Float) = setVolume(volume)
/** Player.setPlaybackSpeed(speed) */
fun Player.e(speed: Float) = setPlaybackSpeed(speed)
/** Player.playbackParameters */
fun Player.j(): PlaybackParameters = playbackParameters
/** PlaybackParameters.speed */
val PlaybackParameters.a: Float get() = speed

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
