package app.library

import android.util.Log
import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine for applying delta events to the database.
 * @param repository The repository to perform the event application.
 * @param events The list of delta events to apply.
 */
class ApplyDeltaEventsCoroutine(
    private val repository: AppRepository,
    private val events: List<DeltaEvent>
) {
    /**
     * Applies the delta events to the database.
     * @param scope The coroutine scope to launch the operation in.
     */
    suspend fun run(scope: CoroutineScope) {
        // An empty list returns without opening a transaction.
        if (events.isEmpty()) return
        try {
            // Events apply as one batch: an exception rolls back every event.
            repository.getDatabase().withTransaction {
                applyDeltaEvents(events, scope, repository)
            }
        } catch (e: Exception) {
            // The failure is logged and passed on, so the caller learns the batch was dropped.
            Log.e("LibraryRepository", "Error applying delta events: ${e.message}")
            throw e
        }
    }
}
