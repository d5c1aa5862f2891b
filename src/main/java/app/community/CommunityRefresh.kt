package app.community

import kotlinx.coroutines.CoroutineScope

internal class CommunityRefresh(
    private val repository: CommunityRepository,
    private val forceRefresh: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag stays true for the whole refresh and is reset in finally, even if a load
        // throws.
        repository.hasError.value = true
        try {
            // Sections load one after another; each reports success as a Boolean.
            val friendsLoaded = repository.loadFriends()
            val requestsLoaded = repository.loadFriendRequests()
            val invitesLoaded = repository.loadPendingPartyInvites()
            // Only report a failure when every section failed to load.
            if (forceRefresh && !friendsLoaded && !requestsLoaded && !invitesLoaded) {
                // A refresh the user did not force never sets a message.
                repository.messageState.value = "Impossibile aggiornare la community. Verifica la connessione."
            }
        } finally {
            repository.hasError.value = false
        }
    }
}
