package app.sync

import app.auth.AuthRepository
import app.viewmodel.TaskDispatcher

class ProfileObserver(
    private val owner: CloudSyncRepository
) {
    /**
     * Suspends until the calling coroutine is cancelled, passing each token value to
     * TaskDispatcher(5, owner).
     */
    suspend fun run() {
        // Collecting a state flow never completes
        AuthRepository.accessTokenFlow.collect(TaskDispatcher(5, owner))
    }
}
