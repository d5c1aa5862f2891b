/*
 * Waits briefly and then searches users for the query. It publishes the results, minus the
 * signed-in user, into the repository. On failure it clears the results and sets an error message.
 * isLoading is true only while the request runs.
 */
package app.community

import app.auth.AuthRepository
import app.diagnostics.AppLogger
import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.CancellationException

internal class UserSearchLoader(private val repository: CommunityRepository, private val query: String) {
    suspend operator fun CoroutineScope.invoke() {
        // Debounce input before hitting the backend.
        delay(300L)
        // This flag is set only after the delay, so a search cancelled during the wait never
        // toggles it.
        repository.isLoading.value = true
        try {
            val results = NetworkClient.tryBackends(true, UserSearch(query))
            val currentUserId = AuthRepository.currentUserId()
            val users = results.filter { it.id != currentUserId }
            repository.lastResults.value = users
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            AppLogger.d("community", "searchUsers failed: ${error.message}", null)
            repository.lastResults.value = emptyList()
            repository.messageState.value = "Ricerca utenti non riuscita. Verifica la connessione."
        } finally {
            repository.isLoading.value = false
        }
    }
}
