/*
 * Runs one cloud sync pass for the owning repository, with at most two attempts. Each attempt
 * first checks for an access token. It then picks a full sync when no library list holds items or
 * the revision is 0, and otherwise runs a delta sync that falls back to full sync if it reports
 * failure. A failed attempt is retried once after three seconds unless auth is required or
 * signedOutCheck returns true; the final failure sets the state to offline or to error.
 */
package app.sync

import app.auth.AuthRepository
import app.diagnostics.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

internal class PerformSyncRetryFunction(private val owner: CloudSyncRepository) {
    /**
     * Orchestratore principale della sincronizzazione con retry automatico
     * e fallback delta -> full sync.
     */
    suspend operator fun invoke(): Boolean {
        // Two passes allow one retry: attempt 0 may wait and loop again, while attempt 1 always
        // returns from the else branch.
        val maxAttempts = 2
        var lastError: Exception? = null
        for (attempt in 0 until maxAttempts) {
            try {
                owner.syncState.value = SyncIdleState.INSTANCE

                val token = AuthRepository.accessTokenFlow.value
                // A missing token returns false at once, with no retry, because the return leaves
                // the loop.
                if (token.isNullOrBlank()) {
                    owner.syncState.value = SyncDoneState
                    return false
                }

                // The stored timestamp is read but its value is not used.
                owner.getActivePrefs()?.getLong("last_sync_timestamp", 0L)
                val librarySnapshot = owner.snapshotStateProvider.current
                val hasLocalData = listOfNotNull(
                    librarySnapshot.library?.playlistsFlow,
                    librarySnapshot.library?.likedTracksFlow,
                    librarySnapshot.library?.followedArtistsFlow,
                    librarySnapshot.library?.savedAlbumsFlow
                ).any { it.value.isNotEmpty() }

                // For example, liked tracks non-empty and revision 5 goes to delta; all four lists
                // empty, or revision 0, goes straight to full sync.
                if (!hasLocalData || owner.getCurrentRevision() == 0L) return owner.fullSync(force = false)

                val deltaSuccess = owner.runDeltaSync()
                if (deltaSuccess) return true

                AppLogger.d("cloud_sync", "Fallback automatico su Full Sync...")
                return owner.fullSync(force = false)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of being retried.
                throw e
            } catch (e: Exception) {
                lastError = e
                if (owner.syncState.value is AuthRequiredState) {
                    AppLogger.d("cloud_sync", "performSync interrotto: credenziali scadute (AuthRequired)")
                    return false
                }

                // With maxAttempts 2, attempt 0 retries (0 < 1) and attempt 1 lands in the final
                // branch.
                if (attempt < maxAttempts - 1 && !owner.signedOutCheck()) {
                    AppLogger.d("cloud_sync", "Tentativo sync ${attempt + 1} fallito, retry tra 3s...", e)
                    delay(3000L)
                } else {
                    AppLogger.d("cloud_sync", "Errore definitivo durante performSync", lastError)
                    // A backend that cannot be reached leaves the library offline: its changes wait for the next sync.
                    owner.syncState.value = if (lastError is java.io.IOException) SyncState.Offline
                        else SyncErrorState(lastError?.message ?: "Errore di connessione")
                    return false
                }
            }
        }
        return false
    }
}
