/*
 * Reads the current playback progress pair from DLNACast, turning any thrown error into null.
 */
package app.dlna

import com.yinnho.upnpcast.DLNACast

/** 获取 DLNA 当前播放进度 */
class FetchProgress {
    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(): Pair<Long, Long>? {
        return try {
            DLNACast.getProgress()
        } catch (e: Throwable) {
            null
        }
    }
}
