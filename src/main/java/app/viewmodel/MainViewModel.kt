package app.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.sync.syncLoop
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Track
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * The activity's view model: the holder the selectors (StateReader, ViewModelAction,
 * ActionHandler) and ProviderFactory read from. MainActivity creates it with `by viewModels()`
 * and calls [initialize] with the application context before anything else reads it; the
 * services built over it live in MainViewModelServices.kt.
 */
class MainViewModel : ViewModel() {
    /** Application context, set by [initialize]; null until then (the selectors check it). */
    @JvmField
    var appContext: Context? = null

    /** The app's preferences ("spotify_clone_prefs"), set by [initialize]. */
    @JvmField
    var prefs: SharedPreferences? = null

    /** The same preferences under the name the search selectors use. */
    val preferences: SharedPreferences? get() = prefs

    /** Serialises the lists kept in [prefs] (recent searches and tracks). */
    @JvmField
    val json = Gson()

    /** Signed-in user's id; empty while nobody is signed in. */
    @JvmField
    var userId: String = ""

    /** True while no network with internet access is available. */
    @JvmField
    val offlineMode = MutableStateFlow(false)

    /** Read-only view of [offlineMode], collected by MainActivityContent. */
    val isOffline: StateFlow<Boolean> get() = offlineMode

    @JvmField
    val currentTrack = MutableStateFlow<Track?>(null)

    @JvmField
    val isPlaying = MutableStateFlow(false)

    /** Id of the playlist the current queue was started from, if any. */
    @JvmField
    val currentPlaylistId = MutableStateFlow<String?>(null)

    /** The play queue, in play order; [queueIndex] points at the current track. */
    @JvmField
    val queue = MutableStateFlow<List<Track>>(emptyList())

    @JvmField
    val queueIndex = MutableStateFlow(0)

    /** Number of tracks in [queue]. */
    @JvmField
    val queueLength: StateFlow<Int> = queue.map { it.size }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    @JvmField
    val shuffleEnabled = MutableStateFlow(false)

    /** Id of the track whose media item is being prepared; cleared once the player reports it. */
    @JvmField
    var pendingMediaId: String? = null

    @JvmField
    val recentSearchTracks = MutableStateFlow<List<Track>>(emptyList())

    @JvmField
    val recentlyPlayedTracks = MutableStateFlow<List<Track>>(emptyList())

    @JvmField
    val recommendedTracks = MutableStateFlow<List<Track>>(emptyList())

    @JvmField
    val recommendedAlbums = MutableStateFlow<List<Album>>(emptyList())

    /** Tracks suggested for the current listening (party suggestions, autoplay). */
    @JvmField
    val suggestedTracks = MutableStateFlow<List<Track>>(emptyList())

    /** Tracks similar to the current one. */
    @JvmField
    val similarTracks = MutableStateFlow<List<Track>>(emptyList())

    /** Pro state; only the licence check may set it (accounts start on the free tier). */
    @JvmField
    val isPremium = MutableStateFlow(false)

    @JvmField
    val isLicenseActivated = MutableStateFlow(false)

    /** Playback position of the current track, in seconds, as the position ticker writes it. */
    @JvmField
    val positionSeconds = MutableStateFlow(0)

    /** Message about a playback failure for the UI to show; null when there is none. */
    @JvmField
    val errorMessage = MutableStateFlow<String?>(null)

    /** Short message for the user (a failed action, a confirmation); null when there is none. */
    @JvmField
    val userMessage = MutableStateFlow<String?>(null)

    /** [userMessage] as the snackbar shows it (ClearSearchJob). */
    val snackbarMessage: MutableStateFlow<String?> get() = userMessage

    /** Smart audio cache switch ("smart_cache_enabled"; a missing preference counts as enabled). */
    @JvmField
    val smartCacheEnabled = MutableStateFlow(true)

    /** Tracks played lately, newest first. */
    @JvmField
    val recentTracks = MutableStateFlow<List<Track>>(emptyList())

    /** Appends [track] to the end of the queue. */
    fun addToQueue(track: Track) {
        queue.value = queue.value + track
    }

    /**
     * Puts [track] right after the current track (the start of the queue when nothing plays),
     * moving it there if it was already queued.
     */
    fun playNext(track: Track) {
        val currentId = currentTrack.value?.id
        val rest = queue.value.filter { it.id != track.id || it.id == currentId }
        val at = rest.indexOfFirst { it.id == currentId }.let { if (it < 0) 0 else it + 1 }
        queue.value = rest.take(at) + track + rest.drop(at)
        syncQueueIndex()
    }

    /** Removes [track] from the queue; the track playing now stays. */
    fun removeFromQueue(track: Track) {
        val currentId = currentTrack.value?.id
        queue.value = queue.value.filter { it.id != track.id || it.id == currentId }
        syncQueueIndex()
    }

    /** Keeps [queueIndex] on the current track after the queue changed around it. */
    private fun syncQueueIndex() {
        val index = queue.value.indexOfFirst { it.id == currentTrack.value?.id }
        if (index >= 0) queueIndex.value = index
    }

    var networkCallback: ConnectivityManager.NetworkCallback? = null

    /** Binds the view model to the application: keeps the context and preferences. Later calls change nothing. */
    fun initialize(context: Context) {
        if (appContext != null) return
        val app = context.applicationContext
        appContext = app
        prefs = app.getSharedPreferences("spotify_clone_prefs", Context.MODE_PRIVATE)
        AuthRepository.initialize(app)
        // The home-screen widget follows the track and its play state.
        viewModelScope.launch { SearchFlowCollector(this@MainViewModel, app)(this) }
    }

    /** Null capabilities (network lost) or a network without internet access mean offline. */
    fun onNetworkChanged(caps: NetworkCapabilities?) {
        offlineMode.value = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true
    }

    override fun onCleared() {
        networkCallback?.let { runCatching { connectivityManager?.unregisterNetworkCallback(it) } }
        playerListener?.let { player?.removeListener(it) }
        if (com.example.spotifyclone.playback.MusicPlaybackService.queueSkip === queueSkipCallback) {
            com.example.spotifyclone.playback.MusicPlaybackService.queueSkip = null
        }
        castSessionListener?.let {
            castContext?.sessionManager?.removeSessionManagerListener(it, com.google.android.gms.cast.framework.CastSession::class.java)
        }
    }
    // ---- members added for the start work ----

    /** Audio session of the player (effects, output route); made on first use. */
    val audioSessionController: com.example.spotifyclone.playback.AudioSessionController by lazy {
        com.example.spotifyclone.playback.AudioSessionController(appContext ?: app.core.AppContextProvider.getContext())
    }

    /** The community repository (friends, requests, party invitations). */
    fun getCommunityRepository(): app.community.CommunityRepository = community

    // ---- members added for the compose work ----

    // ---- members added for the theme work ----

    // ---- members added for the screens work ----

    /** Lyrics loaded so far (by track id) and the lyrics screen's state; filled by o5.LyricsLoader. */
    val lyricsStore = C4.LyricsCache()

    /** What the lyrics route shows: the current track's lines, or loading / error. */
    val lyricsFlow: StateFlow<o5.LyricsUiState> get() = lyricsStore.state

    private var lyricsJob: kotlinx.coroutines.Job? = null

    /**
     * Shows the lyrics of [track]: from the cache when they were loaded before, else loading while
     * the backend (api/lyrics) is asked; a newer request cancels the one still running.
     */
    fun loadLyrics(track: Track) {
        val cached = lyricsStore.cache[track.id]
        if (cached != null) {
            val hasTimes = cached.lyrics.any { it.actualTimestampMs > 0L }
            lyricsStore.state.value = o5.LyricsUiState(
                trackId = track.id,
                lines = cached.lyrics,
                isSynced = cached.synced && cached.lyrics.isNotEmpty() && hasTimes,
                isInstrumental = cached.instrumental,
            )
            return
        }
        lyricsStore.state.value = o5.LyricsUiState(trackId = track.id, isLoading = true)
        lyricsJob?.cancel()
        lyricsJob = o5.startLyricsLoad(viewModelScope, lyricsStore, track)
    }

    /**
     * A list screen (search results, looked-up tracks) shows [items]: the tracks among them get
     * their first [count] streams prepared, as [updateTracks] does for a page's tracks.
     */
    fun loadTracks(items: List<Any?>, count: Int) {
        val tracks = items.filterIsInstance<Track>()
        if (tracks.isNotEmpty()) updateTracks(tracks, count)
    }

    /** The renderers the last device scan found (the device pairing dialog lists them). */
    val availableDevices = MutableStateFlow<List<app.dlna.DlnaDevice>>(emptyList())

    /** Whether the current track is being cast to a renderer picked in the pairing dialog. */
    val connectionState = MutableStateFlow(false)

    /** Searches the local network for DLNA renderers through [dlnaManager] and keeps them in [availableDevices]. */
    suspend fun discoverDevices(): List<app.dlna.DlnaDevice> {
        val found = app.dlna.SearchDevices(dlnaManager)()
        availableDevices.value = found
        return found
    }

    /**
     * Casts the current track to [device]: its stream is resolved and handed to the renderer;
     * [connectionState] tells whether that worked. Without a current track, or when the device
     * no longer answers, nothing is cast.
     */
    fun connectToDevice(device: app.dlna.DlnaDevice) {
        currentTrack.value?.let { castToDevice(device, it) }
    }

    // ---- members added for the ui work ----

    /**
     * An album opened from a list: kept in the album cache, so that its page shows the tracks the
     * list already holds (and keeps them when the album request fails).
     */
    fun rememberAlbum(album: Album) {
        app.search.AlbumCache.store(album)
    }

    /** The playlist whose detail page is being opened (set before navigating to playlist_detail). */
    val selectedPlaylistState = MutableStateFlow<com.example.spotifyclone.model.Playlist?>(null)

    /**
     * The search coordinator, wired as ProviderFactory case 15 wires it: the top-album lookup
     * takes two tracks for Premium accounts; the recent searches (mixed list) and the recent
     * search tracks are saved in the app's preferences as case 15's actions 10 and 13 save them.
     * The coordinator never calls its other callbacks (case 15 passes recommended-list readers, the
     * album saved check/toggle, play and playlist refresh there, under types that do not match the
     * coordinator's parameters): they stay without an action.
     */
    val searchViewModel: app.search.SearchViewModel by lazy {
        app.search.SearchViewModel(
            scope = viewModelScope,
            getBoolean = { recommendedTracks.value.isNotEmpty() },
            onLoadAlbums = { recommendedAlbums.value.isNotEmpty() },
            onTrackClick = { },
            onArtistClick = { },
            onAlbumClick = { },
            getRegion = { isPremium.value },
            onRecentsChanged = { tracks ->
                if (tracks.isEmpty()) preferences?.edit()?.remove("recent_search_tracks_json")?.apply()
                else preferences?.edit()?.putString("recent_search_tracks_json", json.toJson(tracks))?.apply()
            },
            onSearchResults = { },
            onTracksLoaded = {
                preferences?.edit()?.remove("recent_search_tracks_json")?.apply()
                true
            },
            onSelectionChanged = { searches ->
                if (searches.isEmpty()) preferences?.edit()?.remove("recent_searches_mixed_json")?.apply()
                else preferences?.edit()?.putString(
                    "recent_searches_mixed_json",
                    json.toJson(searches.map { com.example.spotifyclone.model.RecentSearchItemWrapper.fromDomain(it) })
                )?.apply()
            },
            localTracks = { recommendedTracks.value },
            localAlbums = { recommendedAlbums.value },
            isAlbumSaved = { album -> ViewModelAction(this, 11)(album) as Boolean },
        )
    }

    // region library: the account's library and cloud sync (MainViewModelLibrary in ViewModelAction.kt)
    /** Room store and local backup of the signed-in account; null while nobody is signed in. */
    @JvmField
    @Volatile
    var libraryStore: app.sync.LibraryStore? = null

    /** The library services of the signed-in account, made with the view model (StateReader case 0). */
    @JvmField
    val userStore: MainViewModelLibrary = MainViewModelLibrary(this).also { addCloseable(it) }
    val library: app.sync.LibraryRepository get() = userStore.library
    val libraryRepository: app.sync.LibraryRepository get() = userStore.library
    /** The signed-in account's Room library, as ProviderFactory case 23 opens it for [userId]. */
    fun libraryRepository() = ProviderFactory(this, 23).invoke() as app.library.LibrarySyncRepository
    /** The profile shown and edited, which the library holds. */
    val profileStore: app.sync.LibraryRepository get() = userStore.library
    @JvmField
    val cloudSyncManager: app.sync.CloudSyncManager = userStore.cloudSync
    val cloudSync: app.sync.CloudSyncManager get() = cloudSyncManager
    val appRepository: app.sync.CloudSyncManager? get() = cloudSyncManager
    @JvmField
    internal val statsTracker: app.stats.PlaybackStatsTracker = userStore.statsTracker
    val leaderboard: TrackListHolder get() = userStore.leaderboard
    @JvmField
    val playlistImportCoordinator: Lazy<com.example.spotifyclone.importer.PlaylistImportCoordinator> =
        userStore.playlistImportCoordinator

    /** Reloads the stored library and runs a cloud sync (StateReader case 26). */
    fun refreshLibrary() = library.refresh()
    // endregion

    // region lead: the parts ProviderFactory builds (its cases as lazy values) and what StateReader reads
    @Suppress("UNCHECKED_CAST")
    private fun <T> provided(case: Int): Lazy<T> = lazy { ProviderFactory(this, case).invoke() as T }

    /** The party coordinator (case 12); ProviderFactory's case 5 asks whether it was built yet. */
    @JvmField
    val partyFeature: Lazy<com.example.spotifyclone.party.PartyCoordinator> = provided(12)
    val partyCoordinator: com.example.spotifyclone.party.PartyCoordinator get() = partyFeature.value
    fun partyCoordinator() = partyCoordinator
    val partyViewModel: PartyStateViewModel by provided(26)
    fun partyState() = partyViewModel
    /** The party side of the track menus (TrackActionHandler), not the home's [partyManager] property. */
    fun partyManager() = partyViewModel
    @JvmField
    internal val sessionManager: Lazy<com.example.spotifyclone.playback.PlaybackSessionManager> = provided(14)
    @JvmField
    val equalizerCoordinator: Lazy<app.equalizer.EqualizerCoordinator> = provided(17)
    val artistViewModel: app.artist.ArtistViewModel by provided(18)
    fun artistViewModel() = artistViewModel
    /** The onboarding's artist pick and its completion (CompleteOnboardingRef). */
    fun onboardingController() = artistViewModel
    val exploreCoordinator: app.explore.ExploreCoordinator by provided(19)
    fun exploreCoordinator() = exploreCoordinator
    @JvmField
    val equalizerProcessor: Lazy<dralenex.EqualizerProcessor> = provided(20)
    /** The queue screen's selection, which the queue view model (case 21) holds. */
    @JvmField
    val queueCoordinator = app.queue.QueueCoordinator()
    val queueViewModel: QueueViewModel by provided(21)
    val playbackViewModel: PlaybackViewModel by provided(22)
    fun playbackViewModel() = playbackViewModel
    @JvmField
    val equalizerViewModel: Lazy<EqualizerViewModel> = provided(25)

