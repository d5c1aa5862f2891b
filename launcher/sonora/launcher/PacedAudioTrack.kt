package sonora.launcher

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioTrack

/**
 * The device's audio output, paced by the clock: Robolectric's AudioTrack reports every frame
 * written as played at once, so a track would end as soon as it is decoded. Here the playback
 * head moves at the track's sample rate while it plays (not while paused), never past what was
 * written, and a write takes no more than the buffer holds, as a device's output does.
 */
@Implements(AudioTrack::class)
class PacedAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var head = 0L
    private var written = 0L
    private var playing = false
    private var lastNs = 0L

    private fun frameBytes(): Int {
        val bytes = when (track.audioFormat) {
            android.media.AudioFormat.ENCODING_PCM_FLOAT, android.media.AudioFormat.ENCODING_PCM_32BIT -> 4
            android.media.AudioFormat.ENCODING_PCM_24BIT_PACKED -> 3
            android.media.AudioFormat.ENCODING_PCM_8BIT -> 1
            else -> 2
        }
        return bytes * track.channelCount.coerceAtLeast(1)
    }

    /** Moves the head by the frames the clock let play since the last look. */
    private fun advance() {
        val now = SystemClock.elapsedRealtimeNanos()
        if (playing) {
            val frames = (now - lastNs) * track.sampleRate / 1_000_000_000L
            if (head + frames >= written) { head = written; lastNs = now }
            else { head += frames; lastNs += frames * 1_000_000_000L / track.sampleRate }
        } else lastNs = now
    }

    /** What a write may take now: the room left in the output buffer. */
    private fun room(size: Int): Int {
        advance()
        val free = (track.bufferSizeInFrames.toLong() - (written - head)).coerceAtLeast(0) * frameBytes()
        return minOf(size.toLong(), free).toInt().let { it - it % frameBytes() }
    }

    @Implementation
    override fun native_write_byte(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, format: Int, isBlocking: Boolean): Int =
        super.native_write_byte(audioData, offsetInBytes, room(sizeInBytes), format, isBlocking).also { if (it > 0) written += it / frameBytes() }

    @Implementation
    override fun native_write_native_bytes(buffer: java.nio.ByteBuffer, positionInBytes: Int, sizeInBytes: Int, format: Int, blocking: Boolean): Int =
        super.native_write_native_bytes(buffer, positionInBytes, room(sizeInBytes), format, blocking).also { if (it > 0) written += it / frameBytes() }

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        advance()
        return head.toInt()
    }

    @Implementation
    override fun play() {
        advance()
        super.play()
        playing = true
    }

    @Implementation
    protected fun pause() {
        advance()
        playing = false
        Shadow.directlyOn<Any, AudioTrack>(track, AudioTrack::class.java, "pause")
    }

    @Implementation
    override fun flush() {
        super.flush()
        head = 0; written = 0
        lastNs = SystemClock.elapsedRealtimeNanos()
    }
}
