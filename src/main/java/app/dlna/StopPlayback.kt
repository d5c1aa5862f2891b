/*
 * Reads the playback position, then stops DLNA playback, marks the manager disconnected and emits
 * null. It returns the position it read first, or 0 if that read fails or yields nothing.
 */
package app.dlna

import com.yinnho.upnpcast.DLNACast

/** 停止 DLNA 播放并重置连接状态，返回停止前的播放位置 */
class StopPlayback(private val manager: BackStackEntry) {
    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(): Long {
        val lastPositionMs = try {
            DLNACast.getProgress()?.first?.toLong() ?: 0L
        } catch (e: Throwable) {
            0L
        }
        try {
            DLNACast.stop()
            // Skipped when stop throws, though the position is still returned.
            manager.connectedState.value = false
            manager.connectionEvents.tryEmit(null)
        } catch (e: Throwable) {
        }
        return lastPositionMs
    }
}
