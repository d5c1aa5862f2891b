/*
 * Stand-in for the UPnPCast DLNA library (com.yinnho.upnpcast, not served by Maven Central): only the
 * members the app calls. No device is reached: the renderers are the ones named by the system
 * property `upnpcast.renderers` ("id|name|address|tv" entries separated by ';', none by default), and
 * a cast plays on a local clock that play/pause/seek/stop drive, so the app's DLNA flow runs end to
 * end without a network renderer.
 */
package com.yinnho.upnpcast

import android.os.SystemClock

object DLNACast {
    /** A renderer found by a search. */
    data class Device(val id: String, val name: String, val address: String, val isTV: Boolean)

    private val lock = Any()
    /** The renderer cast to, the URL and title it was sent, and whether it plays: what a renderer would show. */
    var current: Device? = null
        private set
    var uri: String? = null
        private set
    private var title: String? = null
    var playing = false
        private set
    private var positionMs = 0L
    private var startedAt = 0L

    /** The renderers answering within [timeoutMs]: those configured for this stand-in. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun search(timeoutMs: Long): List<Device> =
        System.getProperty("upnpcast.renderers").orEmpty().split(';').mapNotNull { entry ->
            val parts = entry.split('|')
            if (parts.size < 3 || parts[0].isBlank()) null
            else Device(parts[0], parts[1], parts[2], parts.getOrNull(3)?.toBoolean() ?: false)
        }

    /** Starts [uri] on [device] from the beginning. */
    suspend fun castToDevice(device: Device, uri: String, title: String): Boolean = synchronized(lock) {
        current = device
        this.uri = uri
        this.title = title
        positionMs = 0L
        playing = true
        startedAt = SystemClock.elapsedRealtime()
        println("DLNA renderer ${device.name}: plays \"$title\" from $uri")
        true
    }

    suspend fun play(): Boolean = synchronized(lock) {
        if (current == null) return false
        if (!playing) {
            playing = true
            startedAt = SystemClock.elapsedRealtime()
        }
        println("DLNA renderer ${current?.name}: plays")
        true
    }

    suspend fun pause(): Boolean = synchronized(lock) {
        if (current == null) return false
        positionMs = position()
        playing = false
        println("DLNA renderer ${current?.name}: paused at $positionMs ms")
        true
    }

    suspend fun seek(position: Long): Boolean = synchronized(lock) {
        if (current == null) return false
        positionMs = position.coerceAtLeast(0L)
        startedAt = SystemClock.elapsedRealtime()
        println("DLNA renderer ${current?.name}: seek to $positionMs ms")
        true
    }

    suspend fun stop(): Boolean = synchronized(lock) {
        val had = current != null
        if (had) println("DLNA renderer ${current?.name}: stopped at ${position()} ms")
        current = null
        uri = null
        title = null
        playing = false
        positionMs = 0L
        had
    }

    /** (position, duration) in ms of the current cast; the duration is unknown here (0). */
    suspend fun getProgress(): Pair<Long, Long>? = synchronized(lock) { if (current == null) null else position() to 0L }

    private fun position(): Long =
        if (playing) positionMs + (SystemClock.elapsedRealtime() - startedAt) else positionMs
}
