/*
 * Runs a locked sync every three minutes while the scope stays active. A round is skipped when no
 * access token exists or the user is signed out.
 */
package app.sync

import app.auth.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PeriodicSyncLoop(private val scope: CoroutineScope, private val syncManager: CloudSyncManager) {
    suspend fun run() {
        if (!scope.isActive) {
            return
        }
        // Sync every three minutes while the scope is active.
        delay(180000L)
        while (true) {
            if (AuthRepository.accessTokenFlow.value != null && !syncManager.signedOutCheck()) {
                syncManager.runSyncUnderLock()
            }
            // Activity is checked after each round, so an inactive scope ends the loop instead of
            // starting another wait.
            if (scope.isActive) {
                delay(180000L)
            } else {
                return
            }
        }
    }
}
