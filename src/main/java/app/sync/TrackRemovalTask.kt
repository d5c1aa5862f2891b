/*
 * Runs a BatchDrainJob for the row id on the IO dispatcher and discards its result; no store means
 * no work, and failures are swallowed.
 */
package app.sync

import app.coroutines.IoDispatcher
import app.library.BatchDrainJob
import kotlinx.coroutines.withContext

internal suspend fun trackRemovalTask(owner: CloudSyncManager, trackRowId: Long) {
    runCatching {
        val dao = owner.repositoryProvider.current.store?.dataSource ?: return@runCatching
        withContext(IoDispatcher.dispatcher) { BatchDrainJob(trackRowId, dao).getResult().result }
    }
}
