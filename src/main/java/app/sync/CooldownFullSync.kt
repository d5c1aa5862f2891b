package app.sync

import app.auth.AuthRepository
import app.diagnostics.AppLogger
import kotlinx.coroutines.delay

internal class CooldownFullSync(private val cooldownMillis: Long, private val syncManager: CloudSyncManager) {
    suspend fun run() {
        // Wait slightly past the cooldown so the deferred sync is not rejected again.
        delay(cooldownMillis + 150L)
        // Clear the flag before the sign-in check so a later cooldown can schedule another
        // deferred full sync, even when this one is skipped.
        syncManager.fullSyncScheduled.set(false)
        if (!syncManager.signedOutCheck() && AuthRepository.accessTokenFlow.value != null) {
            AppLogger.d("cloud_sync", "Esecuzione Full Sync differito dopo scadenza cooldown", null)
            syncManager.runSyncUnderLock()
        }
    }
}
