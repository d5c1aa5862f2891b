/*
 * Seeks DLNA playback to the position given at construction, returning false if the call throws.
 */
package app.dlna

import com.yinnho.upnpcast.DLNACast

/** 跳转 DLNA 播放位置 */
class SeekPlayback(private val position: Long) {
    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(): Boolean {
        return try {
            DLNACast.seek(position)
        } catch (e: Throwable) {
            false
        }
    }
}
