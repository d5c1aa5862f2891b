/*
 * Runs a shared listening session: it creates or joins a room, keeps the connection to it open
 * through reconnects, network changes and app backgrounding, and keeps local playback in line with
 * the shared room state. Room states arrive through the partyClient callbacks and go into
 * applyPartyState, which rebuilds partyState. From there a host drives its own player to match,
 * while a listening guest loads the current track and corrects drift through PartyClockSync, using
 * the clock offset from PartyNtpSynchronizer. Several coroutine jobs (clock sync, host sync loop,
 * timeline ticker, prefetch, guest load, reconnect) share the mutable fields below. createParty or
 * joinParty starts them; leaveParty, handlePartyTerminated and suspendActiveLoopsForBackground
 * cancel them.
 */
package com.example.spotifyclone.party

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.NetworkResult
import com.example.spotifyclone.playback.StreamUrlCache
import G2.P_2
import G2.g0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.UUID
import kotlin.math.abs
import kotlin.random.Random
import G2.V
import G2.c
import G2.g
import G2.i
import G2.k
import G2.A
import G2.E0
import G2.I0
import G2.L
import G2.P0
import G2.R
import G2.a
import G2.b
import G2.e
import G2.j
import G2.o0
import A0.*
import com.example.spotifyclone.party.executeClicklessSeek as rampedClicklessSeek

