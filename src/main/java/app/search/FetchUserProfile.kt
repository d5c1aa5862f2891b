/*
 * Loads a user profile into selectedUserFlow, clearing that flow first and raising loadingFlow for
 * the duration of the request.
 */
package app.search

import app.diagnostics.AppLogger
import com.example.spotifyclone.network.NetworkClient

internal suspend fun fetchUserProfile(repository: SearchViewModel, userId: String) {
    repository.apply {
        loadingFlow.value = true
        selectedUserFlow.value = null
        try {
            val profile = NetworkClient.getUserProfile(userId)
            selectedUserFlow.value = profile
        } catch (e: Exception) {
            // On failure the selection stays null and only a debug log entry is written.
            AppLogger.d("users", "fetchUserProfile fallito: ${e.message}", null)
            // mantieni stato errore silenzioso
        } finally {
            // Runs in finally, so loading is reset even when the request throws.
            loadingFlow.value = false
        }
    }
}