    /** Reloads what the home shows: the explore sections (forced, as StateReader case 27) and the daily mixes. */
    fun refreshHome() {
        StateReader(this, 27).invoke()
        loadDailyMixes()
    }

    /** The signed-in user's display name (the username when none is set); empty when signed out. */
    fun getUserDisplayName(): String =
        AuthRepository.currentUserFlow.value?.let { it.display_name ?: it.username }.orEmpty()
    // endregion

    /** A page (album, playlist, merged lists) shows [tracks]: its first [count] are prewarmed ([prefetchWarmupJob]). */
    fun updateTracks(tracks: List<Track>, count: Int) {
        val context = appContext ?: return
        viewModelScope.launch { prefetchWarmupJob(tracks.take(count), isOnUnmeteredNetwork(), count, this@MainViewModel, context, 300L) }
    }

    // ---- members added for the data work ----

    // ---- members added for the net work ----

    /** Friends, friend requests and party invitations of the signed-in account (the community tab). */
    val community: app.community.CommunityRepository by lazy { app.community.CommunityRepository(viewModelScope) }

    /** Answers a party invitation ("accept" / "decline"); an accept gives the room code to join. */
    suspend fun respondToPartyInvite(invitationId: String, action: String): Result<String?> =
        community.respondPartyInvite(invitationId, action)

    // ---- members added for the playback work ----
    /** The local player the view model drives (the playback service's), null until attached. */
    @JvmField
    var player: androidx.media3.exoplayer.ExoPlayer? = null

    /** True once the view model let go of its player; jobs still running must not touch it. */
    @Volatile
    @JvmField
    var isReleased: Boolean = false

    /** True while the player waits for data with playback requested. */
    @JvmField
    val isBuffering = MutableStateFlow(false)

    /** [isBuffering] under the name the player listener uses. */
    val isBufferingFlow: MutableStateFlow<Boolean> get() = isBuffering

    /** [currentTrack] under the name the player listener uses. */
    val currentTrackFlow: MutableStateFlow<Track?> get() = currentTrack

    /** [isPlaying] under the name the player listener uses. */
    val isPlayingFlow: MutableStateFlow<Boolean> get() = isPlaying

    /** True while a radio station is being built for a track. */
    @JvmField
    val isRadioLoading = MutableStateFlow(false)

    /** What the start of playback is waiting for, shown under the player; null when nothing. */
    @JvmField
    val loadingStatus = MutableStateFlow<String?>(null)

    /** True from a play request until the player starts (or the start fails). */
    @JvmField
    val isStartingPlayback = MutableStateFlow(false)

    /** True while a track is loaded for playback. */
    @JvmField
    val isPlaybackActive = MutableStateFlow(false)

    /** Id of the track a play request is resolving; a newer request replaces it. */
    @Volatile
    @JvmField
    var pendingTrackId: String? = null

    /** elapsedRealtime of the pending play request, 0 when none. */
    @JvmField
    var playRequestedAt: Long = 0L

    /** elapsedRealtime at which the pending start was issued to the player, 0 when none. */
    @JvmField
    var pendingStartMs: Long = 0L

    /** True once the current track's media item is in the player. */
    @JvmField
    var isMediaLoaded: Boolean = false

    /** True once the local player started the current track. */
    @JvmField
    var isLocalPlaybackStarted: Boolean = false

    /** True once the UI has drawn its first frame (set shortly after start). */
    @JvmField
    val uiReady = MutableStateFlow(false)

    fun setUiReady(ready: Boolean) {
        uiReady.value = ready
    }

    /**
     * The media item for [track] streamed from [url]: the track's id and metadata, the URL, and
     * the track's stream cache key so the disk cache finds it again under another URL.
     */
    fun buildMediaItem(url: String, track: Track): androidx.media3.common.MediaItem {
        val builder = mapping.AppIcons.toMediaItem(track).buildUpon().setUri(url)
        if (track.id.isNotBlank()) {
            builder.setCustomCacheKey(
                com.example.spotifyclone.playback.SmartAudioCache.cacheKey(track.id, "lossless", "aac", "mp4"),
            )
        }
        // The backend's loudness and true peak go with the item, where ReplayGainListener reads them.
        loudnessByTrack[track.id]?.let { (lufs, peak) ->
            val extras = android.os.Bundle().apply { lufs?.let { putFloat("loudness_lufs", it) }; peak?.let { putFloat("true_peak_dbtp", it) } }
            builder.setMediaMetadata(mapping.AppIcons.toMediaItem(track).mediaMetadata.buildUpon().setExtras(extras).build())
        }
        return builder.build()
    }

    /** [buildMediaItem] under the name the track starter uses. */
    fun createMediaItem(url: String, track: Track): androidx.media3.common.MediaItem = buildMediaItem(url, track)

    /** [buildMediaItem] under the name the gapless prefetch uses. */
    fun buildMediaSource(url: String, track: Track): androidx.media3.common.MediaItem = buildMediaItem(url, track)

    /** The DLNA manager: renderer search, casting and the cast's state (initialized at start). */
    @JvmField
    val dlnaManager = app.dlna.BackStackEntry()

    /** [dlnaManager] under the name the cast commands use. */
    val dlnaController: app.dlna.BackStackEntry get() = dlnaManager

    /** True while the DLNA renderer plays (as far as it confirmed). */
    @JvmField
    val dlnaPlaying = MutableStateFlow(false)

    // region playback engine

    /** The play queue as the queue actions and jobs reach it ([queueFlow], [setQueue]). */
    class PlaybackQueue(val queueFlow: MutableStateFlow<List<Track>>, private val changed: () -> Unit) {
        /** [queueFlow] under the name the radio job uses. */
        val mutableQueue: MutableStateFlow<List<Track>> get() = queueFlow

        /** Replaces the queue; the track playing now keeps playing. */
        fun setQueue(tracks: List<Track>) {
            queueFlow.value = tracks
            changed()
        }

        /** The queue became [tracks] (already written to [queueFlow]): the current track's index follows. */
        fun onQueueChanged(tracks: List<Track>) {
            if (queueFlow.value !== tracks) queueFlow.value = tracks
            changed()
        }
    }

    /** The play queue ([queue]) under the name the queue actions use. */
    val playbackQueue = PlaybackQueue(queue) { syncQueueIndex() }

    /** [playbackQueue] under the name the radio job uses. */
    val queueController: PlaybackQueue get() = playbackQueue

    /** [playbackQueue] under the name the queue reorder job uses. */
    val playQueue: PlaybackQueue get() = playbackQueue

    /** [queue] under the name the player listener uses. */
    val queueState: MutableStateFlow<List<Track>> get() = queue

    /** [player] under the name the player listener uses. */
    val playerHolder: androidx.media3.exoplayer.ExoPlayer? get() = player

    /** Position of the current track in milliseconds, as the player last reported it. */
    @JvmField
    var playbackPosition: Long = 0L

    /** True while a play request is starting; the player listener keeps [lastPlaying] meanwhile. */
    val pendingResume: Boolean get() = isStartingPlayback.value

    /** The last playing state the player reported while a start was pending. */
    @JvmField
    var lastPlaying: Boolean = false

    /** Repeat mode: 0 off, 1 the queue starts over, 2 the current track starts over. */
    @JvmField
    val repeatModeFlow = MutableStateFlow(0)

    /** Name of the device that took playback over from this one; null while this one plays. */
    @JvmField
    val otherDeviceName = MutableStateFlow<String?>(null)

    /** The Cast framework, once the application created it; null until then. */
    @JvmField
    var castContext: com.google.android.gms.cast.framework.CastContext? = null

    /** True while a Cast session is connected. */
    @JvmField
    val isCastConnected = MutableStateFlow(false)

    private var castSessionListener: com.google.android.gms.cast.framework.SessionManagerListener<com.google.android.gms.cast.framework.CastSession>? = null

    var playbackJob: kotlinx.coroutines.Job? = null
    private var positionSyncJob: kotlinx.coroutines.Job? = null

    /**
     * What follows the player for this view model (its [PlaybackPlayerListener], which
     * [MainViewModelServices] sets); [createPlayer] attaches it to the player.
     */
    var playerListener: androidx.media3.common.Player.Listener? = null
        set(value) {
            field?.let { player?.removeListener(it) }
            field = value
            value?.let { player?.addListener(it) }
        }

    /**
     * Plays [track]. With a [queue] that list becomes the play queue; without one the track joins
     * the queue that plays now (or starts a queue of its own). [PlaybackStartJob] resolves the
     * stream and starts the player; a newer request replaces one still resolving. Right after
     * another device had playback, the URL the track carries is taken as the transferred one.
     */
    fun playTrack(track: Track, queue: List<Track>? = null) {
        val justSwitchedDevices = otherDeviceName.value != null
        when {
            !queue.isNullOrEmpty() -> this.queue.value = if (queue.any { it.id == track.id }) queue else listOf(track) + queue
            this.queue.value.none { it.id == track.id } -> this.queue.value = listOf(track)
        }
        currentTrack.value = track
        syncQueueIndex()
        positionSeconds.value = 0
        playbackPosition = 0L
        errorMessage.value = null
        otherDeviceName.value = null
        pendingTrackId = track.id
        playRequestedAt = android.os.SystemClock.elapsedRealtime()
        isStartingPlayback.value = true
        isPlaybackActive.value = true
        playbackJob?.cancel()
        startPlaybackTicker()
        // The stream URLs kept from earlier runs are read once, with the first play request.
        if (!streamUrlsRestored && prefs != null) {
            streamUrlsRestored = true
            streamUrlCache.restoreFromPrefs()
        }
        val playQueue = this.queue.value
        playbackJob = viewModelScope.launch {
            PlaybackStartJob(this@MainViewModel, justSwitchedDevices, track, track.streamUrl, playQueue)
        }
    }

    /**
     * Plays [tracks] from the first: in their order with [mode] 1, shuffled with mode 2 (which
     * also turns shuffle on).
     */
    fun playTracks(tracks: List<Track>, mode: Int) {
        if (tracks.isEmpty()) return
        shuffleEnabled.value = mode == 2
        val ordered = if (mode == 2) tracks.shuffled() else tracks
        playTrack(ordered.first(), ordered)
    }

    /** Plays [tracks] of the playlist [playlistId] from [startIndex]. */
    fun playTracks(tracks: List<Track>, playlistId: String?, startIndex: Int) {
        val track = tracks.getOrNull(startIndex) ?: return
        currentPlaylistId.value = playlistId
        playTrack(track, tracks)
    }

    /** Makes [tracks] the play queue around [track], the track playing now. */
    fun updateQueue(track: Track, tracks: List<Track>) {
        queue.value = if (tracks.any { it.id == track.id }) tracks else listOf(track) + tracks
        syncQueueIndex()
    }

    /**
     * The queue after a reorder: [queue] with [track] current. The player keeps the current item
     * only, so the next track is taken from the queue when the current one ends.
     */
    fun rebuildQueue(track: Track, queue: List<Track>) {
        this.queue.value = queue
        val index = queue.indexOfFirst { it.id == track.id }
        if (index >= 0) queueIndex.value = index
    }

