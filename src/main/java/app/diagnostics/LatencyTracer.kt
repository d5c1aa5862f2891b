package app.diagnostics

import android.os.SystemClock

/**
 * Marks of one traced play start, from the tap (T0) to audible sound (T5), in
 * SystemClock.elapsedRealtime milliseconds; a zero mark means "not recorded". PlaybackStartJob
 * records the source resolution and the play call, PlaybackPlayerListener the ready state and the
 * summary, after which tracing switches itself off.
 */
object LatencyTracer {
    /** True while a start is being summarised (the "performance" log). */
    @Volatile
    @JvmField
    var enabled: Boolean = false

    /** True while a tap is being traced. */
    @Volatile
    @JvmField
    var isTracking: Boolean = false

    /** Title of the traced track, shown in the summary. */
    @Volatile
    @JvmField
    var label: String = ""

    @Volatile
    @JvmField
    var startMs: Long = 0L

    @Volatile
    @JvmField
    var uiMs: Long = 0L

    @Volatile
    @JvmField
    var cacheMs: Long = 0L

    @Volatile
    @JvmField
    var decoderMs: Long = 0L

    @Volatile
    @JvmField
    var readyMs: Long = 0L

    @Volatile
    @JvmField
    var playTappedAt: Long = 0L

    @Volatile
    @JvmField
    var playIssuedAt: Long = 0L

    /** Whether the traced start found its stream URL already cached. */
    @Volatile
    @JvmField
    var urlCached: Boolean = false

    /** Whether the traced start found its first audio chunk already on disk. */
    @Volatile
    @JvmField
    var firstChunkCached: Boolean = false

    /** Records how the source was found; the cache/URL mark is taken now while tracing. */
    fun recordSourceResolution(urlCached: Boolean, chunkCached: Boolean) {
        this.urlCached = urlCached
        this.firstChunkCached = chunkCached
        if (enabled && startMs != 0L) {
            cacheMs = SystemClock.elapsedRealtime()
        }
    }
}
