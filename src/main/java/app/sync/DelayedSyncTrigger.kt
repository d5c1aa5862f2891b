/*
 * Waits the given number of milliseconds, then asks the sync manager to drain its queued sync
 * requests.
 */
package app.sync

import kotlinx.coroutines.delay

internal class DelayedSyncTrigger(private val delayMillis: Long, private val syncManager: CloudSyncManager) {
    suspend fun run() {
        delay(delayMillis)
        syncManager.drainSyncRequests()
    }
}
