package app.sync

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.SystemClock
import app.auth.AuthRepository
import app.auth.readTokenCall
import app.diagnostics.AppLogger
import app.storage.secure.JsonCodec
import app.viewmodel.StateReader
import com.example.spotifyclone.data.LibrarySnapshot
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.ListeningStatsSnapshot
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.CloudLibrarySyncRequest
import com.example.spotifyclone.network.DeletedItemDto
import com.example.spotifyclone.network.DeltaCatchUpResponse
import com.example.spotifyclone.network.DeltaEventDto
import com.example.spotifyclone.network.DeltaMutationDto
import com.example.spotifyclone.network.DeltaPushFrame
import com.example.spotifyclone.network.DeltaSyncRequest
import com.example.spotifyclone.network.DeviceInfoPayload
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.UserWebSocketClient
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext

/** The same manager under the name part of the sync files use for it. */
typealias CloudSyncRepository = CloudSyncManager

/**
 * Sincronizzazione della libreria con il cloud: full sync (`api/user/sync_library`), delta sync
 * (`api/user/sync_delta`, pending mutations pushed by id, catch-up since the stored revision with
 * If-None-Match) and the `DELTA_UPDATE` frames of the user WebSocket.
 */
class CloudSyncManager(
    private val context: Context,
    @JvmField val scope: CoroutineScope,
    @JvmField val repositoryProvider: StateReader,
    @JvmField val snapshotStateProvider: SnapshotStateProvider,
    /** Receives the recently played tracks the cloud returns. */
    @JvmField val streamingStateProvider: (List<Track>) -> Unit,
    /** Receives the listening stats the cloud returns. */
    @JvmField val deviceStateProvider: (ListeningStatsSnapshot) -> Unit,
) {
    val json: Gson = JsonCodec.gson

    // ── Jobs ────────────────────────────────────────────────────────────────
    /** The sync a local change started (LibraryRepository.restartSyncJob); the next change replaces it. */
    @JvmField var job: Job? = null
    /** Set by a local change that is still to be saved and pushed. */
    @Volatile @JvmField var flag = false
    @JvmField var catchUpJob: Job? = null
    @JvmField var pendingJob: Job? = null
    var scheduledSyncJob: Job? = null
    var fullSyncJob: Job? = null
    var initJob: Job? = null
    /** The periodic loop; cancelled while the app is in the background. */
    var timer: Job? = null
    var enabled = true

    val syncMutex = Mutex()
    val stateLock = Any()
    val syncState = MutableStateFlow<SyncState>(SyncState.Idle)

    // ── Revision bookkeeping (also stored in the account's prefs) ───────────
    val currentRevision = AtomicLong(0L)
    var lastEtag: String? = null
    var clockOffsetMs = 0L
    /** elapsedRealtime of the last full sync, for the cooldown. */
    var lastSyncRealtime = 0L
    val fullSyncScheduled = AtomicBoolean(false)
    val catchUpInProgress = AtomicBoolean(false)
    @Volatile var syncRequeued = false
    /** DELTA_UPDATE frames received while a catch-up runs; applied after it. */
    val pendingPushFrames = ArrayList<DeltaPushFrame>()

    // ── Account-scoped prefs ────────────────────────────────────────────────
    var namespace: String? = null
    var prefsName: String? = null
    var accountId: String? = null
    var accountPrefs: SharedPreferences? = null

    val webSocketClient = UserWebSocketClient(scope, context)

    /** The prefs of the signed-in account, opened on first use after sign-in; null when signed out. */
    fun getActivePrefs(): SharedPreferences? {
        synchronized(stateLock) {
            accountPrefs?.let { return it }
            val id = AuthRepository.currentUserId ?: return null
            accountId = id
            namespace = "user_$id"
            prefsName = "cloud_sync_$id"
            val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            accountPrefs = prefs
            lastEtag = prefs.getString("last_sync_etag", null)
            clockOffsetMs = prefs.getLong("clock_offset_ms", 0L)
            // Legacy tombstones move to Room.
            prefs.getString("tombstones_json", null)?.let { legacy -> scope.launch { migrateTombstones(legacy, prefs, null) } }
            return prefs
        }
    }

    /** True when no account is signed in, whatever token is still around. */
    fun signedOutCheck(): Boolean = AuthRepository.currentUserId == null

    private fun deviceId(): String = AuthRepository.getDeviceId(context)

    /** The last revision of the cloud library this device has applied. */
    fun getCurrentRevision(): Long {
        val known = currentRevision.get()
        if (known > 0L) return known
        val stored = getActivePrefs()?.getLong("current_sync_revision_v1", 0L) ?: 0L
        return currentRevision.updateAndGet(MinimumLongOperator(stored))
    }

    /** The revision the catch-up asks for events after (since_revision). */
    fun lastSyncTime(): Long = getCurrentRevision()

    /** Revisions only move forward here; a full sync sets the server's value as it is. */
    private fun advanceRevision(revision: Long) {
        val now = currentRevision.updateAndGet(MinimumLongOperator(revision))
        getActivePrefs()?.edit()?.putLong("current_sync_revision_v1", now)?.apply()
    }

    private fun markSynced() {
        val now = System.currentTimeMillis()
        getActivePrefs()?.edit()?.putLong("last_sync_timestamp", now)?.apply()
        syncState.value = SyncedState(now)
    }

    private fun serverNowSeconds(): Double = (System.currentTimeMillis() + clockOffsetMs) / 1000.0

    private fun rememberServerTime(serverTime: Double) {
        if (serverTime <= 0.0) return
        clockOffsetMs = (serverTime * 1000).toLong() - System.currentTimeMillis()
        getActivePrefs()?.edit()?.putLong("clock_offset_ms", clockOffsetMs)?.apply()
    }

    // ── Pending mutations ───────────────────────────────────────────────────
    fun getPendingMutations(): List<DeltaMutationDto> {
        val text = getActivePrefs()?.getString("pending_delta_mutations_json", null) ?: return emptyList()
        return runCatching { json.fromJson<List<DeltaMutationDto>>(text, DeltaMutationListTypeToken().type) }
            .getOrNull().orEmpty()
    }

    private fun savePendingMutations(list: List<DeltaMutationDto>) {
        getActivePrefs()?.edit()?.putString("pending_delta_mutations_json", json.toJson(list))?.apply()
    }

    /** Queues a change of the local library to be pushed by the next delta sync. */
    fun recordDeltaMutation(action: String, payload: Map<String, Any?>) {
        synchronized(stateLock) {
            val mutation = DeltaMutationDto(UUID.randomUUID().toString(), action, serverNowSeconds(), payload)
            savePendingMutations(getPendingMutations() + mutation)
        }
    }

    /** An item saved again: its tombstone on the server is to be revoked by the next full sync. */
    fun addPendingRevocation(id: String) {
        synchronized(stateLock) {
            val prefs = getActivePrefs() ?: return
            val ids = prefs.getStringSet("pending_revocations_v1", emptySet()).orEmpty() + id
            prefs.edit().putStringSet("pending_revocations_v1", ids).apply()
        }
        // Its tombstone on the device goes too.
        scope.launch { with(FetchPlaylistArtAction(this@CloudSyncManager, id)) { invoke() } }
    }

    // The library repository's write queue (LibraryActionHandler, PlaylistTrackUpdater) under its names.
    /** [recordDeltaMutation] */
    fun enqueue(action: String, payload: Map<String, Any?>) = recordDeltaMutation(action, payload)

    /** [addPendingRevocation] */
    fun markPending(id: String) = addPendingRevocation(id)

    /** [scheduleDeltaSync] */
    fun scheduleFlush(delayMillis: Long) = scheduleDeltaSync(delayMillis)

    /** An item removed locally: a tombstone keeps the next full sync from bringing it back. */
    fun registerTombstone(id: String, kind: String) {
        synchronized(stateLock) {
            val prefs = getActivePrefs()
            val ids = prefs?.getStringSet("pending_revocations_v1", emptySet()).orEmpty()
            if (id in ids) prefs?.edit()?.putStringSet("pending_revocations_v1", ids - id)?.apply()
        }
        val deletedAt = System.currentTimeMillis()
        scope.launch { TombstoneSaveFunction(this@CloudSyncManager, id, kind, deletedAt)() }
    }

    // ── Entry points ────────────────────────────────────────────────────────
    /** Runs the delta sync after delayMillis; a newer request replaces a waiting one. */
    fun scheduleDeltaSync(delayMillis: Long) {
        synchronized(stateLock) {
            scheduledSyncJob?.cancel()
            scheduledSyncJob = scope.launch { DelayedSyncTrigger(delayMillis, this@CloudSyncManager).run() }
        }
    }

    fun sync() {
        scope.launch { runSyncUnderLock() }
    }

    fun startPeriodicLoop() {
        if (timer?.isActive == true) return
        timer = scope.launch { PeriodicSyncLoop(this, this@CloudSyncManager).run() }
    }

    /** One sync at a time; a request made meanwhile runs once more after it. */
    suspend fun runSyncUnderLock(): Boolean {
        var result = syncMutex.withLock { runRequeuedSyncs() }
        // A request made while the lock was being released runs here.
        while (syncRequeued && syncMutex.tryLock()) {
            try {
                result = runRequeuedSyncs()
            } finally {
                syncMutex.unlock()
            }
        }
        return result
    }

    private suspend fun runRequeuedSyncs(): Boolean {
        var result: Boolean
        do {
            syncRequeued = false
            result = PerformSyncRetryFunction(this)()
        } while (syncRequeued)
        return result
    }

    /** SyncRunner's runSync (the return to the foreground). */
    suspend fun performSync(): Boolean = runSyncUnderLock()

    /** True while the player plays or a party session is connected: the socket then stays open in the background. */
    fun isPlaybackOrPartyActive(): Boolean = playbackActive ||
        repositoryProvider.owner.partyFeature.isInitialized() && repositoryProvider.owner.partyCoordinator.partyState.value.isConnected

    suspend fun drainSyncRequests() {
        if (signedOutCheck() || AuthRepository.accessTokenFlow.value == null) return
        // A sync already running picks the request up when it ends.
        syncRequeued = true
        if (syncMutex.isLocked) {
            return
        }
        runSyncUnderLock()
    }

    /** Pushes a playlist's recorded changes now rather than at the next scheduled delta sync. */
    suspend fun syncPlaylist(playlistId: String) {
        AppLogger.d("cloud_sync", "Sync playlist $playlistId", null)
        runSyncUnderLock()
    }

    /** Retries the call once with a renewed token after a 401/403. */
    suspend fun <T> withTokenRefresh(block: suspend (String) -> T): T {
        val token = AuthRepository.accessTokenFlow.value ?: throw IllegalStateException("Nessuna sessione attiva")
        try {
            return block(token)
        } catch (e: HttpException) {
            if (e.code() != 401 && e.code() != 403) throw e
            val renewed = readTokenCall(token)
            if (renewed.isNullOrBlank()) {
                syncState.value = SyncFailedState.INSTANCE
                throw e
            }
            return block(renewed)
        }
    }

    // ── Full sync ───────────────────────────────────────────────────────────
    /**
     * Uploads the whole library and applies the merged library the server returns. Without force,
     * a full sync within the cooldown of the last one is deferred to its end.
     */
    suspend fun fullSync(force: Boolean): Boolean {
        if (AuthRepository.accessTokenFlow.value.isNullOrBlank()) return false
        val sinceLast = SystemClock.elapsedRealtime() - lastSyncRealtime
        if (!force && lastSyncRealtime > 0L && sinceLast < FULL_SYNC_COOLDOWN_MS) {
            if (fullSyncScheduled.compareAndSet(false, true)) {
                fullSyncJob = scope.launch { CooldownFullSync(FULL_SYNC_COOLDOWN_MS - sinceLast, this@CloudSyncManager).run() }
            }
            // Synced moments ago: shown so until the deferred sync.
            if (syncState.value === SyncState.Syncing || syncState.value === SyncState.Idle) syncState.value = SyncedState(getActivePrefs()?.getLong("last_sync_timestamp", 0L) ?: 0L)
            return false
        }
        syncState.value = SyncState.Syncing
        // Recorded changes go first, so the upload and the server's merge agree.
        if (getPendingMutations().isNotEmpty()) pushPendingMutations()
        val unsent = getPendingMutations().size

        val library = snapshotStateProvider.current.library
        val revocations = getActivePrefs()?.getStringSet("pending_revocations_v1", emptySet()).orEmpty()
        val now = serverNowSeconds()
        val request = CloudLibrarySyncRequest(
            playlists_json = json.toJson(library?.playlists?.value.orEmpty()),
            liked_tracks_json = json.toJson(library?.likedTracks?.value.orEmpty()),
            followed_artists_json = json.toJson(library?.followedArtists?.value.orEmpty()),
            saved_albums_json = json.toJson(library?.savedAlbums?.value.orEmpty()),
            deleted_items_json = json.toJson(revocations.map { DeletedItemDto(it, now, revoked = true) }),
            device_info = DeviceInfoPayload(deviceId(), Build.MODEL ?: "Android"),
        )
        val response = withTokenRefresh { token -> SyncBackendsFunction(request)(token) }
        if (!response.success) return false
        // A change made during the call is not in this merge: the sync runs again with it.
        if (getPendingMutations().size > unsent) {
            syncRequeued = true
            return false
        }

        applyCloudState(
            parseList(response.playlists_json, PlaylistListTypeToken().type),
            parseList(response.liked_tracks_json, TrackListTypeToken().type),
            parseList(response.followed_artists_json, ArtistListTypeToken().type),
            parseList(response.saved_albums_json, AlbumListTypeToken().type),
            parseList(response.recently_played_json, TrackListType().type),
            parseList(response.deleted_items_json, DeletedItemListTypeToken().type),
            runCatching { json.fromJson(response.listening_stats_json, ListeningStatsSnapshot::class.java) }.getOrNull(),
            response.server_time,
            response.revision,
        )
        synchronized(stateLock) {
            getActivePrefs()?.edit()?.remove("pending_revocations_v1")?.apply()
            lastSyncRealtime = SystemClock.elapsedRealtime()
        }
        // Tombstones older than this sync go.
        scope.launch { updateTimestamp(response.server_time.toLong(), this@CloudSyncManager) }
        markSynced()
        AppLogger.d("cloud_sync", "Full sync completato (rev ${response.revision})", null)
        return true
    }

    private fun <T> parseList(text: String, type: java.lang.reflect.Type): List<T> =
        runCatching { json.fromJson<List<T>>(text, type) }.getOrNull().orEmpty()

    /** Applies a library the server returned: screens, local database, recently played and stats. */
    suspend fun applyCloudState(
        playlists: List<Playlist>?,
        likedTracks: List<Track>?,
        followedArtists: List<Artist>?,
        savedAlbums: List<Album>?,
        recentlyPlayed: List<Track>?,
        deletedItems: List<DeletedItemDto>?,
        stats: ListeningStatsSnapshot?,
        serverTime: Double,
        revision: Long?,
    ) {
        // Items the cloud holds a tombstone for stay out, unless the tombstone was revoked.
        val gone = deletedItems.orEmpty().filter { !it.revoked }.map { it.id }.toSet()
        val snapshot = LibrarySnapshot(
            profile = snapshotStateProvider.current.library?.profile?.value ?: com.example.spotifyclone.model.UserProfile(),
            likedTracks = likedTracks.orEmpty().filter { it.id !in gone },
            playlists = playlists.orEmpty().filter { it.id !in gone },
            savedAlbums = savedAlbums.orEmpty().filter { it.id !in gone },
            followedArtists = followedArtists.orEmpty().filter { it.id !in gone },
            recentlyPlayedTracks = recentlyPlayed.orEmpty(),
        )
        runJob(Dispatchers.Main.immediate, LibrarySnapshotSync(this, snapshot, null))
        librarySync()?.let { repo -> app.library.CloudSnapshotApplier(System.currentTimeMillis(), snapshot, repo, gone.toList()).run() }
        runJob(Dispatchers.Main.immediate, PlaylistSyncJob(this, snapshot.recentlyPlayedTracks, null))
        if (stats != null) runJob(Dispatchers.Main.immediate, ListeningStatsSyncJob(this, stats, null))
        rememberServerTime(serverTime)
        if (revision != null) {
            // The server's revision after a full sync replaces ours as it is, even a lower one.
            currentRevision.set(revision)
            lastEtag = null
            getActivePrefs()?.edit()?.putLong("current_sync_revision_v1", revision)?.remove("last_sync_etag")?.apply()
        }
    }

    /** Loads the library stored on the device into the screens' library. */
    suspend fun applyLibrarySnapshot() {
        val repo = librarySync() ?: return
        val snapshot = app.library.LibrarySnapshotLoader(repo).load()
        withContext(Dispatchers.Main.immediate) { snapshotStateProvider.current.library?.applySnapshot(snapshot) }
    }

    /** The account's Room library, as the view model's LibraryStore holds it. */
    private fun librarySync() = repositoryProvider.owner.libraryStore?.dataSource

    @Suppress("UNCHECKED_CAST")
    private suspend fun runJob(context: CoroutineContext, job: Any) {
        withContext(context, job as suspend CoroutineScope.() -> Any?)
    }

    // ── Delta sync ──────────────────────────────────────────────────────────
    /** Pushes the pending mutations; false when the server asks for a full sync. */
    private suspend fun pushPendingMutations(): Boolean {
        val pending = getPendingMutations()
        if (pending.isEmpty()) return true
        val request = DeltaSyncRequest(getCurrentRevision(), deviceId(), pending)
        val response = withTokenRefresh { token -> deltaSyncTask(token, request) }
        // Applied and ignored ones are both settled: the server has them or will never take them.
        val settled = (response.applied + response.applied_mutations + response.ignored + response.ignored_mutations).toSet()
        synchronized(stateLock) { savePendingMutations(getPendingMutations().filter { it.mutation_id !in settled }) }
        rememberServerTime(response.server_time)
        return !response.require_full_sync
    }

    /**
     * Pushes pending mutations, then fetches the events after the stored revision (304 when
     * nothing changed since the stored ETag) and applies them. False when a full sync is needed.
     */
    suspend fun runDeltaSync(): Boolean {
        if (AuthRepository.accessTokenFlow.value.isNullOrBlank()) return false
        syncState.value = SyncState.Syncing
        if (!pushPendingMutations()) return false
        catchUpInProgress.set(true)
        try {
            val response = withTokenRefresh { token -> requestSync(token, lastEtag) }
            if (response.code() == 304) {
                AppLogger.d("cloud_sync", "Delta sync: nessuna modifica (304)", null)
            } else {
                val body = response.body() as? DeltaCatchUpResponse
                if (!response.isSuccessful || body == null || !body.success || body.require_full_sync) return false
                if (!applyEvents(body.events)) return false
                advanceRevision(maxOf(body.revision, body.current_revision))
                rememberServerTime(body.server_time)
                response.headers()["ETag"]?.let { tag ->
                    lastEtag = tag
                    getActivePrefs()?.edit()?.putString("last_sync_etag", tag)?.apply()
                }
            }
        } finally {
            catchUpInProgress.set(false)
        }
        drainBufferedFrames()
        markSynced()
        return true
    }

    /**
     * Applies other devices' events newer than our revision to the local library; false when
     * there are some and no local library to apply them to, or they could not be applied.
     */
    private suspend fun applyEvents(events: List<DeltaEventDto>): Boolean {
        val since = getCurrentRevision()
        val me = deviceId()
        val fresh = events.filter { it.revision > since && it.device_id != me }.sortedBy { it.revision }
        if (fresh.isEmpty()) return true
        val store = repositoryProvider.owner.libraryStore ?: return false
        try {
            store.applyBetweenSaves {
                withContext(Dispatchers.IO) { app.library.ApplyDeltaEventsCoroutine(store.dataSource, fresh).run(this) }
                // The events changed the account's Room library: the screens show it again from there.
                applyLibrarySnapshot()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Rolled back: the revision stays, and the caller falls back to a full sync.
            return false
        }
        return true
    }

    // ── WebSocket ───────────────────────────────────────────────────────────
    /** True while the player plays; the socket then stays open in the background too. */
    @Volatile var playbackActive = false

    /**
     * Follows the player: playing reconnects a dropped socket (signed in), stopping while the app
     * is in the background ([enabled] false) closes it.
     */
    fun updatePlaybackState(playing: Boolean) {
        playbackActive = playing
        if (playing) {
            val token = AuthRepository.accessTokenFlow.value
            if (!token.isNullOrBlank() && !signedOutCheck() && !webSocketClient.isConnected()) connectWebSocket(token)
        } else if (!enabled) {
            webSocketClient.disconnect()
        }
    }

    fun connectWebSocket(token: String) {
        webSocketClient.connect(
            NetworkClient.preferredBaseUrl,
            token,
            deviceId(),
            // Catch up on what was missed while disconnected.
            onConnected = { scope.launch(block = app.ui.PlaybackResetCoroutine(repositoryProvider.owner, null) as suspend CoroutineScope.() -> Unit) },
            onDeltaUpdate = { frame -> scope.launch(Dispatchers.Main) { handleDeltaFrame(frame) } },
            onError = { message -> AppLogger.d("cloud_sync", "WebSocket: $message", null) },
        )
    }

    /** A DELTA_UPDATE frame: buffered while a catch-up runs, else applied at once. */
    suspend fun handleDeltaFrame(frame: DeltaPushFrame) {
        if (signedOutCheck()) return
        if (catchUpInProgress.get()) {
            synchronized(stateLock) { pendingPushFrames.add(frame) }
            return
        }
        framePush(frame)
    }

    /**
     * Applies a frame that starts at or before our revision; a frame after a gap starts a
     * catch-up over REST instead.
     */
    suspend fun applyPushFrame(frame: DeltaPushFrame) {
        val current = getCurrentRevision()
        if (frame.to_revision <= current) return
        if (frame.from_revision > current) {
            scheduleDeltaSync(0L)
            return
        }
        if (!applyEvents(frame.events)) {
            scheduleDeltaSync(0L)
            return
        }
        advanceRevision(frame.to_revision)
        markSynced()
    }

    private suspend fun drainBufferedFrames() {
        val frames = synchronized(stateLock) { ArrayList(pendingPushFrames).also { pendingPushFrames.clear() } }
        for (frame in frames.sortedBy { it.from_revision }) applyPushFrame(frame)
    }

    /**
     * After the socket connects: a catch-up when forced or when frames were buffered, then the
     * buffered frames in order.
     */
    suspend fun drainHandshakeBuffer(forceLightSync: Boolean) {
        val buffered = synchronized(stateLock) { pendingPushFrames.isNotEmpty() }
        if (forceLightSync || buffered) {
            try {
                if (!runDeltaSync()) fullSync(force = false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.d("cloud_sync", "Catch-up fallito", e)
            }
        }
        drainBufferedFrames()
    }

    init {
        // The user socket on sign-in/out; the sync after start.
        scope.launch { ProfileObserver(this@CloudSyncManager).run() }
        initJob = scope.launch { DeferredSyncJob(this@CloudSyncManager).run() }
    }

    companion object {
        private const val FULL_SYNC_COOLDOWN_MS = 30_000L

        @JvmStatic
        suspend fun runDeltaSync(manager: CloudSyncManager): Boolean = manager.runDeltaSync()

        @JvmStatic
        suspend fun applyPushFrame(manager: CloudSyncManager, frame: DeltaPushFrame) = manager.applyPushFrame(frame)

        @JvmStatic
        suspend fun drainHandshakeBuffer(manager: CloudSyncManager, forceLightSync: Boolean?) =
            manager.drainHandshakeBuffer(forceLightSync == true)
    }
}

/**
 * What a local change of the library starts: after a pause in which further changes join it, the
 * library is saved in the account's store and backup ([debounceSave]) and pushed to the cloud.
 */
internal suspend fun CloudSyncCoroutine(manager: CloudSyncManager) {
    manager.repositoryProvider.owner.libraryStore?.let { store ->
        store.autoBackupEnabled = true
        store.debounceSave()
    }
    if (!manager.flag) return
    manager.flag = false
    manager.drainSyncRequests()
}
