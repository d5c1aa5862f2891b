/*
 * Searches the local network for DLNA devices for five seconds, caches each raw result in the
 * manager by id, and returns plain DlnaDevice snapshots. A Wi-Fi multicast lock is acquired before
 * the search. Active searches are counted under the manager's mutex, so overlapping searches share
 * one lock and only the last one to finish releases it.
 */
package app.dlna

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import com.yinnho.upnpcast.DLNACast
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** 搜索局域网内的 DLNA 设备 */
class SearchDevices(private val manager: BackStackEntry) {
    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(): List<DlnaDevice> {
        if (!manager.isEnabled) return emptyList()
        manager.mutex.withLock {
            val context = manager.appContext
            if (context != null) {
                val existing = manager.multicastLock
                if (existing == null || !existing.isHeld) {
                    val wifiManager = context.applicationContext
                        .getSystemService(Context.WIFI_SERVICE) as? WifiManager
                    val lock = wifiManager?.createMulticastLock("sonora_dlna")
                    // The lock is not reference-counted, so a single release frees it however
                    // often it was acquired.
                    lock?.setReferenceCounted(false)
                    lock?.acquire()
                    manager.multicastLock = lock
                }
            }
            // The count rises even when no context or lock exists, so the decrement in finally
            // stays balanced.
            manager.activeSearches++
        }
        return try {
            val devices = DLNACast.search(5000L)
            devices.forEach { manager.devicesById[it.id] = it }
            devices.map {
                DlnaDevice(
                    id = it.id,
                    name = it.name,
                    address = it.address,
                    isTv = it.isTV,
                )
            }
        } catch (e: Exception) {
            // A failed search is logged and yields an empty list.
            Log.e("DlnaManager", "search failed: ${e.message}")
            emptyList()
        } finally {
            // Runs even when search throws or the caller is cancelled, under the same mutex as acquisition.
            withContext(NonCancellable) {
                manager.mutex.withLock {
                    manager.activeSearches--
                    if (manager.activeSearches == 0) manager.releaseMulticastLock()
                }
            }
        }
    }
}