class PartyCoordinator(
    private val scope: CoroutineScope,
    private val streamCache: StreamUrlCache,
    private val getPlayer: () -> g0_2?,
    private val getCurrentTrack: () -> Track?,
    private val isLiked: (String) -> Boolean,
    private val isPlaying: () -> Boolean,
    private val getProgressSeconds: () -> Int,
    private val playTrackFromParty: (Track, List<Track>) -> Unit,
    private val togglePlayPauseAction: () -> Unit,
    internal val resolveAudioUrl: suspend (Track) -> String?,
    private val buildMediaItem: (String, Track) -> P_2,
    private val onPlaybackError: (String) -> Unit,
    private val onTrackChanged: (Track) -> Unit,
    private val onQueueChanged: (List<Track>) -> Unit,
    private val onProgressChanged: (Int) -> Unit,
    private val canUseParty: () -> Boolean = { true },
    private val hostCredentials: () -> Triple<String?, String, String> = { Triple(null, "", "") },
    private val guestAuthToken: () -> String? = { null },
    private val getSuggestedTracks: (() -> List<Track>)? = null,
    private val context: Context? = null
) {
    // Generated once for each coordinator and passed to every connect call, so reconnects, route
    // changes and background resumes all present the same participant id to the room.
    private val partyParticipantId = UUID.randomUUID().toString()

    private val _partyState = MutableStateFlow(PartyUiState())
    val partyState: StateFlow<PartyUiState> = _partyState.asStateFlow()

    private val _partySearchQuery = MutableStateFlow("")
    val partySearchQuery: StateFlow<String> = _partySearchQuery.asStateFlow()

    private val _partySearchResults = MutableStateFlow<List<Track>>(emptyList())
    val partySearchResults: StateFlow<List<Track>> = _partySearchResults.asStateFlow()

    private val _partyInviteCode = MutableStateFlow<String?>(null)
    val partyInviteCode: StateFlow<String?> = _partyInviteCode.asStateFlow()

    private val _isImportingPlaylist = MutableStateFlow(false)
    val isImportingPlaylist: StateFlow<Boolean> = _isImportingPlaylist.asStateFlow()

    private val _suggestedPartyTracks = MutableStateFlow<List<Track>>(emptyList())
    val suggestedPartyTracks: StateFlow<List<Track>> = _suggestedPartyTracks.asStateFlow()

    // Single client reused for every room this coordinator joins; connect, disconnect and all room
    // commands go through it.
    internal val partyClient = PartyClient(
        context = context
    )
    private var partySearchJob: Job? = null
    private var partyNtpSynchronizer: PartyNtpSynchronizer? = null
    private var partyNtpJob: Job? = null
    internal var partyReconnectJob: Job? = null
    private var partySyncJob: Job? = null
    private var partyTimelineTickerJob: Job? = null
    private var partyPrefetchJob: Job? = null
    private var partyGuestPlaybackJob: Job? = null
    // Track id the running guest load job is loading. It is compared with the new current track so
    // repeated wire states for the same track do not restart the job.
    private var partyGuestPlaybackTrackId: String? = null
    // Pipe-joined ids of the tracks being prefetched; an identical signature while the job is
    // active skips a new prefetch.
    private var partyPrefetchSignature = ""
    // Everything needed to reconnect to the current room. It is null before connecting and after
    // leaving or termination, and several callbacks treat null as not in a party.
    internal var partyConnectionInfo: PartyConnectionInfo? = null
    // Offset learned from serverSentAtMs on wire states. It is null until the first state and is
    // reset on every new connection, and it is only used while the clock synchronizer is not yet
    // synchronized.
    @Volatile private var partyServerClockOffsetMs: Long? = null
    private var partyReconnectAttempt = 0
    // False until the first onConnected of a session. It decides whether a lost connection
    // schedules a reconnect or shows an error, and whether onConnected counts as a reconnect.
    private var partyHadConnected = false
    @Volatile private var isUiVisible = true
    // Set when the connection was closed to save power in the background; onPlaybackStateChanged
    // and onAppForegrounded reconnect only while it is true.
    @Volatile private var partySuspendedForBackground = false
    private var lastSyncSentElapsedMs = 0L
    private var lastSyncedPlaying: Boolean? = null
    private var lastSyncedQueueItemId: String? = null
    // -1 means nothing has been sent yet, so the host sync loop treats the next position as new.
    private var lastSyncedPositionMs: Long = -1L
    private var lastSeekSentMs = 0L
    @Volatile private var lastSpeedAdjustmentElapsedMs = 0L
    @Volatile private var partyLastHardSeekElapsedMs = 0L
    // True while this coordinator is applying a remote state to the player; readable from outside,
    // and the drift check skips its work while it is set.
    @Volatile var isApplyingPartyState = false
        private set
    // Guards executeClicklessSeek against starting a second ramped seek, and the drift check does
    // nothing while it is set.
    @Volatile internal var isClicklessSeeking = false
    @Volatile private var lastRouteChangeAtMs = 0L
    // Elapsed time of the last host command. For PARTY_HOST_COMMAND_SYNC_HOLD_MS after it, the
    // periodic host sync sends nothing.
    @Volatile private var partyHostCommandAtElapsedMs = 0L
    @Volatile private var partyHostPublishAtElapsedMs = 0L
    // Once set, callbacks from a connection still closing are ignored. createParty and joinParty
    // clear it.
    @Volatile internal var partyLeaving = false
    // Newest room state received. Guest loads recheck it after their suspend point, and the ticker
    // and listen-along toggles use it.
    @Volatile private var latestPartyWireState: PartyWireState? = null

    // Warms the stream cache for the next PARTY_PREFETCH_COUNT tracks after the current one. For
    // example, with queue A,B,C,D,E and current B, it picks C,D,E; if D was cached one hour ago it
    // is dropped and the signature becomes "C|E".
    private fun prefetchPartyQueue(wireState: PartyWireState) {
        if (wireState.queue.isEmpty()) return

        // -1 when the current id is missing from the queue; the else branch then takes the head of
        // the queue instead.
        val currentIndex = wireState.queue.indexOfFirst { it.queueItemId == wireState.currentQueueItemId }
        val upcomingTracks = if (currentIndex >= 0) {
            wireState.queue.drop(currentIndex + 1).take(PARTY_PREFETCH_COUNT)
        } else {
            wireState.queue.take(PARTY_PREFETCH_COUNT)
        }.map { it.track }

        val tracks = upcomingTracks
            .filter { track ->
                val retainedUrl = streamCache.getCachedAt(track.id)
                // A track is fetched again when it has never been cached or was cached at least 4
                // hours ago (14,400,000 ms).
                retainedUrl == null || System.currentTimeMillis() - retainedUrl >= 4 * 60 * 60 * 1000L
            }
        if (tracks.isEmpty()) return

        val signature = tracks.joinToString("|") { it.id }
        // The same list still loading is left alone; a different list cancels the old job before
        // starting a new one.
        if (partyPrefetchJob?.isActive == true && partyPrefetchSignature == signature) return
        partyPrefetchSignature = signature
        partyPrefetchJob?.cancel()

        // Runs on the IO dispatcher and calls the prefetchPartyQueue overload that takes a track
        // list, not this method.
        partyPrefetchJob = scope.launch(Dispatchers.IO) { prefetchPartyQueue(tracks) }
    }

    // Sends at most the first 50 tracks. It does nothing while disconnected, while reconnecting or
    // for an empty playlist.
    fun importPlaylistToParty(playlist: Playlist) {
        if (!_partyState.value.isConnected || _partyState.value.isReconnecting || playlist.tracks.isEmpty()) return
        val tracksToImport = playlist.tracks.take(50)
        _isImportingPlaylist.value = true
        scope.launch(Dispatchers.IO) {
            try {
                partyClient.importPlaylist(tracksToImport)
            } finally {
                // The import flag stays on for 600 ms after the call returns or throws, so the UI
                // indicator does not just flicker.
                delay(600)
                _isImportingPlaylist.value = false
            }
        }
    }

    fun updatePartySearch(query: String) {
        _partySearchQuery.value = query
        partySearchJob?.cancel()
        // The trimmed length decides: "  a " trims to one character, so the results are cleared
        // and no search job starts.
        if (query.trim().length < 2) {
            _partySearchResults.value = emptyList()
            return
        }

        partySearchJob = scope.launch {
            // Each call cancels the last job, so only a query left unchanged for 350 ms reaches
            // the network, trimmed.
            delay(350)
            when (val result = NetworkClient.tryBackendsResult { api -> api.searchPartyResult(query) }) {
                is NetworkResult.Success -> {
                    _partySearchResults.value = result.data.tracks
                }
                is NetworkResult.Error -> {
                    AppLogger.e("party", "Ricerca Party fallita: ${result.message}")
                    _partySearchResults.value = emptyList()
                }
                is NetworkResult.Loading -> Unit
            }
        }
    }

    fun clearPartyError() {
        _partyState.update { state ->
            state.copy(errorMessage = null)
        }
    }

    fun consumePartyInvite() {
        _partyInviteCode.value = null
    }

    // Only links with scheme "sonora" and host "party" count. The code is uppercased, stripped to
    // letters and digits and cut to 6, so "ab-12cd9" becomes "AB12CD"; anything shorter than 6
    // after filtering is ignored.
    fun handlePartyInvite(uri: Uri?) {
        if (uri?.scheme == "sonora" && uri.host == "party") {
            val code = uri.getQueryParameter("code")
                ?.uppercase()
                ?.filter { it.isLetterOrDigit() }
                ?.take(6)
            if (code != null && code.length == 6) {
                // Replaces the whole state, dropping any earlier error, and pre-fills the room
                // code for joining.
                _partyState.value = PartyUiState(roomCode = code)
                _partyInviteCode.value = code
            }
        }
    }

    fun refreshSuggestedPartyTracks() {
        // An empty or missing suggestion list leaves the previous suggestions unchanged.
        getSuggestedTracks?.invoke()?.takeIf { it.isNotEmpty() }?.let {
            _suggestedPartyTracks.value = it
        }
    }

    // Builds a copy with current credentials before any reconnect. A host takes its token from
    // hostCredentials and a guest from guestAuthToken; license code and device id come from
    // hostCredentials for both roles. Any blank or null fresh value keeps the stored one.
    internal fun refreshConnectionCredentials(info: PartyConnectionInfo): PartyConnectionInfo {
        val (authToken, licenseCode, deviceId) = hostCredentials()
        val refreshedAuthToken = if (info.isHost) {
            authToken?.takeIf { it.isNotBlank() } ?: info.authToken
        } else {
            guestAuthToken()?.takeIf { it.isNotBlank() } ?: info.authToken
        }
        return info.copy(
            authToken = refreshedAuthToken,
            licenseCode = licenseCode.takeIf { it.isNotBlank() } ?: info.licenseCode,
            deviceId = deviceId.takeIf { it.isNotBlank() } ?: info.deviceId
        )
    }

    // Creates a room on the server, then connects to it as host. A second call while connecting is
    // dropped, and a refused canUseParty puts only the error message into the state.
    fun createParty(displayName: String) {
        if (_partyState.value.isConnecting) return
        if (!canUseParty()) {
            _partyState.value = PartyUiState(
                errorMessage = "Sonora Party è una funzione Sonora Pro. Passa a Pro o attiva un Pass VIP."
            )
            return
        }
        // Clears everything left from an earlier session so the new connection starts as a first
        // connection with an unknown clock.
        partyLeaving = false
        partyHadConnected = false
        partyReconnectAttempt = 0
        partyServerClockOffsetMs = null
        partyHostPublishAtElapsedMs = 0L
        partyReconnectJob?.cancel()
        _partyState.value = PartyUiState(isConnecting = true)
        scope.launch {
            val (authToken, licenseCode, deviceId) = hostCredentials()
            // Any failure of createRoom is shown through showPartyError and no connection is
            // attempted.
            runCatching {
                partyClient.createRoom(authToken, licenseCode, deviceId)
            }.onSuccess { roomResponse ->
                connectToParty(
                    baseUrl = roomResponse.baseUrl,
                    roomCode = roomResponse.roomCode,
                    displayName = displayName,
                    hostToken = roomResponse.hostToken,
                    isHost = true,
                    autoReconnect = false,
                    authToken = authToken,
                    licenseCode = licenseCode,
                    deviceId = deviceId
                )
            }.onFailure { error ->
                showPartyError(error)
            }
        }
    }

    // Cleans the code the same way as invite links. A short code sets an error; a valid code while
    // a connection is in progress is silently ignored.
    fun joinParty(roomCode: String, displayName: String) {
        val cleanCode = roomCode.uppercase().filter { it.isLetterOrDigit() }.take(6)
        if (cleanCode.length != 6 || _partyState.value.isConnecting) {
            if (cleanCode.length != 6)
                _partyState.value = PartyUiState(errorMessage = "Inserisci il codice Party di 6 caratteri")
            return
        }
        if (!canUseParty()) {
            _partyState.value = PartyUiState(
                roomCode = cleanCode,
                errorMessage = "Sonora Party è una funzione Sonora Pro. Passa a Pro o attiva un Pass VIP."
            )
            return
        }
        partyLeaving = false
        partyHadConnected = false
        partyReconnectAttempt = 0
        partyServerClockOffsetMs = null
        partyHostPublishAtElapsedMs = 0L
        partyReconnectJob?.cancel()
        _partyState.value = PartyUiState(isConnecting = true, roomCode = cleanCode)
        scope.launch {
            // A guest uses its own token but the license code and device id from hostCredentials.
            val authToken = guestAuthToken()
            val (_, licenseCode, deviceId) = hostCredentials()
            runCatching {
                partyClient.findRoom(cleanCode, authToken, licenseCode, deviceId)
            }.onSuccess { baseUrl ->
                connectToParty(
                    baseUrl = baseUrl,
                    roomCode = cleanCode,
                    displayName = displayName,
                    hostToken = null,
                    isHost = false,
                    autoReconnect = false,
                    authToken = authToken,
                    licenseCode = licenseCode,
                    deviceId = deviceId
                )
            }.onFailure { error ->
                showPartyError(error)
            }
        }
    }

    // Stores the connection info and opens the room connection with callbacks for connect, state,
    // error, pong and termination. With autoReconnect the current state is kept and marked
    // reconnecting, so queue and participants stay visible; otherwise the state starts fresh with
    // listen-along on.
    internal fun connectToParty(
        baseUrl: String,
        roomCode: String,
        displayName: String,
        hostToken: String?,
        isHost: Boolean,
        autoReconnect: Boolean = false,
        authToken: String? = null,
        licenseCode: String = "",
        deviceId: String = ""
    ) {
        // A blank or whitespace-only name becomes "Ospite".
        val cleanName = displayName.trim().ifBlank { "Ospite" }
        val connectionInfo = PartyConnectionInfo(
            baseUrl = baseUrl,
            roomCode = roomCode,
            displayName = cleanName,
            hostToken = hostToken,
            isHost = isHost,
            authToken = authToken,
            licenseCode = licenseCode,
            deviceId = deviceId
        )
        partyConnectionInfo = connectionInfo

        if (autoReconnect) {
            _partyState.update { state ->
                state.copy(
                    isConnected = true,
                    isConnecting = false,
                    isReconnecting = true,
                    roomCode = roomCode,
                    isHost = isHost,
                    errorMessage = null
                )
            }
        } else {
            if (!isHost) {
                // Runs only on a first join as guest, before any room state arrives.
                getPlayer()?.i()
            }
            _partyState.value = PartyUiState(
                isConnecting = true,
                roomCode = roomCode,
                isHost = isHost,
                listenAlongEnabled = true
            )
        }
        // Each callback below may fire after the user has left or moved to another room, so the
        // ones that change state check partyLeaving and the stored info first.
        partyClient.connect(
            baseUrl = baseUrl,
            roomCode = roomCode,
            participantId = partyParticipantId,
            displayName = connectionInfo.displayName,
            hostToken = hostToken,
            onConnected = {
                if (partyLeaving || partyConnectionInfo?.roomCode != roomCode) return@connect
                val isReconnectAfterRealSuccess = partyHadConnected
                partyHadConnected = true
                if (isReconnectAfterRealSuccess) {
                    // On a reconnect the old offsets may no longer hold, so both clock sources
                    // start over.
                    partyServerClockOffsetMs = null
                    partyNtpSynchronizer?.reset()
                }
                partyReconnectAttempt = 0
                partyReconnectJob?.cancel()
                partyReconnectJob = null
                partyNtpSynchronizer = PartyNtpSynchronizer(
                    scope = scope,
                    sendPingFrame = { clientSendTime -> partyClient.sendPartyPing(clientSendTime) }
                )
                partyNtpJob?.cancel()
                val interval = if (isUiVisible) 30_000L else 60_000L
                partyNtpJob = partyNtpSynchronizer?.startSyncLoop(steadyIntervalMs = interval)
                _partyState.update { state ->
                    state.copy(
                        isConnected = true,
                        isConnecting = false,
                        isReconnecting = false,
                        errorMessage = null,
                        listenAlongEnabled = if (isReconnectAfterRealSuccess) state.listenAlongEnabled else true
                    )
                }
                AppLogger.d("party", if (isReconnectAfterRealSuccess) "Party riconnesso" else "Party connesso")
                startPartyTimelineTicker()
                if (isHost) {
                    // Only the host runs the periodic sync loop; guests just follow incoming
                    // states.
                    startPartyPlaybackSync()
                    // Alla prima connessione pubblica subito agli ospiti il brano in riproduzione.
                    if (!isReconnectAfterRealSuccess) publishCurrentHostPlayback()
                }
            },
            onState = { wireState ->
                applyPartyState(wireState, isHost)
            },
            onError = { message ->
                handlePartyConnectionLost(message)
            },
            onPong = { clientSendTime, serverReceiveTime, serverSendTime ->
                partyNtpSynchronizer?.onPong(clientSendTime, serverReceiveTime, serverSendTime)

                // Aggiorna subito lo stato NTP alla ricezione del Pong
                val synchronizer = partyNtpSynchronizer
                if (synchronizer != null && synchronizer.isSynchronized) {
                    // The UI clock fields change only once the synchronizer reports synchronized;
                    // earlier pongs only feed it.
                    _partyState.update { state ->
                        state.copy(
                            ntpOffsetMs = synchronizer.estimatedOffsetMs,
                            ntpRttMs = synchronizer.lastRttMs,
                            isClockSynced = true
                        )
                    }
                }
            },
            onTerminated = {
                handlePartyTerminated()
            },
            authToken = authToken,
            licenseCode = licenseCode,
            deviceId = deviceId
        )
    }

    // Ends the session when the server closes the room. Setting partyLeaving first makes repeat
    // calls and late callbacks no-ops, and every job is cancelled before the client disconnects.
    private fun handlePartyTerminated() {
        if (partyLeaving) return

        partyLeaving = true
        partyReconnectJob?.cancel()
        partyReconnectJob = null
        partyNtpJob?.cancel()
        partyNtpJob = null
        partyNtpSynchronizer?.reset()
        partySyncJob?.cancel()
        partySyncJob = null
        partyTimelineTickerJob?.cancel()
        partyTimelineTickerJob = null
        partyGuestPlaybackJob?.cancel()
        partyGuestPlaybackJob = null
        partyGuestPlaybackTrackId = null
        partyPrefetchJob?.cancel()
        partyPrefetchJob = null
        partyConnectionInfo = null
        latestPartyWireState = null

        // Reads the old state before it is replaced below, so the check applies to the session
        // that just ended.
        if (_partyState.value.listenAlongEnabled && !_partyState.value.isHost) {
            getPlayer()?.i()
        }

        partyClient.disconnect()
        // The fresh state keeps only the message telling the user the host ended the session.
        _partyState.value = PartyUiState(errorMessage = "L'host ha terminato la sessione Party.")
        AppLogger.d("party", "Sessione Party terminata dall'host")
    }

    // Leaves on user request. connectionInfo and wasHost are captured before the fields are
    // cleared, because the host's terminateRoom call below needs the base URL, room code and host
    // token.
    fun leaveParty() {
        val connectionInfo = partyConnectionInfo
        val wasHost = _partyState.value.isHost
        partyLeaving = true
        lastSyncedPlaying = null
        lastSyncedQueueItemId = null
        lastSyncedPositionMs = -1L
        lastSyncSentElapsedMs = 0L
        partyReconnectJob?.cancel()
        partyReconnectJob = null
        partyReconnectAttempt = 0
        partyHadConnected = false
        partyServerClockOffsetMs = null
        partyNtpJob?.cancel()
        partyNtpJob = null
        partyNtpSynchronizer?.reset()
        partyHostCommandAtElapsedMs = 0L
        partyHostPublishAtElapsedMs = 0L
        partyConnectionInfo = null
        partySyncJob?.cancel()
        partySyncJob = null
        partyTimelineTickerJob?.cancel()
        partyTimelineTickerJob = null
        partyGuestPlaybackJob?.cancel()
        partyGuestPlaybackJob = null
        partyGuestPlaybackTrackId = null
        partyPrefetchJob?.cancel()
        partyPrefetchJob = null
        partyPrefetchSignature = ""
        latestPartyWireState = null

        // Ospite in ascolto: mette in pausa il player locale.
        if (_partyState.value.listenAlongEnabled && !_partyState.value.isHost) {
            getPlayer()?.i()
        }

        // Host: ripristina il volume del player condiviso.
        if (_partyState.value.isHost) {
            getPlayer()?.E0(1f)
        }

        partyClient.disconnect()
        // A failed terminateRoom is swallowed by runCatching, and leaving goes on regardless. A
        // missing host token is sent as an empty string.
        if (wasHost && connectionInfo != null) {
            scope.launch {
                runCatching {
                    partyClient.terminateRoom(
                        baseUrl = connectionInfo.baseUrl,
                        roomCode = connectionInfo.roomCode,
                        hostToken = connectionInfo.hostToken.orEmpty()
                    )
                }
            }
        }

        _partyState.value = PartyUiState()
        _partySearchQuery.value = ""
        _partySearchResults.value = emptyList()
    }

    // Applies one room state from the server. The UI state is rebuilt from the wire state, so
    // fields not passed take PartyUiState's defaults instead of old values, while
    // listenAlongEnabled and the clock fields carry over. Then the host's player or the guest's
    // playback is driven to match.
    internal fun applyPartyState(state: PartyWireState, isHost: Boolean) {
        updatePartyServerClock(state)
        latestPartyWireState = state
        val oldState = _partyState.value
        
        val liveNtp = partyNtpSynchronizer
        // Once clock sync has been shown it stays on. Offset and round trip come from the live
        // synchronizer only while it is synchronized, otherwise from the previous state.
        val finalIsClockSynced = oldState.isClockSynced || (liveNtp?.isSynchronized == true)
        val finalNtpOffset = if (liveNtp?.isSynchronized == true) liveNtp.estimatedOffsetMs else oldState.ntpOffsetMs
        val finalNtpRtt = if (liveNtp?.isSynchronized == true) liveNtp.lastRttMs else oldState.ntpRttMs

        val newState = PartyUiState(
            isConnected = true,
            isReconnecting = false,
            roomCode = state.roomCode,
            isHost = isHost,
            participants = state.participants,
            queue = state.queue,
            currentQueueItemId = state.currentQueueItemId,
            remoteIsPlaying = state.isPlaying,
            positionSeconds = state.positionSeconds,
            positionMs = state.positionMs,
            playbackUpdatedAtMs = state.playbackUpdatedAtMs,
            listenAlongEnabled = oldState.listenAlongEnabled,
            allowGuestControls = state.allowGuestControls,
            ntpOffsetMs = finalNtpOffset,
            ntpRttMs = finalNtpRtt,
            isClockSynced = finalIsClockSynced
        )
        _partyState.value = newState

        // Prefetching only helps devices that play the queue: the host, or a guest listening
        // along.
        if (isHost || oldState.listenAlongEnabled) {
            prefetchPartyQueue(state)
        }

        // Restarts the ticker when it has stopped, for example after a lost connection cancelled
        // it.
        if (partyTimelineTickerJob?.isActive != true) {
            startPartyTimelineTicker()
        }

        if (isHost) {
            // An empty room queue means the room has nothing playing yet, so the host offers its
            // current track. publishCurrentHostPlayback limits this to once per second.
            if (state.queue.isEmpty()) {
                publishCurrentHostPlayback()
            }

            val currentQueueEntry = state.queue.firstOrNull { it.queueItemId == state.currentQueueItemId }

            // Switching tracks happens only when the room is playing and the host is on another
            // track. On the same track only play/pause is aligned, and a paused room on a
            // different track changes nothing.
            scope.launch {
                isApplyingPartyState = true
                try {
                    val playerTrackId = getCurrentTrack()?.id
                    if (state.isPlaying && currentQueueEntry != null && playerTrackId != currentQueueEntry.track.id) {
                        val queueTracks = state.queue.map { it.track }
                        playTrackFromParty(currentQueueEntry.track, queueTracks)
                        // Se l'host non è in ascolto, silenzia il player locale
                        if (!oldState.listenAlongEnabled) {
                            // Applied right after the switch so a host that is not listening along
                            // stays silent on the new track.
                            getPlayer()?.E0(0f)
                        }
                    } else if (currentQueueEntry != null && playerTrackId == currentQueueEntry.track.id) {
                        if (state.isPlaying != isPlaying()) {
                            togglePlayPauseAction()
                        }
                    }
                } finally {
                    isApplyingPartyState = false
                }
            }
        } else {
            if (oldState.listenAlongEnabled) {
                synchronizeGuestPartyPlayback(state)
            }
        }
    }

    // Makes a listening guest's player follow the room: with no current entry it cancels any load
    // and calls i() and e(1f); on a different track it loads the new one in a coroutine; on the
    // same track it aligns play/pause and then checks drift.
    private fun synchronizeGuestPartyPlayback(state: PartyWireState) {
        val currentQueueEntry = state.queue.firstOrNull { it.queueItemId == state.currentQueueItemId }
        val player = getPlayer() ?: return
        if (currentQueueEntry == null) {
            partyGuestPlaybackJob?.cancel()
            partyGuestPlaybackJob = null
            partyGuestPlaybackTrackId = null
            player.i()
            player.e(1f)
            return
        }

        val track = currentQueueEntry.track
        val currentTrackId = player.P0()?.a

        if (currentTrackId != track.id) {
            // A job already loading this exact track is left running, so a burst of states for one
            // track starts only one load.
            if (partyGuestPlaybackJob?.isActive != true || partyGuestPlaybackTrackId != track.id) {
                partyGuestPlaybackJob?.cancel()
                partyGuestPlaybackTrackId = track.id
                partyGuestPlaybackJob = scope.launch {
                    val sourceUrl = resolveAudioUrl(track)
                    if (sourceUrl == null) {
                        onPlaybackError("${track.title}: impossibile sincronizzare il brano sul dispositivo ospite.")
                        partyGuestPlaybackTrackId = null
                        return@launch
                    }
                    // resolveAudioUrl suspends, and newer states may arrive meanwhile, so the
                    // decision and the start position use the latest state and not the one that
                    // started the job.
                    val latestState = latestPartyWireState ?: state
                    val activeEntry = latestState.queue.firstOrNull { it.queueItemId == latestState.currentQueueItemId }
                    // The load is applied only if the user still listens along, has not left, and
                    // the room still has this track current; otherwise the id is cleared so a
                    // later state can start a new load.
                    if (_partyState.value.listenAlongEnabled && !partyLeaving && activeEntry?.track?.id == track.id) {
                        isApplyingPartyState = true
                        try {
                            onTrackChanged(track.copy(isLiked = isLiked(track.id)))
                            onQueueChanged(latestState.queue.map { it.track })
                            // The target position is computed after the URL is known, so time
                            // spent resolving is counted. For example, 4,200 ms becomes 4 s of
                            // progress.
                            val targetPos = partyTargetPositionMs(latestState)
                            onProgressChanged((targetPos / 1000L).toInt())
                            player.V(buildMediaItem(sourceUrl, track), targetPos)
                            player.c()
                            player.e(1f)
                            if (latestState.isPlaying) {
                                player.g()
                            } else {
                                player.i()
                            }
                            AppLogger.d("party", "Ascolto sincronizzato avviato per ${track.title}")
                        } finally {
                            isApplyingPartyState = false
                        }
                        return@launch
                    }
                    partyGuestPlaybackTrackId = null
                }
            }
            return
        }

        // Allinea play/pausa allo stato remoto
        if (state.isPlaying && !player.A()) {
            val targetPos = partyTargetPositionMs(state)
            // A duration of zero or less leaves the upper clamp open; only negative targets get
            // clamped, to 0.
            val duration = player.o0().takeIf { it > 0L }
            player.k(targetPos.coerceIn(0L, duration ?: Long.MAX_VALUE))
            player.e(1f)
            player.g()
        } else if (!state.isPlaying && player.A()) {
            player.i()
            player.e(1f)
        }

        // Controllo drift solo quando in riproduzione
        if (player.b() == 3 && state.isPlaying) {
            checkGuestPlaybackSyncDrift(player, state)
        }
    }

    // Uses the synchronizer's offset once it is synchronized and the offset taken from wire states
    // before that; that offset may be null, and PartyClockSync handles the projection.
    fun partyTargetPositionMs(wire: PartyWireState): Long {
        val liveNtp = partyNtpSynchronizer
        val currentOffset = if (liveNtp != null && liveNtp.isSynchronized) {
            liveNtp.estimatedOffsetMs
        } else {
            partyServerClockOffsetMs
        }
        return PartyClockSync.calculateTargetPositionMs(wire, currentOffset)
    }

    // Folds this state's serverSentAtMs into the stored offset through PartyClockSync; it runs
    // before the state is stored or used.
    private fun updatePartyServerClock(state: PartyWireState) {
        partyServerClockOffsetMs = PartyClockSync.computeUpdatedServerOffset(partyServerClockOffsetMs, state.serverSentAtMs)
    }

    // Asks PartyClockSync whether the guest should jump or change speed. It returns at once while
    // paused, while a remote state is being applied or while a ramped seek runs, so corrections do
    // not pile up.
    private fun checkGuestPlaybackSyncDrift(player: g0_2, state: PartyWireState) {
        if (!state.isPlaying || isApplyingPartyState || isClicklessSeeking) return
        val targetPos = partyTargetPositionMs(state)
        val nowElapsed = SystemClock.elapsedRealtime()
        val syncAction = PartyClockSync.determineSyncAction(
            localPositionMs = player.I0(),
            targetPositionMs = targetPos,
            nowMs = nowElapsed,
            lastSeekAtMs = partyLastHardSeekElapsedMs
        )

        when (syncAction) {
            is PartyClockSync.SyncAction.HardSeek -> {
                // Stored before the seek starts and passed as lastSeekAtMs on the next call, so
                // PartyClockSync can space hard seeks.
                partyLastHardSeekElapsedMs = nowElapsed
                executeClicklessSeek(player, syncAction.targetPositionMs)
                AppLogger.d("party", "Hard seek clickless alla posizione ${syncAction.targetPositionMs}ms")
            }
            is PartyClockSync.SyncAction.AdjustSpeed -> {
                val currentSpeed = player.j().a
                val speedDiff = abs(currentSpeed - syncAction.speed)
                
                val timeSinceLastChange = nowElapsed - lastSpeedAdjustmentElapsedMs
                val enoughTimePassed = timeSinceLastChange >= SPEED_STABILIZATION_INTERVAL_MS
                val snappingToExactOne = (syncAction.speed == 1f && currentSpeed != 1f)

                // A speed change needs a difference of at least 0.002 and 500 ms since the last
                // change; a return to exactly 1.0 skips the wait. For example, at 1.01 and 200 ms
                // after the last change, a target of 1.0 is applied, while a target of 1.02 waits.
                if ((speedDiff >= 0.002f && enoughTimePassed) || (snappingToExactOne && speedDiff >= 0.002f)) {
                    lastSpeedAdjustmentElapsedMs = nowElapsed
                    player.e(syncAction.speed)
                }
            }
        }
    }

    // The flag is set before launching, so a second call in the same moment returns. The ramped
    // seek runs on Main.immediate, which starts it at once when already on the main thread.
    private fun executeClicklessSeek(player: g0_2, positionMs: Long) {
        if (isClicklessSeeking) return
        isClicklessSeeking = true
        scope.launch(Dispatchers.Main.immediate) { rampedClicklessSeek(player, positionMs) }
    }

    // Starts the host loop that publishes play state and position. The last-sent memory is reset
    // so the first pass compares against nothing and sends; the loop ends once the state is no
    // longer connected or no longer host.
    private fun startPartyPlaybackSync() {
        partySyncJob?.cancel()
        // Azzera lo stato dell'ultimo sync inviato a ogni avvio.
        lastSyncedPlaying = null
        lastSyncedQueueItemId = null
        lastSyncedPositionMs = -1L
        lastSyncSentElapsedMs = 0L
        partySyncJob = scope.launch {
            while (_partyState.value.isConnected && _partyState.value.isHost) {
                val nowElapsed = SystemClock.elapsedRealtime()
                val playing = isPlaying()
                val queueItemId = _partyState.value.currentQueueItemId
                // Without a player the position falls back to whole seconds of progress, so it has
                // only one-second resolution.
                val playbackPositionMs = getPlayer()?.I0()?.coerceAtLeast(0L)
                    ?: (getProgressSeconds() * 1000L)
                // Nothing is sent within 1,000 ms of a host command, so the command is not
                // overwritten by a periodic sync carrying older state; after that PartyClockSync
                // decides from what changed and when.
                val shouldSend = nowElapsed - partyHostCommandAtElapsedMs >= PARTY_HOST_COMMAND_SYNC_HOLD_MS &&
                    PartyClockSync.shouldTransmitHostSync(
                        nowMs = nowElapsed,
                        lastSentAtMs = lastSyncSentElapsedMs,
                        isPlaying = playing,
                        lastSentIsPlaying = lastSyncedPlaying,
                        currentQueueItemId = queueItemId,
                        lastSentQueueItemId = lastSyncedQueueItemId,
                        currentPositionMs = playbackPositionMs,
                        lastSentPositionMs = lastSyncedPositionMs
                    )

                if (shouldSend) {
                    // Player duration in ms is turned into whole seconds, for example 215,400 to
                    // 215. With no positive value it falls back to the track's duration, and then
                    // to null.
                    val durationSeconds = getPlayer()?.o0()?.takeIf { it > 0L }?.div(1000)?.toInt()
                        ?: getCurrentTrack()?.durationSeconds?.takeIf { it > 0 }

                    partyClient.syncPlayback(
                        queueItemId = queueItemId,
                        isPlaying = playing,
                        positionMs = playbackPositionMs,
                        durationSeconds = durationSeconds
                    )
                    lastSyncedPlaying = playing
                    lastSyncedQueueItemId = queueItemId
                    lastSyncedPositionMs = playbackPositionMs
                    lastSyncSentElapsedMs = nowElapsed
                }
                // Polls every 250 ms while playing and every 2 s while paused.
                delay(if (playing) 250L else 2000L)
            }
        }
    }
    // Room commands from here on are dropped while reconnecting instead of being queued. Host
    // commands also start the sync hold.
    fun playPartyTrack(queueItemId: String) {
        if (_partyState.value.isReconnecting) return
        if (_partyState.value.isHost) markPartyHostCommand()
        partyClient.playTrack(queueItemId)
    }
    fun removePartyTrack(queueItemId: String) {
        if (_partyState.value.isReconnecting) return
        partyClient.removeTrack(queueItemId)
    }
    fun movePartyTrack(queueItemId: String, toIndex: Int) {
        if (_partyState.value.isReconnecting) return
        partyClient.moveTrack(queueItemId, toIndex)
    }
    fun movePartyTrackById(queueItemId: String, targetQueueItemId: String, placeAfter: Boolean = true) {
        if (_partyState.value.isReconnecting) return
        partyClient.moveTrackById(queueItemId, targetQueueItemId, placeAfter)
    }
    fun setPartyGuestControls(enabled: Boolean) {
        if (_partyState.value.isReconnecting) return
        partyClient.setGuestControls(enabled)
    }
    // The state read before the update decides the role. A host only calls E0 with 1 or 0 and
    // keeps its connection. A guest turning it on calls E0(1f) and resyncs to the latest state;
    // turning it off stops any track load and calls i().
    fun setPartyListenAlong(enabled: Boolean) {
        val state = _partyState.value
        if (!state.isConnected) return
        _partyState.update { current -> current.copy(listenAlongEnabled = enabled) }
        if (state.isHost) {
            getPlayer()?.E0(if (enabled) 1f else 0f)
            AppLogger.d("party", if (enabled) "Host: audio locale riattivato" else "Host: audio locale mutato (solo telecomando)")
            return
        }
        if (enabled) {
            getPlayer()?.E0(1f)
            latestPartyWireState?.let { latest ->
                synchronizeGuestPartyPlayback(latest)
            }
        } else {
            partyGuestPlaybackJob?.cancel()
            partyGuestPlaybackJob = null
            partyGuestPlaybackTrackId = null
            getPlayer()?.i()
        }
    }
    fun addTrackToParty(track: Track) {
        if (!_partyState.value.isConnected || _partyState.value.isReconnecting) return
        partyClient.addTrack(track)
    }
    // Same as importPlaylistToParty, including the 50-track cap.
    fun addPlaylistToParty(playlist: Playlist) {
        importPlaylistToParty(playlist)
    }
    fun markPartyHostCommand() {
        partyHostCommandAtElapsedMs = SystemClock.elapsedRealtime()
    }
    // Segna un comando dell'host e pubblica il brano scelto.
    fun hostPlayTrack(track: Track) {
        markPartyHostCommand()
        partyClient.hostPlayTrack(track)
    }
    // Requests the opposite of the room's play state, not the local one, and sends the local
    // position only when it is not negative.
    fun togglePartyPlayback() {
        val state = _partyState.value
        if (state.isReconnecting || !state.canControl) return

        val playing = !state.remoteIsPlaying
        if (state.isHost) markPartyHostCommand()
        partyClient.playPause(playing, getPlayer()?.I0()?.takeIf { it >= 0 })
    }
    fun nextPartyTrack() {
        if (_partyState.value.isReconnecting) return
        if (_partyState.value.isHost) markPartyHostCommand()
        partyClient.next()
    }
    fun previousPartyTrack() {
        if (_partyState.value.isReconnecting) return
        if (_partyState.value.isHost) markPartyHostCommand()
        partyClient.previous()
    }
    // Seeks are rate-limited: a request within 500 ms of the last sent one is dropped, not
    // delayed. For example, seeks at 1,000, 1,300 and 1,600 ms send the first and the third.
    fun requestSeek(positionMs: Long) {
        val state = _partyState.value
        if (!state.isConnected || state.isReconnecting || !state.canControl) return
        val now = SystemClock.elapsedRealtime()
        if (now - lastSeekSentMs < 500L) return
        lastSeekSentMs = now

        if (state.isHost) markPartyHostCommand()
        val safeMs = positionMs.coerceAtLeast(0L)

        // Seek locale immediato: l'host muove il master e l'ospite in ascolto segue
        // all'istante, senza aspettare l'eco del round-trip WebSocket.
        if (state.isHost || state.listenAlongEnabled) {
            getPlayer()?.k(safeMs)
        }

        // A host reports its local play state; a guest reports the room's, so a seek does not
        // change play/pause.
        partyClient.syncPlayback(
            queueItemId = state.currentQueueItemId,
            isPlaying = if (state.isHost) isPlaying() else state.remoteIsPlaying,
            positionMs = safeMs,
            durationSeconds = getPlayer()?.o0()?.takeIf { it > 0 }?.div(1000)?.toInt()
                ?: getCurrentTrack()?.durationSeconds?.takeIf { it > 0 }
        )
    }
    // Same rules and throttle as requestSeek.
    fun syncHostPosition(positionMs: Long) = requestSeek(positionMs)

    // Sospende o riprende la connessione Party in base alla riproduzione e alla visibilità della UI.
    fun onPlaybackStateChanged(isPlaying: Boolean, isUiVisible: Boolean = this.isUiVisible) {
        // Stored before the leaving check, so visibility stays current even after leaving. The
        // default argument keeps the last known visibility.
        this.isUiVisible = isUiVisible
        val currentState = _partyState.value
        if (partyLeaving) return
        // The player counts as active when playing or when L() is true.
        val isPlayerActive = isPlaying || (getPlayer()?.L() == true)
        // Disconnects only when nothing plays and the UI is hidden. The connection info is kept,
        // so the resume branch below can reconnect with fresh credentials.
        if (!isPlayerActive && !isUiVisible && (currentState.isConnected || currentState.isReconnecting)) {
            partySuspendedForBackground = true
            suspendActiveLoopsForBackground()
            partyClient.disconnect()
            _partyState.update { state -> state.copy(isConnected = false, isReconnecting = false) }
            AppLogger.d("party", "Two-Tier Party: Playback fermato in background. Loop sospesi e WS disconnesso (1000) per deep sleep.")
        } else if (isPlayerActive && partySuspendedForBackground) {
            val info = partyConnectionInfo
            // Without stored info the suspended flag stays set and nothing reconnects.
            if (info != null) {
                val freshInfo = refreshConnectionCredentials(info)
                partyConnectionInfo = freshInfo
                partySuspendedForBackground = false
                AppLogger.d("party", "Two-Tier Party: Playback riavviato in background. Riconnessione WebSocket con C-DRX ping.")
                connectToParty(
                    baseUrl = freshInfo.baseUrl,
                    roomCode = freshInfo.roomCode,
                    displayName = freshInfo.displayName,
                    hostToken = freshInfo.hostToken,
                    isHost = freshInfo.isHost,
                    autoReconnect = true,
                    authToken = freshInfo.authToken,
                    licenseCode = freshInfo.licenseCode,
                    deviceId = freshInfo.deviceId
                )
            }
        }
    }

    /**
     * Chiamato quando il player è pronto con il brano caricato: l'host ripubblica
     * lo stato con la durata effettiva del brano; l'ospite in ascolto, se suona lo
     * stesso brano dell'host e si discosta di oltre 1,2 s, si riallinea con un seek clickless.
     */
    fun onPlayerReadySync(player: g0_2) {
        if (_partyState.value.isHost) {
            // A duration of zero or less skips the host publish; the guest check below still runs.
            val durationMs = player.o0().takeIf { it > 0L }
            if (durationMs != null) {
                val durationSeconds = (durationMs / 1000).toInt()
                partyClient.syncPlayback(
                    queueItemId = _partyState.value.currentQueueItemId,
                    isPlaying = isPlaying(),
                    positionMs = player.I0().coerceAtLeast(0L),
                    durationSeconds = durationSeconds
                )
            }
        }

        // No room state yet means nothing to compare with.
        val latestState = latestPartyWireState ?: return
        val state = _partyState.value
        val currentTrackId = latestState.queue.firstOrNull { it.queueItemId == latestState.currentQueueItemId }?.track?.id
        if (state.isConnected && !state.isHost && state.listenAlongEnabled && currentTrackId == player.P0()?.a) {
            val targetPos = partyTargetPositionMs(latestState)
            val localPos = player.I0()
            if (abs(localPos - targetPos) > 1200L) {
                executeClicklessSeek(player, targetPos)
            }
        }
    }

    // Publishes the host's current track, play state and position, at most once per
    // PARTY_HOST_PUBLISH_RETRY_MS. With no current track it returns without touching the
    // timestamp, so the next call can publish at once.
    fun publishCurrentHostPlayback() {
        val track = getCurrentTrack() ?: return
        val now = SystemClock.elapsedRealtime()
        if (now - partyHostPublishAtElapsedMs < PARTY_HOST_PUBLISH_RETRY_MS) return
        partyHostPublishAtElapsedMs = now
        // Also starts the sync hold, so the periodic loop does not send right after this publish.
        markPartyHostCommand()
        partyClient.publishHostPlayback(
            track = track,
            isPlaying = isPlaying(),
            positionMs = getPlayer()?.I0()?.coerceAtLeast(0L) ?: (getProgressSeconds() * 1000L)
        )
        AppLogger.d("party", "Brano host pubblicato automaticamente: ${track.title}")
    }
    // Rebuilds the connection after a network change. Calls within 1,500 ms of the last handled
    // one are ignored, so a burst of route events reconnects once. Both clock sources are reset
    // because the new path may have a different delay.
    fun onNetworkRouteChanged() {
        if (partyLeaving) return
        val state = _partyState.value
        if (!state.isConnected && !state.isReconnecting) return
        val info = partyConnectionInfo ?: return
        val now = SystemClock.elapsedRealtime()
        if (now - lastRouteChangeAtMs < 1_500) return
        lastRouteChangeAtMs = now

        val freshInfo = refreshConnectionCredentials(info)
        partyConnectionInfo = freshInfo
        AppLogger.d("party", "Cambio rete rilevato: ricostruzione socket Party per nuovo transport")
        partyClient.disconnect()
        partyServerClockOffsetMs = null
        partyNtpSynchronizer?.reset()
        connectToParty(
            baseUrl = freshInfo.baseUrl,
            roomCode = freshInfo.roomCode,
            displayName = freshInfo.displayName,
            hostToken = freshInfo.hostToken,
            isHost = freshInfo.isHost,
            autoReconnect = true,
            authToken = freshInfo.authToken,
            licenseCode = freshInfo.licenseCode,
            deviceId = freshInfo.deviceId
        )
    }

    // In the background the connection stays up only when connected, with the player active, and
    // as host or listening guest; only the clock sync interval then slows to 60 s. In every other
    // case, including a pending reconnect, the loops stop and the connection is closed until
    // playback or the foreground returns.
    fun onAppBackgrounded() {
        isUiVisible = false
        val state = _partyState.value
        if (partyLeaving) return
        val isTaskActive = state.isConnected || state.isReconnecting || partyReconnectJob?.isActive == true
        if (!isTaskActive) return

        val isPlayerActive = isPlaying() || (getPlayer()?.L() == true)
        if (state.isConnected && isPlayerActive && (state.isHost || state.listenAlongEnabled)) {
            partyNtpSynchronizer?.setSteadyIntervalMs(60_000L)
        } else {
            partySuspendedForBackground = true
            suspendActiveLoopsForBackground()
            partyClient.disconnect()
            _partyState.update { it.copy(isConnected = false, isReconnecting = false) }
            AppLogger.d("party", "Two-Tier Party: background inattivo, loop sospesi e WS disconnesso (1000) per deep sleep")
        }
    }

    // Restores the 30 s clock interval. The suspended flag is cleared before the info check, so
    // without stored info nothing reconnects and the flag is not set again.
    fun onAppForegrounded() {
        isUiVisible = true
        partyNtpSynchronizer?.setSteadyIntervalMs(30_000L)
        if (partySuspendedForBackground) {
            partySuspendedForBackground = false
            val info = partyConnectionInfo ?: return
            val freshInfo = refreshConnectionCredentials(info)
            partyConnectionInfo = freshInfo
            AppLogger.d("party", "Two-Tier Party: ritorno in foreground, riconnessione WS con credenziali fresche")
            connectToParty(
                baseUrl = freshInfo.baseUrl,
                roomCode = freshInfo.roomCode,
                displayName = freshInfo.displayName,
                hostToken = freshInfo.hostToken,
                isHost = freshInfo.isHost,
                autoReconnect = true,
                authToken = freshInfo.authToken,
                licenseCode = freshInfo.licenseCode,
                deviceId = freshInfo.deviceId
            )
        }
    }

    // Updates the shown position while connected. It waits one interval before the first tick,
    // rereads visibility each time (500 ms in the foreground, 1,500 ms in the background), and
    // stops once the state is no longer connected.
    private fun startPartyTimelineTicker() {
        partyTimelineTickerJob?.cancel()
        partyTimelineTickerJob = scope.launch {
            if (!_partyState.value.isConnected) return@launch
            delay(if (isUiVisible) PARTY_TIMELINE_FOREGROUND_INTERVAL else PARTY_TIMELINE_BACKGROUND_INTERVAL)
            while (_partyState.value.isConnected) {
                val state = _partyState.value
                val player = getPlayer()
                // The host shows its own player position, or progress seconds without a player.
                if (state.isHost) {
                    val hostPositionMs = player?.I0()?.coerceAtLeast(0L)
                        ?: (getProgressSeconds() * 1000L)
                    _partyState.update { current ->
                        current.copy(
                            positionMs = hostPositionMs,
                            positionSeconds = (hostPositionMs / 1000L).toInt()
                        )
                    }
                } else if (state.listenAlongEnabled && player != null && player.b() == 3) {
                    val localPositionMs = player.I0().coerceAtLeast(0L)
                    _partyState.update { current ->
                        current.copy(
                            positionSeconds = (localPositionMs / 1000L).toInt(),
                            positionMs = localPositionMs
                        )
                    }
                    // Controlla il drift a ogni tick
                    latestPartyWireState?.let { latest ->
                        checkGuestPlaybackSyncDrift(player, latest)
                    }
                } else {
                    // Any other guest shows the room position projected from the last state, and
                    // only while the room is playing; a paused room leaves the last value.
                    val state = latestPartyWireState
                    if (state?.isPlaying == true) {
                        val projectedMs = partyTargetPositionMs(state)
                        _partyState.update { current ->
                            current.copy(
                                positionSeconds = (projectedMs / 1000L).toInt(),
                                positionMs = projectedMs
                            )
                        }
                    }
                }
                if (!_partyState.value.isConnected) break
                delay(if (isUiVisible) PARTY_TIMELINE_FOREGROUND_INTERVAL else PARTY_TIMELINE_BACKGROUND_INTERVAL)
            }
        }
    }

    // Runs on connection errors. It is ignored after leaving and before any connection info
    // exists. The clock, sync and ticker jobs stop, while guest playback and prefetch continue.
    private fun handlePartyConnectionLost(message: String) {
        if (partyLeaving) return
        if (partyConnectionInfo == null) return
        partyNtpJob?.cancel()
        partyNtpJob = null
        partyNtpSynchronizer?.reset()
        partySyncJob?.cancel()
        partySyncJob = null
        partyTimelineTickerJob?.cancel()
        partyTimelineTickerJob = null

        // After a successful connection, a loss shows reconnecting but keeps isConnected true, so
        // the session stays on screen while reconnects are tried.
        if (partyHadConnected) {
            _partyState.update { state ->
                state.copy(
                    isConnected = true,
                    isConnecting = false,
                    isReconnecting = true,
                    errorMessage = null
                )
            }
            AppLogger.w("party", "Connessione interrotta; avvio riconnessione: $message")
            schedulePartyReconnect()
            return
        }

        // Failing before the first connection is final and shows the raw message.
        _partyState.update { state ->
            state.copy(
                isConnected = false,
                isConnecting = false,
                isReconnecting = false,
                errorMessage = message
            )
        }
    }

    // Lets the user retry only while reconnecting; it replaces any pending attempt with one that
    // runs at once and ignores the attempt limit.
    fun retryPartyConnectionNow() {
        if (partyLeaving) return
        if (partyConnectionInfo == null || !_partyState.value.isReconnecting) return
        partyReconnectJob?.cancel()
        partyReconnectJob = null
        schedulePartyReconnect(bypassLimit = true)
    }

    // Schedules the next reconnect unless one is pending. Attempts 0 to 5 are allowed; the seventh
    // call without bypass gives up with a retry message.
    internal fun schedulePartyReconnect(bypassLimit: Boolean = false) {
        if (partyLeaving) return
        if (partyConnectionInfo == null) return
        if (partyReconnectJob?.isActive == true) return
        if (!bypassLimit && partyReconnectAttempt >= PARTY_MAX_RECONNECT_ATTEMPTS) {
            _partyState.update { state ->
                state.copy(
                    isConnected = false,
                    isReconnecting = false,
                    errorMessage = "Connessione al Party non riuscita. Tocca per riprovare."
                )
            }
            return
        }

        // Post-increment: the delay uses the old count, so the first reconnect waits about 375 to
        // 750 ms. A bypass waits 0 ms but still counts the attempt.
        val attempt = partyReconnectAttempt++
        val delayMs = if (bypassLimit) 0L else computeReconnectDelayMs(attempt)
        partyReconnectJob = scope.launch { reconnectAfterDelay(delayMs) }
    }

    // Maps a failure to a user message by matching text inside it. The order matters: "HTTP 404
    // timeout" gives the 404 message. A null or blank message gives the generic one, and anything
    // unmatched is shown as is.
    private fun showPartyError(error: Throwable) {
        val message = error.message?.let { raw ->
            when {
                raw.contains("404") -> "Il Party non esiste più o è stato terminato dall'host."
                raw.contains("403") -> "Non hai i permessi per partecipare a questo Party (abbonamento Pro richiesto)."
                raw.contains("timeout", ignoreCase = true) -> "Tempo di connessione scaduto. Riprova tra qualche secondo."
                raw.contains("network", ignoreCase = true) || raw.contains("unreachable", ignoreCase = true) -> "Impossibile raggiungere il server Party. Verifica la tua connessione."
                raw.isBlank() -> "Impossibile collegarsi a Sonora Party. Riprova più tardi."
                else -> raw
            }
        } ?: "Impossibile collegarsi a Sonora Party. Riprova più tardi."

        // isReconnecting is left as it was.
        _partyState.update { state ->
            state.copy(
                isConnected = false,
                isConnecting = false,
                errorMessage = message
            )
        }
    }

    // Cancels the five periodic jobs but leaves the guest load job and the stored connection info,
    // so a later resume can reconnect.
    private fun suspendActiveLoopsForBackground() {
        partyReconnectJob?.cancel()
        partyReconnectJob = null
        partyNtpJob?.cancel()
        partyNtpJob = null
        partySyncJob?.cancel()
        partySyncJob = null
        partyTimelineTickerJob?.cancel()
        partyTimelineTickerJob = null
        partyPrefetchJob?.cancel()
        partyPrefetchJob = null
    }

    // Usato dai test per verificare che non restino job attivi.
    internal fun hasActiveBackgroundJobsForTesting(): Boolean =
        listOf(
            partyNtpJob,
            partySyncJob,
            partyTimelineTickerJob,
            partyReconnectJob,
            partyPrefetchJob
        ).any { it?.isActive == true }

    // Null when no synchronizer exists yet.
    internal fun currentNtpSteadyIntervalForTesting(): Long? = partyNtpSynchronizer?.currentSteadyIntervalMs()

    // Puts the coordinator into a connected state with five jobs that never finish on their own
    // (delay of Long.MAX_VALUE), so tests can check that suspend or leave cancels them. The
    // synchronizer sends no pings.
    internal fun seedActiveLoopsForTesting(
        isHost: Boolean = false,
        listenAlongEnabled: Boolean = true,
        ntpOffset: Long = 0L,
        ntpRtt: Long = 0L,
        isClockSynced: Boolean = false
    ) {
        partyLeaving = false
        partySuspendedForBackground = false
        _partyState.value = PartyUiState(
            isConnected = true,
            roomCode = "TEST99",
            isHost = isHost,
            listenAlongEnabled = listenAlongEnabled,
            ntpOffsetMs = ntpOffset,
            ntpRttMs = ntpRtt,
            isClockSynced = isClockSynced
        )
        partyNtpSynchronizer = PartyNtpSynchronizer(scope = scope, sendPingFrame = {})
        partyNtpJob = scope.launch { delay(Long.MAX_VALUE) }
        partySyncJob = scope.launch { delay(Long.MAX_VALUE) }
        partyTimelineTickerJob = scope.launch { delay(Long.MAX_VALUE) }
        partyPrefetchJob = scope.launch { delay(Long.MAX_VALUE) }
    }

    // Snapshot used to rebuild a connection. Resume paths replace it with a copy from
    // refreshConnectionCredentials instead of changing it in place.
    data class PartyConnectionInfo(
        val baseUrl: String,
        val roomCode: String,
        val displayName: String,
        val hostToken: String?,
        val isHost: Boolean,
        val authToken: String? = null,
        val licenseCode: String = "",
        val deviceId: String = ""
    )

    companion object {
        /** The default of [canUseParty]: party is allowed. */
        @JvmStatic
        fun alwaysTrue(): Boolean = true

        /** The default of [hostCredentials]: no token, no activation code, no device id. */
        @JvmStatic
        fun createEmptyCredentials(): Triple<String?, String, String> = Triple(null, "", "")

        // Intervallo minimo tra due cambi di velocità del player ospite
        const val SPEED_STABILIZATION_INTERVAL_MS = 500L
        const val PARTY_HOST_SYNC_INTERVAL_MS = 1_000L
        private const val PARTY_TIMELINE_FOREGROUND_INTERVAL = 500L
        private const val PARTY_TIMELINE_BACKGROUND_INTERVAL = 1500L
        const val PARTY_PREFETCH_COUNT = 3
        const val PARTY_HARD_SEEK_THRESHOLD_MS = 1_500L
        const val PARTY_HARD_SEEK_COOLDOWN_MS = 3_000L
        const val PARTY_MAX_CLOCK_ADVANCE_MS = 10_000L
        // L'host pubblica brano e posizione al massimo una volta al secondo.
        const val PARTY_HOST_PUBLISH_RETRY_MS = 1_000L
        const val PARTY_MAX_RECONNECT_ATTEMPTS = 6
        const val PARTY_HOST_COMMAND_SYNC_HOLD_MS = 1_000L
        // Soglia di compensazione del drift
        const val PARTY_DRIFT_COMPENSATION_THRESHOLD_MS = 80L

        /**
         * Base delay for each reconnect attempt; attempts past the end reuse the last entry.
         */
        val PARTY_RECONNECT_DELAYS_MS = longArrayOf(750L, 1_500L, 3_000L, 6_000L, 10_000L, 15_000L)

        // Ritardo con jitter tra metà del valore base (almeno 250 ms) e il valore base.
        internal fun computeReconnectDelayMs(attempt: Int, random: Double = Random.nextDouble()): Long {
            // Example: attempt 0 has base 750 and minimum 375, so random 0.5 gives 375 + 187 = 562
            // ms. Attempt 9 is clamped to index 5: base 15,000, between 7,500 and 15,000 ms. With
            // this table the 250 ms floor is never reached.
            val baseDelay = PARTY_RECONNECT_DELAYS_MS[attempt.coerceIn(0, PARTY_RECONNECT_DELAYS_MS.lastIndex)]
            val minDelay = (baseDelay / 2L).coerceAtLeast(250L)
            return minDelay + ((baseDelay - minDelay) * random.coerceIn(0.0, 1.0)).toLong()
        }

        // Static entries for PartyCoordinatorFunction (the onError and sendPingFrame lambdas of
        // connectToParty as Java sees them).
        @JvmStatic
        fun onPartyConnectionLost(coordinator: PartyCoordinator, message: String): Any {
            // Same path as the onError callback; the Unit result is returned as Any.
            coordinator.handlePartyConnectionLost(message)
            return Unit
        }

        @JvmStatic
        fun onNtpPingRequested(coordinator: PartyCoordinator, clientSendTime: Long): Any {
            coordinator.partyClient.sendPartyPing(clientSendTime)
            return Unit
        }

        /**
         * The onPong lambda of connectToParty as Java sees it (ProfileSetupAdapter kind 2): feeds
         * the synchronizer, and once it reports synchronized shows its offset and round trip.
         */
        @JvmStatic
        fun onNtpPongCallback(coordinator: PartyCoordinator, clientSendTime: Long, serverReceiveTime: Long, serverSendTime: Long): Any {
            // Without a synchronizer the pong is dropped and nothing changes.
            val synchronizer = coordinator.partyNtpSynchronizer ?: return Unit
            synchronizer.onPong(clientSendTime, serverReceiveTime, serverSendTime)
            if (synchronizer.isSynchronized) {
                coordinator._partyState.update { state ->
                    state.copy(ntpOffsetMs = synchronizer.estimatedOffsetMs, ntpRttMs = synchronizer.lastRttMs, isClockSynced = true)
                }
            }
            return Unit
        }

        /** Key of a track in the party queue (AuthCallbacks case 15). */
        @JvmStatic
        fun trackKey(track: Track): String = track.id

        /** The coordinator's current party state (TaskRunner kind 11). */
        @JvmStatic
        fun resolve(coordinator: PartyCoordinator): PartyUiState = coordinator.partyState.value

        /** A party timer's tick (AuthCallbacks case 16): nothing is kept between ticks. */
        @JvmStatic
        fun onTick(elapsedMs: Long) = Unit
    }
}
