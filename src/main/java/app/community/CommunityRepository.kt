/*
 * Keeps the signed-in user's friends, incoming and outgoing friend requests and pending party
 * invitations in state flows, refreshed by a polling loop that restarts each time the access token
 * changes. The three load functions read the current token, fetch one list and overwrite its flow,
 * and every mutation calls the server and then reloads the lists it touched. Derived flows, the
 * invite notifications and the badge count, follow the request and invitation flows as soon as the
 * repository is built. Mutations report through a Result and, except for party invite replies,
 * through the one-shot message flow as well.
 */
package app.community

import A2.a_2
import app.auth.AuthRepository
import app.diagnostics.AppLogger
import com.example.spotifyclone.model.FriendRequest
import com.example.spotifyclone.model.FriendRequestActionResponse
import com.example.spotifyclone.model.FriendRequestsResponse
import com.example.spotifyclone.model.FriendUser
import com.example.spotifyclone.model.FriendsListResponse
import com.example.spotifyclone.model.PartyInvitation
import com.example.spotifyclone.model.PartyInviteNotification
import com.example.spotifyclone.model.PendingPartyInvitesResponse
import com.example.spotifyclone.model.RespondPartyInviteResponse
import com.example.spotifyclone.model.SendPartyInviteResponse
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.SimpleStatusResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Owns all community / party state: friends, friend-requests (incoming +
 * outgoing), pending party invites, background polling and the derived badge
 * counter.
 */
class CommunityRepository(@JvmField val scope: a_2) {

    /**
     * Each list is written only inside this module; callers outside it get the read-only view
     * declared on the next line.
     */
    internal val friends = MutableStateFlow<List<FriendUser>>(emptyList())
    val friendsFlow:  StateFlow<List<FriendUser>> = friends.asStateFlow()

    /**
     * Incoming and outgoing requests are always replaced together from one response, so the two
     * lists come from the same fetch.
     */
    internal val incomingRequests = MutableStateFlow<List<FriendRequest>>(emptyList())
    val incomingRequestsFlow: StateFlow<List<FriendRequest>> = incomingRequests.asStateFlow()

    internal val outgoingRequests = MutableStateFlow<List<FriendRequest>>(emptyList())
    val outgoingRequestsFlow: StateFlow<List<FriendRequest>> = outgoingRequests.asStateFlow()

    internal val pendingInvites = MutableStateFlow<List<PartyInvitation>>(emptyList())
    private val pendingInvitesFlow: StateFlow<List<PartyInvitation>> = pendingInvites.asStateFlow()

    /** The pending invitations as the home screen's banner shows them, in the server's order. */
    val inviteNotifications: StateFlow<List<PartyInviteNotification>> = pendingInvites
        .map { invites ->
            invites.map { PartyInviteNotification(it.invitationId, it.roomCode, it.senderUsername, it.senderDisplayName, it.senderAvatarUrl) }
        }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * Holds the latest user search results, which are also exposed as searchResults.
     */
    @JvmField
    internal val lastResults = MutableStateFlow<List<FriendUser>>(emptyList())
    val lastResultsFlow: StateFlow<List<FriendUser>> = lastResults.asStateFlow()

    @JvmField
    internal val isLoading = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = isLoading.asStateFlow()

    /**
     * Exposed read-only; none of the functions below ever sets it.
     */
    internal val hasError = MutableStateFlow(false)
    val hasErrorFlow: StateFlow<Boolean> = hasError.asStateFlow()

    /** Transient one-shot messages (e.g. "already friends", "request sent") */
    @JvmField
    internal val messageState = MutableStateFlow<String?>(null)
    /**
     * The functions below never clear it, so a message stays until something else writes the flow.
     */
    val messageStateFlow: StateFlow<String?> = messageState.asStateFlow()

    /** Combined badge count for the community tab */
    val combinedState: StateFlow<Int> = combine(
        incomingRequests, pendingInvites
    ) { reqs, invites -> reqs.size + invites.size }
        .stateIn(scope, SharingStarted.Eagerly, 0)

    /**
     * The polling loop from restartObserving; cancelled and replaced on every restart.
     */
    private var pollJob:    Job? = null
    internal var statusJob:  Job? = null

    // Gates restartObserving(): polling only starts while this is true.
    private var active = false

    /** True once the repository has started (the heartbeat runs while it is). */
    internal val repoInit: Boolean get() = active

    /** Set while the community screen is shown: the heartbeat then polls every 10 s instead of 60 s. */
    @Volatile internal var isActive: Boolean = false

