/*
 * Casts a URI and title to one DLNA device. It looks the device up by id in the manager's cache,
 * and if the id is missing it runs a 1.5-second search that also fills the cache.
 */
package app.dlna

import android.util.Log
import com.yinnho.upnpcast.DLNACast

/** 连接到 DLNA 设备并开始投送 */
class ConnectToDevice(
    private val manager: BackStackEntry,
    private val device: DlnaDevice,
    private val uri: String,
    private val title: String,
) {
    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(): Boolean {
        // A disabled manager returns false without searching or casting.
        if (!manager.isEnabled) return false
        return try {
            // 缓存中没有时重新搜索一次
            val castDevice = manager.devicesById[device.id]
                ?: DLNACast.search(1500L)
                    .firstOrNull { it.id == device.id }
                    ?.also { manager.devicesById[it.id] = it }
            if (castDevice != null) {
                val ok = DLNACast.castToDevice(castDevice, uri, title)
                // Connected state and the connection event are set only when the cast reports
                // success.
                if (ok) {
                    manager.connectedState.value = true
                    manager.connectionEvents.tryEmit(device)
                }
                ok
            } else {
                false
            }
        } catch (e: Throwable) {
            // Any throwable, including one from the search, is logged and becomes false.
            Log.e("DlnaManager", "castToDevice failed: ${e.message}")
            false
        }
    }
}
