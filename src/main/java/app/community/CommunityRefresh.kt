package app.community

import kotlinx.coroutines.CoroutineScope

internal class CommunityRefresh(
    private val repository: CommunityRepository,
    private val forceRefresh: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is cleared for the refresh and set in finally only when every section
        // failed to load.
        repository.hasError.value = false
        var allFailed = false
        try {
            // Sections load one after another; each reports success as a Boolean.
            val friendsLoaded = repository.loadFriends()
            val requestsLoaded = repository.loadFriendRequests()
            val invitesLoaded = repository.loadPendingPartyInvites()
            // Only report a failure when every section failed to load.
            allFailed = !friendsLoaded && !requestsLoaded && !invitesLoaded
            if (forceRefresh && allFailed) {
                // A refresh the user did not force never sets a message.
                repository.messageState.value = "Impossibile aggiornare la community. Verifica la connessione."
            }
        } finally {
            repository.hasError.value = allFailed
        }
    }
}
