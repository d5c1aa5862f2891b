/*
 * Drains the sync manager's handshake buffer and forces a light sync only when delayMillis is
 * zero.
 */
package app.sync

internal class ConditionalSyncJob(private val syncManager: CloudSyncManager, private val playlistId: String, private val delayMillis: Long) {
    suspend fun run() {
        syncManager.drainHandshakeBuffer(forceLightSync = delayMillis == 0L)
    }
}
