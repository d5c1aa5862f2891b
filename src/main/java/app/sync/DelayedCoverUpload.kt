/*
 * Optionally waits, then drains the handshake buffer on Dispatchers.IO while holding the sync
 * mutex. This happens only when a non-blank access token exists and the user is not signed out. A
 * zero delay makes the drain force a light sync. invoke lets the object be launched directly as a
 * coroutine block.
 */
package app.sync

import app.auth.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class DelayedCoverUpload(private val initialDelayMillis: Long, private val syncManager: CloudSyncManager) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The coroutine-block form StateReader case 21 launches (its continuation slot unused). */
    constructor(initialDelayMillis: Long, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, syncManager: CloudSyncManager) :
        this(initialDelayMillis, syncManager)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // A zero or negative delay skips the wait.
        if (initialDelayMillis > 0L) {
            delay(initialDelayMillis)
        }
        val token = AuthRepository.accessTokenFlow.value
        if (token.isNullOrBlank() || syncManager.signedOutCheck()) {
            return
        }
        // Holding syncMutex keeps this drain from overlapping any other work that takes the same
        // mutex.
        syncManager.syncMutex.withLock {
            withContext(Dispatchers.IO) {
                ConditionalSyncJob(syncManager, token, initialDelayMillis).run()
            }
        }
        // A sync requested while this drain held the lock runs now.
        if (syncManager.syncRequeued) syncManager.runSyncUnderLock()
    }
}
