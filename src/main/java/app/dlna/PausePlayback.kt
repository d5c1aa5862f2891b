/*
 * Pauses DLNA playback, returning the library's result, or false when the call throws.
 */
package app.dlna

import com.yinnho.upnpcast.DLNACast

/** 暂停 DLNA 播放 */
class PausePlayback {
    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(): Boolean {
        return try {
            DLNACast.pause()
        } catch (e: Throwable) {
            false
        }
    }
}