    /** [isActive] under the name the community screen's effect sets while it is shown. */
    internal var isObserving: Boolean
        get() = isActive
        set(value) { isActive = value }

    /** The user search running now; a newer query cancels it. */
    @JvmField
    internal var searchJob: Job? = null

    /** [lastResults] and [isLoading] under the names the user search's callers use. */
    internal val searchResults: MutableStateFlow<List<FriendUser>> get() = lastResults
    /**
     * Both are the same instances as lastResults and isLoading, so a write through either name
     * shows up in both flows.
     */
    internal val isSearching: MutableStateFlow<Boolean> get() = isLoading

    /**
     * Keeps the heartbeat ([HeartbeatLoop]: invitations and requests, at the screen's pace)
     * running; a second call replaces the running one.
     */
    internal fun observeChanges() {
        // Cancelling first leaves at most one heartbeat from this function at a time.
        statusJob?.cancel()
        statusJob = scope.launch { HeartbeatLoop(this@CommunityRepository) }
    }

    init {
        // Set before any coroutine starts, so the first token change can already start polling.
        active = true

        runCatching {
            // Main.immediate runs the block straight away if the caller is already on the main
            // thread; it suspends until a non-null token appears and then starts polling.
            scope.launch(Dispatchers.Main.immediate) {
                AuthRepository.accessTokenFlow.first { it != null }
                active = true
                restartObserving()
            }
        }.onFailure { active = true } // safety fallback

        scope.launch {
            // collectLatest calls restartObserving for every token value, including null, so
            // signing out cancels polling and signing in starts it again.
            AuthRepository.accessTokenFlow.collectLatest {
                restartObserving()
            }
        }
        // Signed in: the refresh and the heartbeat; signed out: the lists empty (CommunityRepositoryCollector).
        scope.launch { with(CommunityRepositoryCollector(this@CommunityRepository)) { invoke() } }
    }

    private fun restartObserving() {
        pollJob?.cancel()
        // With no token the old job stays cancelled and no new loop starts.
        if (active && AuthRepository.accessTokenFlow.value != null) {
            pollJob = scope.launch(Dispatchers.IO) {
                // One pass loads friends, requests and invites, waits 15 s, reloads requests,
                // waits 20 s, reloads invites, then starts over. Over a cycle of about 35 s plus
                // network time, friends are fetched once and requests and invites twice.
                while (true) {
                    loadFriends()
                    loadFriendRequests()
                    loadPendingPartyInvites()
                    delay(15_000)
                    loadFriendRequests()
                    delay(20_000)
                    loadPendingPartyInvites()
                }
            }
        }
    }

    // ── Fetch ────────────────────────────────────────────────────────────────

    internal suspend fun loadFriendRequests(): Boolean {
        // Without a token it returns false and leaves the current lists untouched.
        val token = AuthRepository.accessTokenFlow.value ?: return false
        return try {
            val response: FriendRequestsResponse = NetworkClient.tryBackends(true) { NetworkClient.fetchFriendRequests(it, token) }
            incomingRequests.value  = response.incoming
            outgoingRequests.value  = response.outgoing
            true
        } catch (e: Exception) {
            AppLogger.log("community", "loadFriendRequests failed: ${e.message}")
            false
        }
    }

    internal suspend fun loadFriends(): Boolean {
        // Uses the same pattern as loadFriendRequests: no token means false, a failure keeps the
        // old list, and success replaces it whole.
        val token = AuthRepository.accessTokenFlow.value ?: return false
        return try {
            val response: FriendsListResponse = NetworkClient.tryBackends(true) { NetworkClient.fetchFriends(it, token) }
            friends.value = response.friends
            true
        } catch (e: Exception) {
            AppLogger.log("community", "loadFriends failed: ${e.message}")
            false
        }
    }

    /**
     * The list set here feeds inviteNotifications and the badge count as well.
     */
    internal suspend fun loadPendingPartyInvites(): Boolean {
        val token = AuthRepository.accessTokenFlow.value ?: return false
        return try {
            val response: PendingPartyInvitesResponse = NetworkClient.tryBackends(true) { NetworkClient.fetchPendingPartyInvites(it, token) }
            pendingInvites.value = response.invitations
            true
        } catch (e: Exception) {
            AppLogger.log("community", "loadPendingPartyInvites failed: ${e.message}")
            false
        }
    }

    // ── Mutations ────────────────────────────────────────────────────────────

