/*
 * Waits 1.2 seconds, then runs a locked sync only if an access token exists and the user is not
 * signed out.
 */
package app.sync

import app.auth.AuthRepository
import kotlinx.coroutines.delay

internal class DeferredSyncJob(private val syncManager: CloudSyncManager) {
    suspend fun run() {
        delay(1200)
        if (AuthRepository.accessTokenFlow.value != null && !syncManager.signedOutCheck()) {
            syncManager.runSyncUnderLock()
        }
    }
}