    /**
     * Plays the track with [id]: from the library database, else from the queue or the recent
     * lists; an unknown id tells the user so.
     */
    suspend fun loadTrackById(id: String) {
        val context = appContext ?: return
        val stored = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            runCatching {
                com.example.spotifyclone.data.SonoraDatabase.getInstance(context).trackDao().getTrackById(id)
            }.getOrNull()
        }
        val track = stored?.toDomainTrack()
            ?: (queue.value + recentTracks.value + recentlyPlayedTracks.value + recentSearchTracks.value)
                .firstOrNull { it.id == id }
        if (track == null) {
            userMessage.value = "Brano non trovato."
            return
        }
        PlayTrackCoroutine(this, track)()
    }

    /**
     * Another device of the account took playback over ([name] is its name): this one pauses and
     * tells the user.
     */
    suspend fun handleOtherDevice(name: String) {
        playbackJob?.cancel()
        pendingTrackId = null
        isStartingPlayback.value = false
        player?.pause()
        isPlaying.value = false
        otherDeviceName.value = name
        userMessage.value = "Riproduzione in corso su $name"
    }

    /**
     * Keeps the Cast framework the application created and follows its sessions: while a session
     * is connected [isCastConnected] is true and the local player pauses.
     */
    fun onCastContextReady(context: com.google.android.gms.cast.framework.CastContext) {
        if (castContext === context) return
        castContext = context
        val listener = object : com.google.android.gms.cast.framework.SessionManagerListener<com.google.android.gms.cast.framework.CastSession> {
            override fun onSessionStarted(session: com.google.android.gms.cast.framework.CastSession, sessionId: String) = onCastSession(true)
            override fun onSessionResumed(session: com.google.android.gms.cast.framework.CastSession, wasSuspended: Boolean) = onCastSession(true)
            override fun onSessionEnded(session: com.google.android.gms.cast.framework.CastSession, error: Int) = onCastSession(false)
            override fun onSessionStarting(session: com.google.android.gms.cast.framework.CastSession) = Unit
            override fun onSessionStartFailed(session: com.google.android.gms.cast.framework.CastSession, error: Int) = onCastSession(false)
            override fun onSessionEnding(session: com.google.android.gms.cast.framework.CastSession) = Unit
            override fun onSessionResuming(session: com.google.android.gms.cast.framework.CastSession, sessionId: String) = Unit
            override fun onSessionResumeFailed(session: com.google.android.gms.cast.framework.CastSession, error: Int) = onCastSession(false)
            override fun onSessionSuspended(session: com.google.android.gms.cast.framework.CastSession, reason: Int) = Unit
        }
        context.sessionManager.addSessionManagerListener(listener, com.google.android.gms.cast.framework.CastSession::class.java)
        castSessionListener = listener
        onCastSession(context.sessionManager.currentCastSession?.isConnected == true)
    }

    private fun onCastSession(connected: Boolean) {
        isCastConnected.value = connected
        if (connected) {
            val wasPlaying = isPlaying.value
            player?.pause()
            // The Cast player's failures and progress reach the view model through its PlayerEventListener.
            if (castPlayer == null) castContext?.let { castPlayer = F2.a_2(it).also { p -> p.addListener(PlayerEventListener(this)) } }
            startOnCastReceiver(wasPlaying)
        }
    }

    /**
     * The current track ended: it starts over with repeat mode 2; otherwise the queue goes on
     * ([playNext]).
     */
    fun handleTrackEnd() {
        if (currentTrack.value == null) return
        if (repeatModeFlow.value == 2) {
            player?.seekTo(0L)
            player?.play()
            return
        }
        playNext()
    }

    /**
     * Plays the track after the current one in the queue (the first again with repeat mode 1). At
     * the end of the queue playback stops and, with autoplay on, the radio of the finished track
     * ([AutoplayRadioJob]) continues the queue.
     */
    fun playNext() {
        val current = currentTrack.value ?: return
        val list = queue.value
        val index = list.indexOfFirst { it.id == current.id }
        val next = list.getOrNull(index + 1) ?: list.firstOrNull()?.takeIf { repeatModeFlow.value == 1 }
        if (next != null) {
            playTrack(next, list)
            return
        }
        player?.pause()
        isPlaying.value = false
        isPlaybackActive.value = false
        if (!autoplayEnabled.value || offlineMode.value) return
        viewModelScope.launch {
            isRadioLoading.value = true
            try {
                AutoplayRadioJob(this@MainViewModel, current)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                app.diagnostics.AppLogger.d("autoplay", "Radio non disponibile per ${current.title}", e)
            } finally {
                isRadioLoading.value = false
            }
        }
    }

    /** Playback started: the ticker ([playbackTicker]) follows the player's position from now on. */
    fun startPositionSync() {
        startPlaybackTicker()
    }

    /** Playback stopped: the position it stopped at is kept (the ticker only follows a playing player). */
    fun stopPositionSync() {
        val p = currentPlayer() ?: return
        playbackPosition = p.currentPosition.coerceAtLeast(0L)
        positionMs.value = playbackPosition
        positionSeconds.value = (playbackPosition / 1000).toInt()
    }

    /** Starts the playback ticker (position, prefetch at 90%, listening stats) unless it runs. */
    fun startPlaybackTicker() {
        if (positionSyncJob?.isActive == true) return
        positionSyncJob = viewModelScope.launch { playbackTicker(this@MainViewModel) }
    }

    /** The player moved to [track] by itself: its lyrics are loaded and the next tracks prepared. */
    fun loadTrack(track: Track) {
        loadLyrics(track)
        val list = queue.value
        val index = list.indexOfFirst { it.id == track.id }
        if (index >= 0) updateTracks(list.drop(index + 1), 2)
    }

    /** A stored source for [track]: the device file of a local or downloaded track; null when there is none. */
    fun storedStreamUrl(track: Track): String? =
        track.streamUrl?.takeIf { track.isLocal && it.isNotBlank() }
            ?: downloadCoordinator.getTrackFile(track.id)?.let { android.net.Uri.fromFile(it).toString() }

    private val queueSkipCallback: (Boolean) -> Unit = { next -> if (next) skipToNext() else skipToPrevious() }

    /** The shared player, made on first use, with this view model listening to it. */
    fun createPlayer(context: Context = appContext ?: app.core.AppContextProvider.getContext()): androidx.media3.exoplayer.ExoPlayer {
        val created = com.example.spotifyclone.playback.PlaybackPlayerManager.getOrCreatePlayer(context)
        if (player !== created) {
            playerListener?.let { player?.removeListener(it) }
            playerListener?.let { created.addListener(it) }
            player = created
        }
        // The widget's (and other controllers') next and previous move this queue.
        com.example.spotifyclone.playback.MusicPlaybackService.queueSkip = queueSkipCallback
        connectPlaybackService(context)
        return created
    }

    /**
     * Connects a controller to [com.example.spotifyclone.playback.MusicPlaybackService], which
     * starts the service: its media session, notification and widget controls then drive the
     * shared player. Once connected, the player's audio session id is asked for.
     */
    private fun connectPlaybackService(context: Context) {
        val controller = audioSessionController
        if (controller.controllerFuture != null) return
        val token = androidx.media3.session.SessionToken(
            context,
            // The service as the manifest declares it.
            android.content.ComponentName(context.packageName, "com.example.spotifyclone.playback.MusicPlaybackService"),
        )
        val future = androidx.media3.session.MediaController.Builder(context, token).buildAsync()
        controller.controllerFuture = future
        future.addListener({
            try {
                controller.mediaController = future.get()
                controller.requestAudioSessionId()
            } catch (e: Exception) {
                controller.controllerFuture = null
                app.diagnostics.AppLogger.d("media", "Errore connessione MediaController: ${e.message}", e)
            }
        }, androidx.core.content.ContextCompat.getMainExecutor(context))
    }

    /** The stream URLs resolved so far (by track id), kept in the app's preferences across starts. */
    @JvmField
    val streamUrlCache = com.example.spotifyclone.playback.StreamUrlCache(ProviderFactory(this, 0)) { !offlineMode.value }

    private var streamUrlsRestored = false

    /** Loudness (LUFS) and true peak (dBTP) of the tracks whose stream the backend measured. */
    @JvmField
    val loudnessByTrack = java.util.concurrent.ConcurrentHashMap<String, Pair<Float?, Float?>>()

    /** Stored sources (a device file, the URL a track carries) come first with the smart cache on or offline. */
    fun prefersCachedSource(): Boolean = smartCacheEnabled.value || offlineMode.value

    /** Resolves the stream of [track] ([resolveStreamUrl]; [bypassCache] skips the cached URL). */
    suspend fun resolveStreamUrl(track: Track, bypassCache: Boolean = false): String? =
        resolveStreamUrl(this, track, bypassCache)

    /**
     * The stream the Cast receiver plays for [track]: resolved as for the local player; a track
     * stored only on this device has none the receiver could reach.
     */
    suspend fun resolveCastStreamUrl(track: Track): String? =
        if (track.isLocal) null else resolveStreamUrl(track)?.takeIf { it.startsWith("http") }

    /** The playback settings the start reads (the audio quality the shared player outputs). */
    fun settings(): com.example.spotifyclone.playback.PlaybackPlayerManager =
        com.example.spotifyclone.playback.PlaybackPlayerManager

    /** How the stream quality is chosen: "auto" follows the network's [qualityBudget]. */
    @JvmField
    var qualityMode: String = "auto"

    /** The stream quality the network allows: "high" on cellular only, "lossless" otherwise. */
    val qualityBudget: StateFlow<String>
        get() {
            val connectivity = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val caps = connectivity?.activeNetwork?.let { connectivity.getNetworkCapabilities(it) }
            val cellularOnly = caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                !caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                !caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            return MutableStateFlow(if (cellularOnly) "high" else "lossless")
        }

    /** Turns a quality mode and the network's budget into the backend's quality code. */
    class QualityPolicy {
        /** "auto" (or an unknown mode) takes [budget]; a named quality is asked as it is. */
        fun qualityCodeFor(mode: String, budget: String): String = when (mode) {
            "high", "lossless", "low", "medium" -> mode
            else -> budget
        }
    }

    /** The playback settings the stream resolution reads. */
    class PlaybackSettings {
        val qualityPolicy = MutableStateFlow(QualityPolicy())
    }

    @JvmField
    val playbackSettings = PlaybackSettings()

    /** Autoplay ("autoplay_enabled" in "sonora_audio_settings"): the radio continues an ended queue. */
    val autoplayEnabled: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(
            appContext?.getSharedPreferences("sonora_audio_settings", Context.MODE_PRIVATE)
                ?.getBoolean("autoplay_enabled", true) ?: true,
        )
    }

    /** [autoplayEnabled] under the name the settings screen collects. */
    val autoplayFlow: StateFlow<Boolean> get() = autoplayEnabled

    /** The Cast player, made when a Cast session connects; null before that. */
    @JvmField
    var castPlayer: F2.a_2? = null

    /** True while playback goes to a Cast receiver. */
    val isCasting: StateFlow<Boolean> get() = isCastConnected

    /** elapsedRealtime of the last Cast position sync (the ticker syncs at most once a second). */
    @JvmField
    var lastCastSyncAt: Long = 0L

    /** Position of the current track in milliseconds, as the ticker reads it from the player. */
    @JvmField
    val positionMs = MutableStateFlow(0L)

    /** Copies the Cast receiver's position into [positionMs] and [positionSeconds]. */
    suspend fun syncCastProgress() {
        val cast = castPlayer ?: return
        val position = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
            if (cast.isCastSessionAvailable()) cast.currentPosition else null
        } ?: return
        playbackPosition = position.coerceAtLeast(0L)
        positionMs.value = playbackPosition
        val seconds = (playbackPosition / 1000).toInt()
        if (positionSeconds.value != seconds) positionSeconds.value = seconds
    }

    /** The player playback goes to: the Cast player during a Cast session, else the local one. */
    fun currentPlayer(): androidx.media3.common.Player? =
        castPlayer?.takeIf { it.isCastSessionAvailable() } ?: player?.takeIf { !isReleased }

    /** [currentPlayer] under the name the playback start uses. */
    fun attachedPlayer(): androidx.media3.common.Player? = currentPlayer()

    /** True once the view model let go of its player: a start then asks for another tap. */
    val playerCreationPaused: StateFlow<Boolean> get() = MutableStateFlow(isReleased)

    /** The player started [track] (the Cast one directly): the play request is done. */
    fun onPlaybackStarted(track: Track) {
        playRequestedAt = 0L
        pendingTrackId = null
        isStartingPlayback.value = false
        loadTrack(track)
    }

    /** The local player was given [track] and started; [queue] is the queue it plays in. */
    fun restartPlayback(track: Track, queue: List<Track>) {
        isMediaLoaded = true
        isLocalPlaybackStarted = true
        if (this.queue.value.none { it.id == track.id }) updateQueue(track, queue)
        onPlaybackStarted(track)
    }

    /** Id of the track whose next track was last prefetched (once per track, at 90%). */
    @JvmField
    val prefetchedTrackHolder = MutableStateFlow<String?>(null)

    /** The tracks after the current one in the queue. */
    val upcomingTracks: StateFlow<List<Track>>
        get() = MutableStateFlow(queue.value.let { list -> list.drop(list.indexOfFirst { it.id == currentTrack.value?.id } + 1) })

    private var prefetchJob: kotlinx.coroutines.Job? = null

    /**
     * Prepares the tracks after [current] ([prefetchUpcomingTracks]: their streams resolved and
     * queued in the player for a gapless change); a newer call replaces one still running.
     */
    fun prefetchNext(current: Track, upcoming: List<Track>) {
        if (upcoming.isEmpty() || offlineMode.value) return
        prefetchJob?.cancel()
        prefetchJob = viewModelScope.launch { prefetchUpcomingTracks(current, ArrayList(upcoming)) }
    }

    /** [isReleased] under the name the queue prefetch uses. */
    val isDisposed: Boolean get() = isReleased

    /** [currentTrack] under the name the queue prefetch uses. */
    val currentTrackState: MutableStateFlow<Track?> get() = currentTrack

    /** The signed-in account's profile (name, avatar, bio) as its account record gives it. */
    class AccountProfile(scope: kotlinx.coroutines.CoroutineScope) {
        val profile: StateFlow<com.example.spotifyclone.model.UserProfile> = AuthRepository.currentUserFlow
            .map { user ->
                if (user == null) com.example.spotifyclone.model.UserProfile()
                else com.example.spotifyclone.model.UserProfile(
                    id = user.id,
                    name = user.display_name ?: user.username,
                    avatarUrl = user.avatar_url ?: "",
                    bio = user.bio ?: "",
                )
            }
            .stateIn(scope, SharingStarted.Eagerly, com.example.spotifyclone.model.UserProfile())
    }

    /** The account profile the profile actions read and [updateProfile] changes. */
    val profileRepository: AccountProfile by lazy { AccountProfile(viewModelScope) }

    /**
     * Saves the account's [name], [avatarUrl] and [bio] on the backend; the account record, and
     * so [profileRepository], follow. A failure tells the user so.
     */
    fun updateProfile(name: String, avatarUrl: String, bio: String) {
        viewModelScope.launch {
            if (!AuthRepository.updateProfile(name, avatarUrl, bio)) {
                userMessage.value = "Impossibile aggiornare il profilo. Riprova."
            }
        }
    }

    // endregion

    // region vm: restore state, per-user cache keys and the suspend steps the view model's resume frames re-enter
    /**
     * The current item of the service's saved queue (`last_queue_v1` in `sonora_playback_state`),
     * read on first use; [TrackSourceLoader] forgets it when the track has no source.
     */
    var restoredTrack: Track?
        get() { readRestoreState(); return restoredTrackValue }
        set(value) { restoreStateRead = true; restoredTrackValue = value }

    /** Position in milliseconds of [restoredTrack] in the service's saved queue. */
    var restoredPositionMs: Long
        get() { readRestoreState(); return restoredPositionValue }
        set(value) { restoreStateRead = true; restoredPositionValue = value }

    @Volatile private var restoreStateRead = false
    @Volatile private var restoredTrackValue: Track? = null
    @Volatile private var restoredPositionValue = 0L

    private fun readRestoreState() {
        if (restoreStateRead) return
        val context = appContext ?: return
        restoreStateRead = true
        val payload = context.getSharedPreferences("sonora_playback_state", Context.MODE_PRIVATE)
            .getString("last_queue_v1", null) ?: return
        val state = runCatching {
            app.storage.secure.JsonCodec.fromJson(com.example.spotifyclone.playback.PersistedPlaybackState::class.java, payload)
        }.getOrNull() ?: return
        val item = state.items.getOrNull(state.currentIndex.coerceIn(0, (state.items.size - 1).coerceAtLeast(0))) ?: return
        if (item.id.isBlank()) return
        restoredTrackValue = Track(
            id = item.id,
            title = item.title,
            artist = item.artist,
            album = item.album,
            coverUrl = item.artworkUri,
            durationSeconds = (item.durationMs / 1000).toInt(),
        )
        restoredPositionValue = state.positionMs.coerceAtLeast(0L)
    }

    /**
     * At start ([initPlayback]) the saved track is current, paused at its position; the home's
     * recommendations come from their cache, else from its artists ([playlistCacheSaver]).
     */
    fun restoreLastTrack() {
        val track = restoredTrack ?: return
        if (currentTrack.value != null) return
        currentTrack.value = track
        updateQueue(track, emptyList())
        playbackPosition = restoredPositionMs
        positionMs.value = restoredPositionMs
        positionSeconds.value = (restoredPositionMs / 1000).toInt()
        viewModelScope.launch {
            if (loadRecommendations(null).getOrNull().isNullOrEmpty()) playlistCacheSaver(this@MainViewModel, queue.value)
        }
    }

    /** [isStartingPlayback] under the name the restored track's loader uses. */
    val isLoadingTrack: MutableStateFlow<Boolean> get() = isStartingPlayback

    /** Shows a short message to the user through [userMessage]. */
    class UserMessages(private val target: MutableStateFlow<String?>) {
        fun show(text: String) {
            target.value = text
        }
    }

    /** [userMessage] as the loaders post to it. */
    val userMessages = UserMessages(userMessage)

    /** Prefix of the preference keys kept per account ("<userId>_"); empty while nobody is signed in. */
    fun keyPrefix(userId: String?): String = if (userId.isNullOrBlank()) "" else "${userId}_"

    /** [keyPrefix] under the name the cache clear uses. */
    fun userKeyPrefix(userId: String?): String = keyPrefix(userId)

    /**
     * The library was changed at [timestamp] (elapsedRealtime): the cloud sync's cooldown counts
     * from then, so a full sync does not follow at once.
     */
    fun markRepositoryUpdated(timestamp: Long) {
        cloudSyncManager.lastSyncRealtime = timestamp
    }

    /** The player's audio session id as the playback service last reported it; 0 while unknown. */
    @JvmField
    val audioSessionId = MutableStateFlow(0)

    /** The playback service reported the player's audio session [id]. */
    fun onAudioSessionIdChanged(id: Int) {
        audioSessionId.value = id
    }

    /**
     * Clears the account's recent and home caches and the saved queue ([ClearCachesCoroutine]) and
     * every stream in the smart audio [cache] (the shared one when null); gives how many cached
     * streams were removed.
     */
    @JvmName("clearCaches")
    suspend fun clearCaches(context: Context?, cache: androidx.media3.datasource.cache.SimpleCache?): Result<Int> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            runCatching {
                ClearCachesCoroutine(this@MainViewModel, null, context).invoke(this, null)
                val target = cache ?: context?.let { com.example.spotifyclone.playback.SmartAudioCache.getCache(it) }
                target?.let { com.example.spotifyclone.playback.SmartAudioCache.clearCache(it) } ?: 0
            }
        }

    /**
     * A sign-in or registration answered [result]: its session (token, [user] or the answer's
     * user, refresh token) is kept as [AuthRepository.signIn] keeps it; the account's library
     * follows the signed-in user. An answer with no session (a code still to confirm) keeps nothing.
     */
    suspend fun completeAuth(
        source: Any?,
        result: com.example.spotifyclone.network.NetworkResult.Success<*>?,
        user: com.example.spotifyclone.network.AuthUser?,
    ): Any? {
        val response = (result?.data ?: source) as? com.example.spotifyclone.network.AuthResponse
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            AuthRepository.saveSession(response?.token, user ?: response?.user, response?.refresh_token)
        }
        return Unit
    }

    /** [completeAuth] under the name the sign-in's retry uses. */
    suspend fun handleAuthResult(
        user: com.example.spotifyclone.network.AuthUser?,
        result: com.example.spotifyclone.network.NetworkResult.Success<*>?,
    ): Any? = completeAuth(null, result, user)

    private val homeCacheLock = kotlinx.coroutines.sync.Mutex()

    private fun readCachedTracks(key: String, token: com.google.gson.reflect.TypeToken<*>): List<Track>? {
        val payload = prefs?.getString(key, null) ?: return null
        return runCatching { json.fromJson<List<Track>>(payload, token.type) }.getOrNull()
    }

    /**
     * Writes the home caches of [userId] (the signed-in user when null): the recently played
     * tracks and the home's recommendations, under the keys the cache clear removes. Without
     * [force] a cache already written is left as it is.
     */
    suspend fun refreshCache(userId: String?, force: Boolean): Any? {
        val prefix = keyPrefix(userId ?: this.userId)
        val editor = prefs?.edit() ?: return Unit
        homeCacheLock.lock()
        try {
            listOf(
                "recently_played_tracks_cache_v1" to recentlyPlayedTracks.value,
                "home_recommendations_json" to recommendedTracks.value,
            ).forEach { (key, tracks) ->
                if (tracks.isNotEmpty() && (force || prefs?.contains(prefix + key) != true)) {
                    editor.putString(prefix + key, json.toJson(tracks))
                }
            }
            editor.apply()
        } finally {
            homeCacheLock.unlock()
        }
        return Unit
    }

    /**
     * The recently played tracks of [userId] (the signed-in user when null): the home cache, else
     * the library database's play history; they become [recentlyPlayedTracks].
     */
    @JvmName("loadRecentTracks")
    suspend fun loadRecentTracks(userId: String?): Result<List<Track>> = runCatching {
        val cached = readCachedTracks(keyPrefix(userId ?: this.userId) + "recently_played_tracks_cache_v1", RecentTrackListTypeToken())
        val tracks = cached?.takeIf { it.isNotEmpty() } ?: appContext?.let { context ->
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                com.example.spotifyclone.data.SonoraDatabase.getInstance(context).playlistTrackDao()
                    .getRecentlyPlayed(30).map { it.toDomainTrack() }
            }
        }.orEmpty()
        if (tracks.isNotEmpty()) recentlyPlayedTracks.value = tracks
        tracks
    }

    /** The home's recommendations cached for [userId] (the signed-in user when null); they become [recommendedTracks]. */
    @JvmName("loadRecommendations")
    suspend fun loadRecommendations(userId: String?): Result<List<Track>> = runCatching {
        val tracks = readCachedTracks(keyPrefix(userId ?: this.userId) + "home_recommendations_json", CachedTrackListTypeToken()).orEmpty()
        if (tracks.isNotEmpty()) ViewModelAction(this, 0).invoke(tracks)
        tracks
    }

    /**
     * The account's liked tracks whose title, artist or album holds [query] (all when null), the
     * first [limit] of them (all when null).
     */
    @JvmName("loadFavorites")
    suspend fun loadFavorites(context: Context?, query: String?, limit: Int?): Result<List<Track>> = runCatching {
        val liked = library.likedTracksFlow.value.filter { track ->
            query.isNullOrBlank() || listOf(track.title, track.artist, track.album).any { it.contains(query, ignoreCase = true) }
        }
        if (limit != null) liked.take(limit) else liked
    }

    /**
     * Prepares the streams of the home's tracks ([tracks], else the recommendations and the
     * recently played), the first [count] of them (3 when null) ([warmupPrefetchJob]).
     */
    @JvmName("prefetchHome")
    suspend fun prefetchHome(tracks: List<Track>?, count: Int?): Result<Unit> = runCatching {
        val home = tracks ?: (recommendedTracks.value + recentlyPlayedTracks.value).distinctBy { it.id }
        if (home.isNotEmpty() && !offlineMode.value) warmupPrefetchJob(home.take(count ?: 3), this@MainViewModel)
    }

    /**
     * Saves the playback switches the view model holds: the smart cache (`smart_cache_enabled` in
     * `sonora_smart_cache_prefs`, where the audio cache reads it) and autoplay (`autoplay_enabled`
     * in `sonora_audio_settings`). Writes run one at a time.
     */
    suspend fun savePreferences(context: Context?): Any? {
        val target = context ?: appContext ?: return Unit
        homeCacheLock.lock()
        try {
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                target.getSharedPreferences("sonora_smart_cache_prefs", Context.MODE_PRIVATE).edit()
                    .putBoolean("smart_cache_enabled", smartCacheEnabled.value).commit()
                target.getSharedPreferences("sonora_audio_settings", Context.MODE_PRIVATE).edit()
                    .putBoolean("autoplay_enabled", autoplayEnabled.value).commit()
            }
        } finally {
            homeCacheLock.unlock()
        }
        return Unit
    }

    /** [castingState] under the name the cast's stop uses: true while the current track plays on a renderer. */
    val playbackActive: MutableStateFlow<Boolean> get() = castingState

    /** [castDeviceEvents] under the name the cast's stop clears: the renderer the track was cast to. */
    val stopSignal: MutableStateFlow<app.dlna.DlnaDevice?> get() = castDeviceEvents

    /** [isBuffering] under the name the cast's stop sets while this device's player loads the track again. */
    val loadingFlag: MutableStateFlow<Boolean> get() = isBuffering

    /**
     * Reads the first chunk of the stream [url] of [trackId] into the smart audio cache
     * ([com.example.spotifyclone.playback.FirstChunkPreCache]) in the quality playback asks for;
     * [reason] says why, for the log. True when the chunk is cached.
     */
    suspend fun firstChunkPreCache(context: Context, trackId: String, url: String, reason: String): Boolean {
        val quality = playbackSettings.qualityPolicy.value.qualityCodeFor(qualityMode, qualityBudget.value)
        val cached = com.example.spotifyclone.playback.FirstChunkPreCache(context, trackId, url, quality)()
        app.diagnostics.AppLogger.d("prefetch", "First-chunk ($reason) per $trackId: ${if (cached) "in cache" else "non disponibile"}", null)
        return cached
    }

    /** The account's playlists ([library]'s), where the playlist loader looks a playlist up. */
    val allPlaylists: StateFlow<List<com.example.spotifyclone.model.Playlist>> get() = library.playlistsFlow

    /** Plays [track] with [tracks] as the queue ([playTrack]). */
    fun playFromList(track: Track, tracks: List<Track>) = playTrack(track, tracks)

    /** The current track goes on: resumed when it is paused, started again when the player lost it. */
    fun resumePlayback() {
        if (!isPlaying.value) togglePlayPause()
    }

    /** The explore tab's playlists as the playlist loader reads them ([exploreCoordinator], [loadPlaylist]). */
    class ExplorePlaylists(private val viewModel: MainViewModel) {
        private val coordinator get() = viewModel.exploreCoordinator

        /** The tracks the explore tab holds for [playlistId] (the two charts included); null when none. */
        fun cachedTracks(playlistId: String): List<Track>? = coordinator.getPlaylistTracks(playlistId)

        val chartItTracks: StateFlow<List<Track>> get() = coordinator.chartItState
        val chartGlobalTracks: StateFlow<List<Track>> get() = coordinator.chartGlobalState

        /**
         * The playlist [playlistId] through the explore tab's playlist loader
         * ([app.explore.ExploreCoordinator.fetchPlaylist], ExplorePlaylistLoader's loadPlaylist)
         * with [name] as its hint; its tracks are empty when no source has them.
         */
        suspend fun fetchPlaylist(playlistId: String, name: String?): com.example.spotifyclone.model.Playlist? =
            coordinator.fetchPlaylist(playlistId, name)
    }

    private val explorePlaylists by lazy { ExplorePlaylists(this) }

    /** The explore tab's playlists, as the playlist loader reads them. */
    fun exploreRepository(): ExplorePlaylists = explorePlaylists

    /** Jobs started for the network in use; a change of network cancels them ([NetworkChangeCallback]). */
    class NetworkJobs {
        private val jobs = java.util.concurrent.CopyOnWriteArrayList<kotlinx.coroutines.Job>()

        fun add(job: kotlinx.coroutines.Job) {
            jobs.add(job)
        }

        fun cancelAll() {
            jobs.forEach { it.cancel() }
        }

        fun clear() {
            jobs.clear()
        }
    }

    @JvmField
    val networkJobs = NetworkJobs()

    /** The account's sync started when the network came back ([reloadAfterNetwork]); null when none. */
    @JvmField
    var connectJob: kotlinx.coroutines.Job? = null

    /**
     * A network is available again: the home is reloaded, its streams prepared, and the signed-in
     * account's library synced ([connectJob]); these run as [networkJobs].
     */
    fun reloadAfterNetwork() {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            refreshHome()
            networkJobs.add(viewModelScope.launch { prefetchHome(null, null) })
            if (!cloudSyncManager.signedOutCheck()) {
                val sync = viewModelScope.launch { cloudSyncManager.runSyncUnderLock() }
                connectJob = sync
                networkJobs.add(sync)
            }
        }
    }

    /** The signed-in account ([AuthRepository]'s user; null while signed out). */
    val currentUser: StateFlow<com.example.spotifyclone.network.AuthUser?> get() = AuthRepository.currentUserFlow

    /** The library changed: the signed-in account's cloud sync runs ([app.sync.CloudSyncManager.sync]). */
    fun triggerAutoSync() {
        if (!cloudSyncManager.signedOutCheck()) cloudSyncManager.sync()
    }
    // endregion

    // region viewmodels

    /**
     * The stream URL of [track] as the party's resolver (TrackLoadCoroutine2) asks for it: the
     * device file of a local track, else the backend's source; null when there is none or the
     * backend fails. [forceRefresh] asks the backend again for a new URL.
     */
    suspend fun loadTrack(track: Track, forceRefresh: Boolean): String? {
        if (track.isLocal && !track.streamUrl.isNullOrBlank()) return track.streamUrl
        if (offlineMode.value) return null
        return try {
            com.example.spotifyclone.network.NetworkClient.resolveAudioSource(track, forceRefresh = forceRefresh)
                ?.let { it.primaryUrl.ifBlank { null } ?: it.fallbackUrl }
        } catch (cancelled: kotlinx.coroutines.CancellationException) {
            throw cancelled
        } catch (error: Exception) {
            app.diagnostics.AppLogger.d("playback", "Backend non ha risolto ${track.title} — ${track.artist}", error)
            null
        }
    }

    /**
     * Saves the account's [name], [avatarUrl] and [bio] on the backend (the profile step of the
     * onboarding, ProfileSetupAdapter kind 1); a failure tells the user so.
     */
    fun saveProfile(name: String, avatarUrl: String, bio: String) = updateProfile(name, avatarUrl, bio)

    // endregion

    // region sign-in and search screens

    /** The search tab shows new [results]: prepares the streams of the first ones, as a page does. */
    fun onSearchResults(results: List<Track>) = updateTracks(results, 3)

    // endregion

    // region signout: what signOutCoroutine reads and resets

    /** Whether an account is signed in, following [AuthRepository.authStateFlow]. */
    val signedInState: StateFlow<Boolean> by lazy {
        AuthRepository.authStateFlow.map { it is app.auth.Authenticated }
            .stateIn(viewModelScope, SharingStarted.Eagerly, AuthRepository.authStateFlow.value is app.auth.Authenticated)
    }

    /** True while a backup is being restored ([restoreBackupFromExternalStorage]). */
    @Volatile var restoring = false

    /** Drops the signed-out account's library from the screens (the library's in-memory state), then runs [onDone]. */
    fun clearViewState(onDone: (() -> Unit)?) {
        library.clearLibrary()
        onDone?.invoke()
    }

    // endregion

    // region r1: members the Java restart lambdas call in another form

    /**
     * ResetAndRunAction's seek: to the captured [position] (ms), as [seekTo] does. The flag the call
     * passes (always false) selects nothing here.
     */
    fun seekTo(position: Int?, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
        if (position != null) seekTo(position.toLong())
    }

    // endregion

    // region navigation

    /** The community screen's lists (friends, requests, what can be shared), over [community]. */
    val friendsState: app.community.FriendsState by lazy {
        app.community.FriendsState(community, viewModelScope, recentTracks)
    }

    /** The public profile opened from the community screen, shown over it until dismissed. */
    class ProfileState {
        val overlayProfile = MutableStateFlow<com.example.spotifyclone.model.PublicUserProfile?>(null)
    }

    val profileState = ProfileState()

    /** The community screen is shown: the friends poll runs at its fast pace and the lists reload. */
    fun startFriendsUpdates() {
        community.isActive = true
        friendsState.refresh()
    }

    /** The community screen left: the poll goes back to its slow pace. */
    fun stopFriendsUpdates() {
        community.isActive = false
    }

    fun searchFriends(query: String) = friendsState.search(query)

    fun refreshFriends() = friendsState.refresh()

    suspend fun sendFriendRequest(userId: String) = friendsState.report(community.sendFriendRequest(userId))

    suspend fun removeFriend(friendId: String) = friendsState.report(community.removeFriend(friendId))

    /** Accepts or declines the incoming request [requestId]. */
    suspend fun respondToFriendRequest(requestId: String, accept: Boolean) {
        val request = community.incomingRequestsFlow.value.firstOrNull { it.requestId.toString() == requestId }
        friendsState.report(
            community.respondFriendRequest(request?.requestId, request?.userId ?: requestId, if (accept) "accept" else "decline")
        )
    }

    /**
     * Shares an item ([itemType] "track", "album" or "artist", id [itemId]) with the friend
     * [friendId]: the backend has no share call, so the system share sheet sends the item's
     * sonora:// link, addressed to the friend.
     */
    fun shareWithFriend(friendId: String, itemType: String, itemId: String) {
        val context = appContext ?: return
        val friend = friendsState.friends.value.firstOrNull { it.id == friendId }
        val text = "@" + (friend?.username ?: friendId) + " sonora://" + itemType + "/" + android.net.Uri.encode(itemId)
        val send = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_TEXT, text)
        runCatching {
            context.startActivity(
                android.content.Intent.createChooser(send, null).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }.onFailure { friendsState.error.value = it.message }
    }

    /** Loads the public profile of [userId] (the first commit's fetchUserProfile) and shows it over the community screen. */
    suspend fun loadFriendProfile(userId: String) {
        app.search.fetchUserProfile(searchViewModel, userId)
        searchViewModel.selectedUserFlow.value?.let { profileState.overlayProfile.value = it }
    }

    fun clearFriendsError() {
        friendsState.error.value = null
    }

    fun dismissProfileOverlay() {
        profileState.overlayProfile.value = null
    }

    /** Starts [track] with [tracks] (the queue screen's list) as the queue. */
    fun playFromQueue(tracks: List<Track>, track: Track) {
        playTrack(track, tracks)
    }

    /** Moves the queue entry at [from] to [to] (indices of [queue]). */
    fun reorderQueue(from: Int, to: Int) {
        val list = queue.value.toMutableList()
        if (from !in list.indices || to !in list.indices || from == to) return
        list.add(to, list.removeAt(from))
        queue.value = list
        syncQueueIndex()
    }

    /** Removes the tracks with [ids] from the queue; the track playing now stays. */
    fun removeFromQueue(ids: Set<String>) {
        val currentId = currentTrack.value?.id
        queue.value = queue.value.filter { it.id !in ids || it.id == currentId }
        syncQueueIndex()
    }

    /** Empties the queue but for the track playing now. */
    fun clearQueue() {
        queue.value = queue.value.filter { it.id == currentTrack.value?.id }
        syncQueueIndex()
    }

    /** The track whose details the track sheet shows; null when closed. */
    val trackInfo = MutableStateFlow<Track?>(null)

    fun showTrackInfo(track: Track) {
        trackInfo.value = track
    }

    /** Lyrics of [track]; [force] drops the cached ones and asks the backend again. */
    fun loadLyrics(track: Track, force: Boolean) {
        if (force) lyricsStore.cache.remove(track.id)
        loadLyrics(track)
    }

    /** Plays a track of the stats screen, with it alone as the queue. */
    fun playTrack(stat: com.example.spotifyclone.model.TrackListeningStat) {
        playTrack(stat.track, listOf(stat.track))
    }

    // endregion

    // region r2: the track menu's remove action (TrackActionRunner)

    /** The track with [trackId] leaves the library: a liked track is unliked, any other stays as it is. */
    fun removeFromLibrary(trackId: String) {
        if (library.likedTracks.value.any { it.id == trackId }) toggleLike(trackId)
    }

    // endregion

    // region s2java: what the screens2 Java actions call (track removal, dialog, stream quality, haptic play buttons)

    /**
     * TrackRemovalCoroutine's removal: [track] leaves the queue ([removeFromQueue]); with
     * [includeCurrent] (the callers pass false) the track playing now leaves too, playback going on
     * with the next one.
     */
    fun removeTrack(track: Track, includeCurrent: Boolean) {
        if (includeCurrent && currentTrack.value?.id == track.id) {
            skipToNext()
            queue.value = queue.value.filter { it.id != track.id }
            syncQueueIndex()
            return
        }
        removeFromQueue(track)
    }

    /** The dialog DialogDismissAction closes or opens: [dialog] (null: none named) and whether it shows. */
    val visibleDialog = MutableStateFlow<Any?>(null)
    val dialogVisible = MutableStateFlow(false)

    fun setDialogVisible(dialog: Any?, visible: Boolean) {
        visibleDialog.value = dialog
        dialogVisible.value = visible
    }

    /** The streaming quality picked in the audio settings; the stream requests ask for it ([qualityMode]). */
    val streamUrlProvider = MutableStateFlow<com.example.spotifyclone.playback.StreamUrlProvider?>(null)

    fun setStreamUrlProvider(provider: com.example.spotifyclone.playback.StreamUrlProvider) {
        streamUrlProvider.value = provider
        qualityMode = when (provider) {
            com.example.spotifyclone.playback.StreamUrlProvider.NORMAL -> "medium"
            com.example.spotifyclone.playback.StreamUrlProvider.HIGH -> "high"
            com.example.spotifyclone.playback.StreamUrlProvider.LOSSLESS -> "lossless"
        }
    }

    /** [setStreamUrlProvider] under the name the quality dialog's PlayerAction uses. */
    fun setUrlProvider(provider: com.example.spotifyclone.playback.StreamUrlProvider) = setStreamUrlProvider(provider)

    /** PlaybackCommandAction's play button: the current track goes on ([resumePlayback]). */
    fun onPlay() = resumePlayback()

    /** PlaybackCommandAction's pause button: a playing track pauses. */
    fun onPause() {
        if (isPlaying.value) togglePlayPause()
    }

    /** PlaybackCommandAction's stop button: playback pauses and goes back to the start of the track. */
    fun onStop() {
        onPause()
        seekTo(0L)
    }

    // endregion

    // region downloads

    /**
     * Offline downloads, a Pro feature (the coordinator refuses them on a free account): the
     * downloaded and downloading tracks, their progress and the download work. Messages go to
     * [userMessage]; a finished download refreshes the library (ViewModelAction 5).
     */
    @JvmField
    val downloadCoordinator: app.download2.DownloadCoordinator = app.download2.DownloadCoordinator(
        viewModelScope,
        { prefs ?: downloadContext()?.getSharedPreferences("spotify_clone_prefs", Context.MODE_PRIVATE) },
        { offlineMode.value },
        { isOnUnmeteredNetwork() },
        { message -> userMessage.value = message },
        { track -> ViewModelAction(this, 5).invoke(track) },
        { isPremium.value || AuthRepository.isPremium.value },
    )

    init {
        addCloseable { downloadCoordinator.stopObservingWork() }
        // The downloads follow the signed-in user: each user's list and files live in their own
        // namespace. The work observer starts once a context (and WorkManager) is there.
        viewModelScope.launch {
            AuthRepository.currentUserFlow.map { it?.id }.distinctUntilChanged().collect { id ->
                val coordinator = downloadCoordinator
                val context = coordinator.appContext ?: downloadContext() ?: return@collect
                coordinator.appContext = context
                coordinator.switchUser(id)
                runCatching { coordinator.observeWork() }
                    .onFailure { app.diagnostics.AppLogger.d("download", "WorkManager non disponibile", it) }
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { app.download2.StorageCleanup(coordinator, context).invoke() }
            }
        }
    }

    private fun downloadContext(): Context? =
        appContext ?: runCatching { app.core.AppContextProvider.getContext() }.getOrNull()

    /** Wi-Fi or another unmetered network: what the Wi-Fi-only download setting asks for. */
    private fun isOnUnmeteredNetwork(): Boolean {
        val connectivity = downloadContext()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val caps = connectivity.activeNetwork?.let { connectivity.getNetworkCapabilities(it) } ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
    }

    /** Queues each track of a playlist for download, each through the coordinator's checks. */
    fun downloadPlaylist(tracks: List<Track>) {
        tracks.forEach { downloadCoordinator.startDownload(it) }
    }

    /** [downloadPlaylist] under the name the playlist screen uses. */
    fun downloadTracks(tracks: List<Track>) = downloadPlaylist(tracks)

    /** Cancels the track's download work, then deletes its files and takes it off the lists. */
    fun removeDownload(trackId: String) {
        val coordinator = downloadCoordinator
        val context = coordinator.appContext ?: downloadContext() ?: return
        val userId = coordinator.userId
        val pending = coordinator.workManager?.cancelUniqueWork(
            com.example.spotifyclone.download.TrackDownloadWorker.uniqueWorkName(trackId, userId)
        )
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            app.download2.DownloadRemover(context, trackId, userId.orEmpty(), coordinator, pending).run()
        }
    }

    // endregion

    // region home
    /** The party side the home screen reads: the community repository's pending invitations. */
    val partyManager: app.community.CommunityRepository get() = community

    /** The artist page's state holder: the search view model, which loads the selected artist. */
    fun artistDetail(): app.search.SearchViewModel = searchViewModel

    /**
     * Finds the album of [track] (its id, or the single or album the catalogue resolves) and hands
     * its id to [onAlbum] on the main thread; nothing happens when no album is found.
     */
    fun runTrackAction(track: Track, onAlbum: (Any?) -> Unit) {
        searchViewModel.openTrackAlbum(track) { albumId ->
            if (!albumId.isNullOrBlank()) {
                viewModelScope.launch(kotlinx.coroutines.Dispatchers.Main) { onAlbum(albumId) }
            }
        }
    }

    /** Removes the queued track with [trackId] (the menus name tracks by id). */
    fun removeFromQueue(trackId: String) {
        queue.value.firstOrNull { it.id == trackId }?.let { removeFromQueue(it) }
    }

    // endregion

    // region home2: what the left-out app/home jobs call (TrackSaveJob)
    /**
     * Saves the track [trackId] ([title] by [artist], on [album]) in the liked songs, as
     * [onTrackDoubleTap] does: a track already liked stays liked. Answers whether it is liked now;
     * false for a missing id.
     */
    suspend fun saveTrack(trackId: String?, title: String?, artist: String?, album: String): Boolean =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main.immediate) {
            if (trackId.isNullOrBlank()) return@withContext false
            if (library.likedTracks.value.none { it.id == trackId }) {
                val known = ViewModelAction(this@MainViewModel, 21).invoke(trackId) as Track?
                library.toggleLike(known ?: Track(id = trackId, title = title.orEmpty(), artist = artist.orEmpty(), album = album))
            }
            true
        }

    // What musicInitCoroutine (the view model's start-up work) calls.
    /** The audio session controller the playback collector follows ([audioSessionController]). */
    fun audioSessionController(): com.example.spotifyclone.playback.AudioSessionController? = audioSessionController

    /** The playback collector musicInitCoroutine starts (apart from the play request's [playbackJob]). */
    var collectorJob: kotlinx.coroutines.Job? = null

    /** The player made and the playback service connected ([createPlayer]). */
    fun initPlayback() {
        createPlayer()
        restoreLastTrack()
    }

    /** Whether a network with internet is there: [offlineMode] seen from the other side. */
    class NetworkAvailability(private val offline: MutableStateFlow<Boolean>) {
        var value: Boolean
            get() = !offline.value
            set(available) { offline.value = !available }
    }

    val isNetworkAvailable = NetworkAvailability(offlineMode)

    /** The connectivity service the network callback is registered with. */
    var connectivityManager: ConnectivityManager? = null

    private var autoSyncJob: kotlinx.coroutines.Job? = null

    /**
     * The library of the signed-in account, opened with the view model ([MainViewModelLibrary]
     * follows the account), reloaded from the device and synced with the cloud ([refreshLibrary],
     * then [syncTimeoutCoroutine]).
     */
    fun initLibrary() {
        refreshLibrary()
        if (autoSyncJob == null) autoSyncJob = viewModelScope.launch { syncTimeoutCoroutine(this@MainViewModel) }
    }

    /** Remote playback: the Cast framework, started on [CastThreadFactory] 0's thread, goes to [onCastContextReady] once ready. */
    @Suppress("UNCHECKED_CAST")
    fun setupRemote(context: Context) {
        val executor = java.util.concurrent.Executors.newSingleThreadExecutor(CastThreadFactory(0))
        runCatching {
            com.google.android.gms.cast.framework.CastContext.getSharedInstance(context, executor)
                .addOnSuccessListener { onCastContextReady(it) }
                .addOnCompleteListener(ExecutorShutdownListener(executor, 0) as com.google.android.gms.tasks.OnCompleteListener<com.google.android.gms.cast.framework.CastContext>)
        }.onFailure { executor.shutdown() }
    }
    // endregion


    // region player and lyrics screens

    /** Target of the last seek (milliseconds) until the player reports a position again; -1 when none. */
    val seekPositionFlow = MutableStateFlow(-1L)

    /**
     * Position of the current track in milliseconds, read from the player every 200 ms while a
     * screen collects it (the lyrics follow it line by line); while the track is cast to a
     * renderer, the renderer's as it last reported it ([applyPosition]). Each reading ends a pending seek.
     */
    val positionMsFlow: StateFlow<Long> = kotlinx.coroutines.flow.flow {
        while (true) {
            emit(player?.takeUnless { castingState.value }?.currentPosition ?: playbackPosition)
            seekPositionFlow.value = -1L
            kotlinx.coroutines.delay(200L)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), 0L)

    /**
     * Moves the current track to [positionMs]: the player seeks, and the position the screens show
     * jumps there at once.
     */
    fun seekTo(positionMs: Long) {
        val target = positionMs.coerceAtLeast(0L)
        if (castingState.value) seekCast(target)
        player?.seekTo(target)
        playbackPosition = target
        positionSeconds.value = (target / 1000L).toInt()
        seekPositionFlow.value = target
    }

    /** [seekTo] under the name the lyrics route uses for a tapped line. */
    fun seekToMs(positionMs: Long) = seekTo(positionMs)

    /**
     * Pauses or resumes the current track. With nothing loaded in the player (after a restart, or a
     * failed start) the current track is started again.
     */
    fun togglePlayPause() {
        if (castingState.value) return toggleCastPlayback()
        val p = player
        val track = currentTrack.value
        if (p == null || p.mediaItemCount == 0) {
            if (track != null && track === restoredTrack) viewModelScope.launch { TrackSourceLoader(this@MainViewModel, track, createPlayer(), restoredPositionMs, queue.value).run() }
            else if (track != null) playTrack(track)
            return
        }
        if (p.isPlaying || p.playWhenReady) p.pause() else p.play()
        isPlaying.value = p.playWhenReady
    }

    /**
     * Plays the track after the current one in the queue; at the end of the queue the first one
     * with repeat mode 1, otherwise nothing changes.
     */
    fun skipToNext() {
        val list = queue.value
        val index = list.indexOfFirst { it.id == currentTrack.value?.id }
        val next = list.getOrNull(index + 1) ?: list.firstOrNull()?.takeIf { repeatModeFlow.value == 1 } ?: return
        playTrack(next, list)
    }

    /**
     * After the first three seconds of a track, starts it over; before that plays the track
     * before it in the queue (the last one with repeat mode 1), or starts it over at the start of
     * the queue.
     */
    fun skipToPrevious() {
        val position = player?.currentPosition ?: playbackPosition
        val list = queue.value
        val index = list.indexOfFirst { it.id == currentTrack.value?.id }
        val previous = if (index > 0) list[index - 1] else list.lastOrNull()?.takeIf { repeatModeFlow.value == 1 && index == 0 }
        if (position > 3_000L || previous == null) seekTo(0L) else playTrack(previous, list)
    }

    /**
     * Turns shuffle on or off. Turning it on shuffles the tracks after the current one; the ones
     * before it (already played) keep their place.
     */
    fun toggleShuffle() {
        val on = !shuffleEnabled.value
        shuffleEnabled.value = on
        if (!on) return
        val list = queue.value
        val index = list.indexOfFirst { it.id == currentTrack.value?.id }
        queue.value = list.take(index + 1) + list.drop(index + 1).shuffled()
    }

    /** Repeat off, then the whole queue (1), then the current track (2), then off again. */
    fun cycleRepeatMode() {
        repeatModeFlow.value = (repeatModeFlow.value + 1) % 3
    }

    /** The tracks after the current one in the queue: what plays next. */
    val upNextFlow: StateFlow<List<Track>> = kotlinx.coroutines.flow.combine(queue, currentTrack) { list, track ->
        list.drop(list.indexOfFirst { it.id == track?.id } + 1)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The tracks played lately, newest first ([recentTracks]). */
    val recentFlow: StateFlow<List<Track>> get() = recentTracks

    // endregion

    // region uiart: what the app/ui and app/ui/artist files call

    /**
     * [loadTracks] under the name app.ui.DelayedLyricsLoader calls it: the list a screen shows,
     * [count] of its tracks' streams prepared.
     */
    fun showLyrics(items: List<Any?>, count: Int) = loadTracks(items, count)

    /**
     * The DLNA renderers' search under the name app.ui.artist's fetchTracks reads it
     * (repository.fetchTracks(), which the cast button's TrackLoadLambda launches once the
     * permission is granted): [discoverDevices].
     */
    val repository: DeviceSearch get() = DeviceSearch(this)

    /** [discoverDevices] of [viewModel] as [repository] names it. */
    class DeviceSearch(private val viewModel: MainViewModel) {
        suspend fun fetchTracks(): List<app.dlna.DlnaDevice> = viewModel.discoverDevices()
    }

    // endregion

    // region uiart2: what the artist helper's app/ui/artist files call

    /** [connectToDevice] under the name the device picker's row (PlaylistItemContent 1) calls. */
    fun connectToDlnaDevice(device: app.dlna.DlnaDevice) = connectToDevice(device)

    // endregion

    // region r2a: what the liked-tracks route (app/ui/NavComposable) reads

    /** The view model's state as NavComposable's liked-tracks page reads it ([CurrentState]). */
    fun currentState(): CurrentState = CurrentState(this)

    /** The library's id sets a track list marks its rows with: liked, and downloaded for offline play. */
    class CurrentState(viewModel: MainViewModel) {
        val library: LibraryIds = LibraryIds(viewModel)
    }

    class LibraryIds(viewModel: MainViewModel) {
        val likedTrackIds: StateFlow<Set<String>> = viewModel.library.likedTrackIds
        val downloadedTrackIds: StateFlow<Set<String>> = viewModel.downloadCoordinator.getValidTrackIds()
    }

    /** The liked tracks' page got a new list: the first streams of it are prepared ([loadTracks]). */
    fun onLikedTracksChanged(tracks: List<Track>) = loadTracks(tracks, 2)

    // endregion

    // region ui: what the app/ui files call (party join, friends, library playlists)

    /**
     * The step after a party started for a friend (delayedActionCoroutine, once the room is
     * connected): invites [userId] to the room [roomCode] (the community's party invitation).
     */
    suspend fun joinRoom(roomCode: String, userId: String) = community.sendPartyInvite(roomCode, userId)

    /** Following a user is sending them a friend request (the friends screen's "Segui"). */
    suspend fun followUser(userId: String) = sendFriendRequest(userId)

    /** [sendFriendRequest] under the name the profile actions use. */
    suspend fun addFriend(userId: String) = sendFriendRequest(userId)

    /** [shareWithFriend] under the name the friends' message action uses: the item [itemType] / [itemId] to [friendId]. */
    fun sendMessage(friendId: Long?, itemType: String, itemId: String) = shareWithFriend(friendId.toString(), itemType, itemId)

    // endregion

    // region navdest: the settings screen's backup, restore, theme and cache actions; queue to playlist
    /**
     * Writes the full backup of the account: the library saved with the local backup
     * [restoreBackupFromExternalStorage] reads ([syncLoop]), and a copy named [fileName] in the
     * app's external files; [onDone] gets the outcome on the main thread.
     */
    fun createBackupInExternalStorage(fileName: String, onDone: (Boolean) -> Unit) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            val saved = runCatching {
                libraryStore?.syncLoop()
                val dir = appContext?.getExternalFilesDir(null) ?: error("No external storage")
                java.io.File(dir, fileName).writeText(app.storage.secure.JsonCodec.toJson(fullBackup()))
            }.onFailure { app.diagnostics.AppLogger.log("backup", "Backup fallito", it) }.isSuccess
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main.immediate) { onDone(saved) }
        }
    }

    /** Restores the account's backup (RestoreBackupCoroutine); [onDone] gets the outcome. */
    fun restoreBackupFromExternalStorage(onDone: (Boolean) -> Unit) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            restoring = true
            try { restoreBackupCoroutine(this@MainViewModel, onDone) } finally { restoring = false }
        }
    }

    /** Stores the visual profile in the view model's preferences at once, where the activity's theme reads it. */
    fun applyTheme(profile: app.theme.UserSession) {
        prefs?.edit()?.putString("setting_visual_profile", profile.name)?.apply()
    }

    /** Clears the stream URL and image caches (CacheClearAction case 2). */
    fun clearCache() {
        app.ui.CacheClearAction(this, 2).invoke()
    }

    // endregion

    // region r3a: what the first commit's audio settings section (AudioSettingsContent) reads
    /** The playback side the audio settings read: [streamInfoFlow] is the streaming quality in use. */
    class PlaybackHolder(@JvmField val streamInfoFlow: StateFlow<com.example.spotifyclone.playback.StreamUrlProvider>)

    /**
     * The quality picked in the settings ([streamUrlProvider]); before any pick, the one the
     * network's [qualityBudget] allows ("auto").
     */
    private val playbackHolder: PlaybackHolder by lazy {
        val auto = { if (qualityBudget.value == "lossless") com.example.spotifyclone.playback.StreamUrlProvider.LOSSLESS else com.example.spotifyclone.playback.StreamUrlProvider.HIGH }
        PlaybackHolder(streamUrlProvider.map { it ?: auto() }.stateIn(viewModelScope, SharingStarted.Eagerly, streamUrlProvider.value ?: auto()))
    }

    fun playbackHolder(): PlaybackHolder = playbackHolder
    // endregion

    // region s2set: what the first commit's settings and library renderings call (LibraryComposables 1)
    /** The party's view model under the name LibraryComposables 1 reads the party state through (state.repository.partyState). */
    val state: PartyStateViewModel get() = partyViewModel

    /** The party banner's close (LibraryComposables 1): leaves the party, or closes it for the host. */
    fun close() = partyViewModel.coordinator.leaveParty()

    // endregion
    // region r2d: what TrackOptionsContent (the first commit's mini player / profile section) reads
    /** The mini player's progress flow: the playback position in whole seconds. */
    val miniPlayerState: StateFlow<Int> get() = positionSeconds
    // endregion

    // region library ops: the playlist and like actions of the screens (the library's playlist steps)
    fun toggleLike(track: Track) = library.toggleLike(track)

    /** Likes or unlikes the track with [trackId], found among the view model's tracks or the liked ones. */
    fun toggleLike(trackId: String) {
        val track = ViewModelAction(this, 21).invoke(trackId) as Track?
            ?: library.likedTracks.value.firstOrNull { it.id == trackId }
            ?: return
        library.toggleLike(track)
    }

    /** A double tap on the player's artwork likes the track with [trackId]; a liked track stays liked. */
    fun onTrackDoubleTap(trackId: String) {
        if (library.likedTracks.value.none { it.id == trackId }) toggleLike(trackId)
    }

    fun setPlaylistTracks(playlistId: String, tracks: List<Track>) = library.setPlaylistTracks(playlistId, tracks)

    fun savePlaylistToLibrary(playlist: com.example.spotifyclone.model.Playlist) = library.savePlaylistToLibrary(playlist)

    fun deletePlaylist(playlistId: String) = library.deletePlaylist(playlistId)

    /** A blank name is refused with the library's message; the name is cut to 60 characters. */
    fun renamePlaylist(playlist: com.example.spotifyclone.model.Playlist, title: String) =
        app.ui.PlaylistEdit(this, playlist, 2).invoke(title)

    fun removeTrackFromPlaylist(playlist: com.example.spotifyclone.model.Playlist, track: Track) =
        app.ui.PlaylistEdit(playlist, this).invoke(track.id)

    fun moveTrackInPlaylist(playlist: com.example.spotifyclone.model.Playlist, fromIndex: Int, toIndex: Int) =
        app.ui.PlaylistReorder(this, playlist, 2).invoke(fromIndex, toIndex)

    /** [track] of [source] is added to [target] (when not there yet). */
    fun copyTrackToPlaylist(source: com.example.spotifyclone.model.Playlist, track: Track, target: com.example.spotifyclone.model.Playlist) =
        library.addTracksToPlaylist(target.id, listOf(track))

    fun togglePlaylistPublic(playlist: com.example.spotifyclone.model.Playlist) = app.ui.PlaylistAction(this, playlist, 0).invoke()

    fun setPlaylistCover(playlist: com.example.spotifyclone.model.Playlist, uri: android.net.Uri) = library.setCustomCover(playlist.id, uri)

    fun resetPlaylistCover(playlist: com.example.spotifyclone.model.Playlist) = app.ui.PlaylistAction(this, playlist, 2).invoke()

    fun playPlaylist(playlist: com.example.spotifyclone.model.Playlist) =
        app.ui.PlaylistReorder(this, playlist, 1).invoke(playlist.tracks, 0)

    /** Plays the playlist from [track] (found by id; [index] when it is not there). */
    fun playFromPlaylist(playlist: com.example.spotifyclone.model.Playlist, track: Track, index: Int) {
        val from = playlist.tracks.indexOfFirst { it.id == track.id }.takeIf { it >= 0 } ?: index
        app.ui.PlaylistReorder(this, playlist, 1).invoke(playlist.tracks, from)
    }

    /** The playlist's tracks in random order, with shuffle on. */
    fun shufflePlaylist(playlist: com.example.spotifyclone.model.Playlist) {
        if (playlist.tracks.isEmpty()) return
        currentPlaylistId.value = playlist.id
        playTracks(playlist.tracks, 2)
    }

    /**
     * A playlist outside the library (shared or curated), loaded by the first commit's
     * [app.ui.PlaylistLoader] (a library copy with tracks, else the explore coordinator's sources).
     */
    suspend fun loadPlaylist(playlistId: String): com.example.spotifyclone.model.Playlist? {
        val loaded = androidx.compose.runtime.mutableStateOf<com.example.spotifyclone.model.Playlist?>(null)
        app.ui.PlaylistLoader(playlistId, this, androidx.compose.runtime.mutableStateOf(library.playlists.value), androidx.compose.runtime.mutableStateOf(false), loaded)
        return loaded.value
    }

    /** A playlist on screen: [app.ui.PlaylistTracksCoroutine] prepares the streams of its tracks. */
    suspend fun refreshPlaylistTracks(playlist: com.example.spotifyclone.model.Playlist) =
        kotlinx.coroutines.coroutineScope(app.ui.PlaylistTracksCoroutine(playlist, this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    // endregion

    // region library: the library tab's and playlist pages' first-commit renderings
    /** Where a curated playlist card's save effect (SavePlaylistEffect) prefetches it: the explore coordinator's cache. */
    fun playlistRepository(): app.explore.ExploreCoordinator = exploreCoordinator
    // endregion

    // region detail pages: the album_detail and playlist_detail routes

    /**
     * The album page's state over the search's album detail: the album, whether it is loading
     * and the error message (the search keeps that message as its selected-track text).
     */
    class AlbumDetails(private val search: app.search.SearchViewModel, private val scope: kotlinx.coroutines.CoroutineScope) {
        val album: StateFlow<Album?> get() = search.albumDetail
        val isLoading: StateFlow<Boolean> get() = search.isSearching
        val error: StateFlow<String?> get() = search.selectedTrack

        /** The album id last asked for, which [retry] asks for again. */
        private var requestedId: String? = null

        fun loadAlbum(albumId: String) {
            requestedId = albumId
            search.loadAlbum(albumId)
        }

        /** Looks the album up by [title] and [artist]; [onResult] gets the id found, on the main thread. */
        fun searchAlbum(title: String, artist: String, onResult: (String) -> Any?) {
            search.openAlbumByName(title, artist, onMain(onResult))
        }

        /** Opens the album of [track] (a single is resolved to its album); [onResult] gets its id. */
        fun openTrackAlbum(track: Track, onResult: (String) -> Any?) {
            search.openTrackAlbum(track, onMain(onResult))
        }

        fun retry() {
            val id = requestedId ?: album.value?.id
            if (!id.isNullOrBlank()) loadAlbum(id)
        }

        private fun onMain(onResult: (String) -> Any?): (String?) -> Unit = { id ->
            if (!id.isNullOrBlank()) scope.launch(kotlinx.coroutines.Dispatchers.Main) { onResult(id) }
        }
    }

    private val albumDetailsState by lazy { AlbumDetails(searchViewModel, viewModelScope) }

    fun albumDetails(): AlbumDetails = albumDetailsState

    /** The album of the single [track] is looked up; [onResult] gets its id (the album page opens it). */
    fun resolveSingleAlbum(track: Track, onResult: (String) -> Any?) = albumDetailsState.openTrackAlbum(track, onResult)

    /** The album page's retry: the album last asked for is loaded again. */
    fun retryAlbumDetails() = albumDetailsState.retry()

    /** Ids of the library's saved albums: [singles] those of type single, [albums] the others. */
    class SavedAlbumIds(saved: StateFlow<List<Album>>, scope: kotlinx.coroutines.CoroutineScope) {
        val singles: StateFlow<Set<String>> = saved
            .map { list -> list.filter { it.recordType.equals("single", true) }.map { it.id }.toSet() }
            .stateIn(scope, SharingStarted.Eagerly, emptySet())
        val albums: StateFlow<Set<String>> = saved
            .map { list -> list.filterNot { it.recordType.equals("single", true) }.map { it.id }.toSet() }
            .stateIn(scope, SharingStarted.Eagerly, emptySet())
    }

    /** What the library holds as liked: its [store] of saved album ids. */
    class Likes(val store: SavedAlbumIds)

    private val likesState by lazy { Likes(SavedAlbumIds(library.savedAlbums, viewModelScope)) }

    fun likes(): Likes = likesState






    /**
     * Offline download of [track] from a track list. Downloads are a Pro feature: without Pro the
     * upgrade dialog of [dialogs] explains it (the coordinator refuses a free account as well).
     */
    fun downloadTrack(context: Context, track: Track, dialogs: app.ui.artist.UiStateHolder, proState: androidx.compose.runtime.State<*>) {
        if (proState.value != true && !isPremium.value && !AuthRepository.isPremium.value) {
            dialogs.setAction(
                "Download offline",
                "ti consente di scaricare i brani e ascoltarli senza connessione.",
                F.j_2.q(),
            )
            return
        }
        if (downloadCoordinator.appContext == null) downloadCoordinator.appContext = context.applicationContext
        downloadCoordinator.startDownload(track)
    }

    /** A saved playlist leaves the library. */
    fun removeFromLibrary(playlist: com.example.spotifyclone.model.Playlist) = deletePlaylist(playlist.id)

    // endregion

    // region tracks: what the track rows and queue parts of screens2 call
    /** A track row's tap and long press (TrackRowItem): [track] plays. */
    fun play(track: Track) = playTrack(track)
    // endregion

    // region s2kt: what screens2's loaders call (SmartCacheLoader)
    /**
     * The settings' smart cache switch has been read ([smartCacheEnabled]): when it is on, the audio
     * cache is opened off the main thread, so the first playback finds it ready.
     */
    fun onSmartCacheReady(context: Context) {
        if (smartCacheEnabled.value) {
            viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { com.example.spotifyclone.playback.SmartAudioCache.getCache(context) }
        }
    }
    // endregion

    // region actions
    /**
     * The queue as the queue-edit actions change it: they write [tracksState], then report the
     * new list and each removed track.
     */
    inner class TrackHolder {
        val tracksState: MutableStateFlow<List<Track>> get() = queue

        /** The queue became [tracks]: the index follows the current track. */
        fun onQueueChanged(tracks: List<Track>) {
            if (queue.value !== tracks) queue.value = tracks
            syncQueueIndex()
        }

        /** [trackId] left the queue: the tracks now after the current one get their streams prepared. */
        fun onTrackRemoved(trackId: String) {
            val list = queue.value
            val index = list.indexOfFirst { it.id == currentTrack.value?.id }
            if (list.none { it.id == trackId }) updateTracks(list.drop(index + 1), 2)
        }
    }

    val trackHolder = TrackHolder()

    /** Ids of the tracks queued lately ([recentIds]) and kept for later ([savedIds]); a track taken off the queue leaves both. */
    val recentIds = MutableStateFlow<Set<String>>(emptySet())
    val savedIds = MutableStateFlow<Set<String>>(emptySet())

    companion object {
        // vm: the static form of the smart cache's key count, as KeyCountContinuation re-enters it.
        /**
         * How many streams the smart audio cache holds for [trackId] (all its qualities and
         * formats), or in all when [trackId] is null.
         */
        @JvmStatic
        suspend fun countCachedKeys(viewModel: MainViewModel, trackId: String?): Int {
            val context = viewModel.appContext ?: return 0
            return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                val keys = runCatching { com.example.spotifyclone.playback.SmartAudioCache.getCache(context).keys }.getOrNull()
                    ?: return@withContext 0
                if (trackId == null) keys.size else keys.count { it.startsWith("sonora-v1:${trackId.trim()}:") }
            }
        }

        /** Drops [id] from the id set [ids]. */
        @JvmStatic
        fun removeId(ids: MutableStateFlow<Set<String>>, id: String) {
            ids.value = ids.value - id
        }

        /** Clears a message state (CacheClearAction's restart resets the error and the user message). */
        @JvmStatic
        fun resetState(state: MutableStateFlow<String?>) {
            state.value = null
        }

        /** [openPlaylist] in the form DeferredActionTask (Java) calls it: bit 2 of [mask] gives [source] its default. */
        @JvmStatic
        fun `openPlaylist$default`(viewModel: MainViewModel, playlistId: String, title: String, source: String?, mask: Int) =
            if (mask and 4 != 0) viewModel.openPlaylist(playlistId, title) else viewModel.openPlaylist(playlistId, title, source)
    }

    /** Delay, in milliseconds, the playback settings set (in seconds on screen). */
    val delayMillis = MutableStateFlow(0L)

    fun setDelayMillis(millis: Long) {
        delayMillis.value = millis
    }

    /** The audio cache's size as the settings screen shows it ("512 MB", "1.5 GB") and its share of the limit. */
    val cacheSizeText = MutableStateFlow("")
    val cacheFraction = MutableStateFlow(0f)
    // endregion

    // region hubs: the signed-in user as UserProfileSync follows it
    /** The user whose library the screens show ([userId]); null while nobody is signed in. */
    val currentUserId: String? get() = userId.takeUnless { it.isEmpty() }

    /** The playlists of the library the screens show. */
    val playlists: StateFlow<List<com.example.spotifyclone.model.Playlist>> get() = library.playlists

    /** Reloads the library stored on the device, then syncs it with the cloud ([refreshLibrary]). */
    fun reloadLibrary() = refreshLibrary()

    /**
     * Follows the user [id]: its own library store is opened and shown (the database is per user);
     * null drops the signed-out user's library from the screens.
     */
    fun switchUser(id: String?) {
        userId = id.orEmpty()
        if (id == null) {
            clearViewState(null)
            return
        }
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            runCatching { userStore.openAccount(id) }
                .onFailure { app.diagnostics.AppLogger.log("database", "Apertura libreria fallita", it) }
        }
    }
    // endregion

    // region pil: what app.ui.artist.PlaylistImportLambda reads (its queue tab)

    /** Whether the player plays ([isPlaying]), as the queue tab's rows read it to mark the current track. */
    val playbackState: MutableStateFlow<Boolean> get() = isPlaying

    // endregion

    // region listeners: what the local player's listener (PlaybackPlayerListener) drives

    /** True once the player reported the current item's end; cleared on transition, error and repeat. */
    @JvmField
    var isEnded: Boolean = false

    /** Id of the track whose playback failed last; a second failure on it stops the retries. */
    @JvmField
    var lastFailedId: String? = null

    /** How far the player has buffered the current track, in milliseconds. */
    @JvmField
    val bufferedFlow = MutableStateFlow(0L)

    private var bufferingJob: kotlinx.coroutines.Job? = null

    /**
     * The player waits for data with playback requested: if it still waits 12 s later on the same
     * track, the stream is reloaded from another source at the position it stalled at
     * ([bufferingFallbackTask]). One wait runs at a time; [releaseJobs] ends it.
     */
    fun onBufferingStarted(player: androidx.media3.common.Player) {
        val track = currentTrack.value ?: return
        if (bufferingJob?.isActive == true) return
        bufferingJob = viewModelScope.launch {
            kotlinx.coroutines.delay(12_000L)
            if (player.playbackState != androidx.media3.common.Player.STATE_BUFFERING || !player.playWhenReady) return@launch
            if (currentTrack.value?.id != track.id) return@launch
            bufferingFallbackTask(this@MainViewModel, player, track)
        }
    }

    /** Buffering is over (ready, playing, paused, ended or idle): the wait for it stops. */
    fun releaseJobs() {
        bufferingJob?.cancel()
        bufferingJob = null
    }

    /**
     * Recovers [track] after the player failed on its source ([autoRecoveryTask]): a Google Video
     * source goes through the backend; a rejected source (401/403/410) and a malformed container
     * are told apart in the log, the latter restarting from the beginning.
     */
    suspend fun retryPlaybackAfterError(
        track: Track,
        player: androidx.media3.common.Player,
        googleVideoError: Boolean,
        sourceRejected: Boolean,
        containerMalformed: Boolean,
    ) = kotlinx.coroutines.coroutineScope {
        val rejected = kotlin.jvm.internal.Ref.BooleanRef().apply { element = sourceRejected }
        val malformed = kotlin.jvm.internal.Ref.BooleanRef().apply { element = containerMalformed }
        autoRecoveryTask(googleVideoError, track, rejected, malformed, this@MainViewModel, player)
    }

    /**
     * A new source for [track] after its stream failed: the mirror URL kept for it (used once),
     * else a fresh resolution that skips the cached URL; [forceBackend] goes to the backend at once.
     */
    suspend fun fetchRecoveryUrl(track: Track, forceBackend: Boolean): String? {
        val mirror = if (forceBackend) null else streamUrlCache.urlsByTrack.remove(track.id)
        return mirror?.takeIf { it.isNotBlank() } ?: resolveStreamUrl(track, bypassCache = true)
    }

    /** The player moved to [track] of [queue] by itself: the queue index follows and the track is loaded. */
    fun updateTrack(track: Track, queue: List<Track>) {
        rebuildQueue(track, queue)
        loadTrack(track)
    }

    /** The sleep timer's choice: playback fades out and pauses after [minutes]; null stops the timer. */
    fun startSleepTimer(minutes: Int?) = playbackViewModel.startSleepTimer(minutes)

    // endregion

    // region vmjobs: the playback service's controller (ServiceDisconnectCoroutine) and what the view model's jobs read

    /** The controller of the playback service's session this view model follows ([attachController]); null while none. */
    @JvmField
    var mediaController: androidx.media3.common.Player? = null

    /**
     * What the view model hears from the attached controller: nothing of its own, as [playerListener]
     * follows the shared player itself (a cast's state would be overwritten by the local player's).
     */
    @JvmField
    val controllerListener: androidx.media3.common.Player.Listener = object : androidx.media3.common.Player.Listener {}

    /** Keeps [controller] (the session's controller once it connects) instead of the one attached before. */
    fun attachController(controller: androidx.media3.common.Player) {
        mediaController = controller
    }

    /**
     * The playback service ended: no start is pending any more and the position goes back to 0; the
     * current track and the queue stay on screen, stopped.
     */
    fun resetPlaybackState() {
        releaseJobs()
        pendingTrackId = null
        pendingMediaId = null
        playRequestedAt = 0L
        isStartingPlayback.value = false
        isPlaybackActive.value = false
        playbackPosition = 0L
        positionMs.value = 0L
        positionSeconds.value = 0
        bufferedFlow.value = 0L
    }

    /** The signed-in account as the backup summary reads it; its profile is null while nobody is signed in. */
    class AccountStore(scope: kotlinx.coroutines.CoroutineScope) {
        /** The account's display name (its username when it has none) and picture. */
        class Profile(val name: String, val imageUrl: String?)

        val currentProfile: StateFlow<Profile?> = AuthRepository.currentUserFlow
            .map { user -> user?.let { Profile(it.display_name ?: it.username, it.avatar_url) } }
            .stateIn(scope, SharingStarted.Eagerly, null)
    }

    private val accountStoreValue: AccountStore by lazy { AccountStore(viewModelScope) }

    /** The signed-in account (observeCoroutine follows its profile). */
    fun accountStore(): AccountStore = accountStoreValue

    /** What a backup of the signed-in account holds ([observeCoroutine]); null while nobody is signed in. */
    val backupMetadata = MutableStateFlow<BackupManager.BackupMetadata?>(null)

    /** The liked tracks of the account's library (its Room database), as they are now. */
    val roomLikedTracks: List<Track> get() = library.likedTracks.value

    /** The playlists of the account's library (its Room database), as they are now. */
    val roomPlaylists: List<com.example.spotifyclone.model.Playlist> get() = library.playlists.value

    /** [recommendedTracks] (the home's recommendations) under the name the playlist cache saver fills. */
    val cacheFlow: MutableStateFlow<List<Track>> get() = recommendedTracks

    /** [json] under the name the playlist cache saver writes the recommendations with. */
    val serializer: Gson get() = json

    /** [settings] (the shared player's, with its output quality) under the name the prefetch job uses. */
    fun streamConfig(): com.example.spotifyclone.playback.PlaybackPlayerManager = settings()

    /** [player] under the name the playback reset uses. */
    fun audioPlayer(): androidx.media3.exoplayer.ExoPlayer? = player

    /** The playback service's session as this view model reaches it: the controller connected to it. */
    class PlaybackSession(private val sessions: com.example.spotifyclone.playback.AudioSessionController) {
        val controller: androidx.media3.session.MediaController? get() = sessions.mediaController
    }

    /** The playback service's session ([audioSessionController]'s controller). */
    fun playbackSession(): PlaybackSession = PlaybackSession(audioSessionController)

    /** [isSeeking] under the name the playback reset clears. */
    val seekPending: MutableStateFlow<Boolean> get() = isSeeking

    /** [prefetchedTrackHolder] (the ticker's 90% prefetch mark) under the name the playback reset clears. */
    val progressSignal: MutableStateFlow<String?> get() = prefetchedTrackHolder

    /** [errorMessage] under the name the playback reset clears. */
    val errorSignal: MutableStateFlow<String?> get() = errorMessage

    /** [queueIndex] under the name the playback reset sets back to 0. */
    val queueIndexState: MutableStateFlow<Int> get() = queueIndex

    /** [positionMs] under the name the playback reset sets back to 0. */
    val positionState: MutableStateFlow<Long> get() = positionMs

    /** [currentTrack] under the name the playback reset clears. */
    val trackSignal: MutableStateFlow<Track?> get() = currentTrack

    /** The queue screen's view model ([queueViewModel]), made on first read. */
    val queueViewModelState: Lazy<QueueViewModel> = lazy { queueViewModel }

    /** [queue] under the name the playback reset empties. */
    val queueItems: MutableStateFlow<List<Track>> get() = queue

    /** [recentSearchTracks] under the name the playback reset empties. */
    val searchResults: MutableStateFlow<List<Track>> get() = recentSearchTracks

    /** [suggestedTracks] under the name the playback reset empties. */
    val suggestions: MutableStateFlow<List<Track>> get() = suggestedTracks

    /** [similarTracks] under the name the playback reset empties. */
    val trackSink: MutableStateFlow<List<Track>> get() = similarTracks

    /** [playbackJob] (the play request resolving and starting a track) under the name the playback reset cancels. */
    val observeJob: kotlinx.coroutines.Job? get() = playbackJob

    /** The position ticker's job under the name the playback reset cancels. */
    val collectJob: kotlinx.coroutines.Job? get() = positionSyncJob

    /** The queue prefetch's job under the name the playback reset cancels. */
    val queueJob: kotlinx.coroutines.Job? get() = prefetchJob

    /** The renderer's position poll ([castProgressJob]) under the name the playback reset cancels. */
    val scanJob: kotlinx.coroutines.Job? get() = castProgressJob

    // endregion

    // region dispatch: what DispatchingAction's cases call (kinds 6 and 7)
    fun togglePlayback() = togglePlayPause()

    /** Kind 7, a chart's "view all": plays the chart [chartId] through PlaylistLoadCoroutine, [name] its fallback name. */
    fun showSnack(chartId: String, name: String?, deezerId: String?) {
        viewModelScope.launch { PlaylistLoadCoroutine(this@MainViewModel, chartId, name).invoke() }
    }
    // endregion

    // region homefeed: the daily mixes of the home feed (DailyMixesLoader's sources)
    /** The daily mixes ("Fatto per te"), as DraleNexBuilder generated or the database stored them. */
    val dailyMixes = MutableStateFlow<List<com.example.spotifyclone.model.Playlist>>(emptyList())

    /** True while the daily mixes are being generated. */
    val dailyMixesLoading = MutableStateFlow(false)

    /** Where the daily mixes are stored: the signed-in account's Room library. */
    val draleNexRepository: app.library.AppRepository get() = libraryStore?.dataSource ?: libraryRepository()

    /** The library the mixes are drawn from (playlists, liked tracks, followed artists). */
    val userLibrary: app.sync.LibraryRepository get() = library

    /** The listening history the mixes weigh (tracks counted as played, newest first). */
    val savedTracksFlow: StateFlow<List<Track>> get() = recentlyPlayedTracks

    /** The explore data (charts, curated playlists and their cached tracks). */
    val exploreCache: app.explore.ExploreCoordinator get() = exploreCoordinator

    /** Loads the stored daily mixes and generates them again from the listening data. */
    fun loadDailyMixes() {
        viewModelScope.launch { DailyMixesLoader(this@MainViewModel).load(this) }
    }
    // endregion

    // region searchjob: the search tab's recent searches across restarts
    /**
     * Puts back the recent searches the search coordinator saved ("recent_searches_mixed_json"),
     * unless it already holds some; entries that no longer read as an item are dropped. With none
     * saved, the first commit's [RecentSearchLoader] takes the library's searched tracks.
     */
    fun restoreRecentSearches() {
        if (searchViewModel.recentSearches.value.isNotEmpty()) return
        val saved = preferences?.getString("recent_searches_mixed_json", null)
        val items = saved?.let { runCatching { json.fromJson<List<com.example.spotifyclone.model.RecentSearchItemWrapper>>(it, RecentSearchListTypeToken().type) }.getOrNull() }
            .orEmpty().mapNotNull { it.toDomain() }
        if (items.isNotEmpty()) searchViewModel.setRecentSearches(ArrayList(items))
        else viewModelScope.launch { RecentSearchLoader(this@MainViewModel)(this) }
    }
    // endregion

    // region coro: the account requests requestCoroutine makes by kind (AuthRepository's members under its two-argument form)
    /** Signs in with [email] as the account name ([AuthRepository.signIn]). */
    suspend fun login(email: String, password: String) = AuthRepository.signIn(email, password)

    /** Registers [email] as the account's name, e-mail and display name ([AuthRepository.register]). */
    suspend fun register(email: String, password: String) = AuthRepository.register(email, password, email, email)

    /** Asks for the reset code for [email]; a reset request carries no password, so [password] is not sent. */
    suspend fun requestPasswordReset(email: String, password: String) = AuthRepository.requestPasswordReset(email)
    // endregion

    // region data: the search coordinator's other name and the licence check's state (ConnectivityRefresher)
    /** [searchViewModel] under the name RecentSearchLoader reads. */
    val searchCoordinator: app.search.SearchViewModel get() = searchViewModel

    /** [isLicenseActivated] under the name ConnectivityRefresher publishes the device licence's check to. */
    val licenseActivated: MutableStateFlow<Boolean> get() = isLicenseActivated

    /**
     * After the device licence was checked (ConnectivityRefresher, which published the result for
     * [context]'s licence store): the Pro state follows that result; the account's own Pro tier is
     * read beside it where Pro is gated.
     */
    fun onLicenseChecked(context: android.content.Context) {
        isPremium.value = isLicenseActivated.value
    }

    /** The library's sync started again (ResumeSyncJob): the account's save and cloud sync job. */
    fun sync() = sync.restartSyncJob()

    /** The library load as waitCoroutine waits on it: the signed-in account's store once it has loaded. */
    val libraryLoader: app.sync.LibraryReadyWaiter get() = app.sync.LibraryReadyWaiter { libraryStore }
    // endregion

    // region casting: DLNA renderers (DlnaCastJob, PositionSyncCoroutine) and the Chromecast start (ChromecastStartJob)
    /** [connectionState] under the name the DLNA cast uses: true while the current track plays on a renderer. */
    val castingState: MutableStateFlow<Boolean> get() = connectionState

    /** [dlnaPlaying] under the name the DLNA cast uses. */
    val castPlaying: MutableStateFlow<Boolean> get() = dlnaPlaying

    /** [positionSeconds] under the name the DLNA cast uses. */
    val castPosition: MutableStateFlow<Int> get() = positionSeconds

    /** Length in milliseconds of the track on the renderer, as it last reported it (0 while unknown). */
    val castDuration = MutableStateFlow(0L)

    /** The renderer the current track was cast to; null when none. */
    val castDeviceEvents = MutableStateFlow<app.dlna.DlnaDevice?>(null)

    /** [errorMessage] under the name the DLNA cast posts its failures to. */
    val errorEvents: MutableStateFlow<String?> get() = errorMessage

    /** The account's library (its liked ids) under the name the DLNA cast reads. */
    val sync: app.sync.LibraryRepository get() = library

    /** [otherDeviceName] under the name the DLNA cast clears: cast from here, no other device of the account plays. */
    var activeDevice: String?
        get() = otherDeviceName.value
        set(value) { otherDeviceName.value = value }

    /** [dlnaManager] under the name the position sync reads the renderer through. */
    val dlnaClient: app.dlna.BackStackEntry get() = dlnaManager

    /** Where playback goes: a DLNA renderer, a Cast receiver or this device's player. */
    val playMode: PlaybackMode
        get() = when {
            castingState.value -> PlaybackMode.DLNA
            isCastConnected.value -> PlaybackMode.CAST
            else -> PlaybackMode.LOCAL
        }

    /** True while a seek is on its way to the renderer; the position sync leaves the shown position alone meanwhile. */
    val isSeeking = MutableStateFlow(false)

    private var castProgressJob: kotlinx.coroutines.Job? = null

    /** Casts [track] to the renderer [device] ([dlnaCastJob]). */
    fun castToDevice(device: app.dlna.DlnaDevice, track: Track) {
        viewModelScope.launch { dlnaCastJob(this@MainViewModel, device, track) }
    }

    /**
     * The current track went to a renderer: this device's player pauses, the playing state shown
     * is the renderer's, and the renderer's position comes back every second ([syncPosition]) while
     * the cast lasts.
     */
    fun refreshState() {
        player?.pause()
        isPlaying.value = castPlaying.value
        castProgressJob?.cancel()
        castProgressJob = viewModelScope.launch {
            while (castingState.value) {
                syncPosition()
                kotlinx.coroutines.delay(1000L)
            }
        }
    }

    /** The renderer is at [posMs] of [durMs] (0 when it does not know): the screens show it. */
    fun applyPosition(posMs: Long, durMs: Long) {
        playbackPosition = posMs.coerceAtLeast(0L)
        positionMs.value = playbackPosition
        castPosition.value = (playbackPosition / 1000L).toInt()
        castDuration.value = durMs
    }

    /** Pauses or resumes the renderer ([DlnaToggleCoroutine]); the playing state shown follows what it confirmed. */
    fun toggleCastPlayback() {
        viewModelScope.launch {
            DlnaToggleCoroutine(this@MainViewModel)()
            isPlaying.value = castPlaying.value
        }
    }

    /** Moves the renderer's playback to [positionMs] ([app.dlna.SeekPlayback]). */
    fun seekCast(positionMs: Long) {
        isSeeking.value = true
        viewModelScope.launch {
            try {
                if (!app.dlna.SeekPlayback(positionMs)()) errorMessage.value = "Il dispositivo DLNA non ha confermato il comando."
            } finally {
                isSeeking.value = false
            }
        }
    }

    /**
     * Ends the cast: the renderer stops and the current track goes on on this device's player from
     * where the renderer was ([savePositionCoroutine], run in the view model's scope as the Java
     * rendering's TrackLoadLambda runs it).
     */
    fun stopCasting() {
        viewModelScope.launch { savePositionCoroutine(this@MainViewModel, currentTrack.value) }
    }

    /**
     * A Cast session connected: the current track goes on on the receiver from where it is, playing
     * if it played here ([ChromecastStartJob], which gives up after 20 s in [onCastStartFailed]).
     */
    fun startOnCastReceiver(shouldPlay: Boolean) {
        val track = currentTrack.value ?: return
        val cast = castPlayer ?: return
        viewModelScope.launch { ChromecastStartJob(this@MainViewModel, track, cast, playbackPosition, shouldPlay) }
    }

    /** The stream the Cast receiver plays for [track] ([resolveCastStreamUrl]); null when it has none. */
    suspend fun ChromecastConnectCheck(track: Track): String? = resolveCastStreamUrl(track)

    /** True for a track stored only on this device, which no receiver can reach. */
    fun isLocalOnly(track: Track): Boolean = track.isLocal

    /**
     * The Cast start gave up ([errorMessage] says why): the pending start is cleared and a Cast
     * session still open ends, so playback stays on this device.
     */
    fun onCastStartFailed() {
        playRequestedAt = 0L
        pendingTrackId = null
        isStartingPlayback.value = false
        isPlaybackActive.value = false
        runCatching { castContext?.sessionManager?.endCurrentSession(true) }
    }
    // endregion

    // region deferred: what DeferredActionTask (the library's playlist cards' long press) calls
    /**
     * Opens the playlist [playlistId] as the selected one, as the playlist page shows it: the
     * library's copy, else the one the explore loader fetches from [source] ([title] is the card's).
     */
    fun openPlaylist(playlistId: String, title: String, source: String? = null) {
        selectPlaylist(playlistId)
        if (selectedPlaylistState.value == null) {
            viewModelScope.launch { selectedPlaylistState.value = exploreCoordinator.fetchPlaylist(playlistId, source) }
        }
    }
    // endregion

    // region library rest
    /** Follows the process to the foreground and background for the cloud sync (LifecycleTask adds and removes it). */
    @JvmField val lifecycleObserver = SyncLifecycleObserver(this)
    // endregion
}