    suspend fun removeFriend(friendId: String): Result<String> {
        // Fails without calling the server when no one is signed in; the exception message is the
        // text the caller receives.
        val token = AuthRepository.accessTokenFlow.value
            ?: return Result.failure(IllegalStateException("Non autenticato"))
        return try {
            val response: SimpleStatusResponse = NetworkClient.tryBackends(true) { NetworkClient.removeFriend(it, token, friendId) }
            // The list is reloaded from the server rather than edited locally, and its own success
            // or failure does not change the result.
            loadFriends()
            val msg = response.message ?: "Amico rimosso"
            messageState.value = msg
            Result.success(msg)
        } catch (e: Exception) {
            AppLogger.e("community", "removeFriend error", e)
            messageState.value = "Impossibile rimuovere l'amico. Verifica la connessione."
            Result.failure(e)
        }
    }

    suspend fun respondFriendRequest(userId: Long?, requestId: String, action: String): Result<String> {
        val token = AuthRepository.accessTokenFlow.value
            ?: return Result.failure(IllegalStateException("Non autenticato"))
        return try {
            // Requests and friends are both reloaded because accepting moves a user from the
            // request list into the friend list.
            val response: FriendRequestActionResponse = NetworkClient.tryBackends(true) { NetworkClient.respondFriendRequest(it, token, userId, requestId, action) }
            loadFriendRequests()
            loadFriends()
            // The server's message wins; the fallback text is picked by an exact match of action
            // against "accept".
            val msg = response.message ?: if (action == "accept") "Richiesta accettata" else "Richiesta rifiutata"
            messageState.value = msg
            Result.success(msg)
        } catch (e: Exception) {
            AppLogger.e("community", "respondFriendRequest error", e)
            messageState.value = "Operazione non riuscita. Verifica la connessione."
            Result.failure(e)
        }
    }

    suspend fun respondPartyInvite(partyId: String, action: String): Result<String?> {
        val token = AuthRepository.accessTokenFlow.value
            ?: return Result.failure(IllegalStateException("Non autenticato"))
        return try {
            // Unlike the other mutations, this sets no message, so callers must act on the Result
            // themselves.
            val response: RespondPartyInviteResponse = NetworkClient.tryBackends(true) { NetworkClient.respondPartyInvite(it, token, partyId, action) }
            loadPendingPartyInvites()
            // The case-insensitive match means "ACCEPT" returns the server's room code, while
            // "decline" returns null even on success.
            val roomCode = if (action.equals("accept", ignoreCase = true)) response.roomCode else null
            Result.success(roomCode)
        } catch (e: Exception) {
            AppLogger.e("community", "respondPartyInvite error", e)
            // Reloading after a failure too keeps the banner in step with the server, for instance
            // when the invitation no longer exists.
            loadPendingPartyInvites()
            Result.failure(e)
        }
    }

    suspend fun sendFriendRequest(userId: String): Result<String> {
        val token = AuthRepository.accessTokenFlow.value
            ?: return Result.failure(IllegalStateException("Devi accedere per aggiungere amici"))
        return try {
            val response: FriendRequestActionResponse = NetworkClient.tryBackends(true) { NetworkClient.sendFriendRequest(it, token, userId) }
            loadFriendRequests()
            // An "accepted" status means the request became a friendship straight away, so the
            // friend list is refreshed as well.
            if (response.status == "accepted")
                loadFriends()
            val msg = response.message ?: "Richiesta inviata"
            messageState.value = msg
            Result.success(msg)
        } catch (e: Exception) {
            AppLogger.e("community", "sendFriendRequest error", e)
            // The exception's own message is shown when it has one, so server or network error
            // text reaches the user directly.
            val msg = e.message ?: "Errore nell'invio della richiesta"
            messageState.value = msg
            Result.failure(e)
        }
    }

    suspend fun sendPartyInvite(partyId: String, userId: String): Result<String> {
        val token = AuthRepository.accessTokenFlow.value
            ?: return Result.failure(IllegalStateException("Non autenticato"))
        return try {
            // No list is reloaded after sending, because the invitation appears only in the
            // recipient's pending list.
            val response: SendPartyInviteResponse = NetworkClient.tryBackends(true) { NetworkClient.sendPartyInvite(it, token, partyId, userId) }
            val msg = response.message ?: "Invito inviato con successo!"
            messageState.value = msg
            Result.success(msg)
        } catch (e: Exception) {
            AppLogger.e("community", "sendPartyInvite error", e)
            val msg = e.message ?: "Impossibile inviare l'invito"
            messageState.value = msg
            Result.failure(e)
        }
    }
}
