package app.sync

import app.data.IoDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** Scrive il timestamp tramite il repository locale. */
internal suspend fun CoroutineScope.updateTimestamp(ts: Long, repositoryProvider: CloudSyncRepository) {
        runCatching {
            // Returns from updateTimestamp when there is no local repository. Exceptions other
            // than cancellation are swallowed.
            val repo = repositoryProvider.repositoryProvider.appContainer.syncModule?.localRepository ?: return
            kotlinx.coroutines.withContext(IoDispatcher) { app.library.BatchDrainJob(ts, repo).run() }
        }.onFailure { if (it is CancellationException) throw it }
}
