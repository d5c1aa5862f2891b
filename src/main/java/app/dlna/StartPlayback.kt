/*
 * Starts or resumes DLNA playback, returning the library's result, or false when the call throws.
 */
package app.dlna

import com.yinnho.upnpcast.DLNACast

/** 开始/恢复 DLNA 播放 */
class StartPlayback {
    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(): Boolean {
        return try {
            DLNACast.play()
        } catch (e: Throwable) {
            false
        }
    }
}
