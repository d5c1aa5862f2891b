package app.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Track
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import player.playTrack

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

    /** Message waiting to be shown in the snackbar; cleared once it has been shown. */
    @JvmField
    val snackbarMessage = MutableStateFlow<String?>(null)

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

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Binds the view model to the application: keeps the context and preferences and starts
     * following connectivity. Later calls (the activity is recreated) change nothing.
     */
    fun initialize(context: Context) {
        if (appContext != null) return
        val app = context.applicationContext
        appContext = app
        prefs = app.getSharedPreferences("spotify_clone_prefs", Context.MODE_PRIVATE)
        AuthRepository.initialize(app)
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return
        onNetworkChanged(connectivity.activeNetwork?.let { connectivity.getNetworkCapabilities(it) })
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
                onNetworkChanged(caps)
            }

            override fun onLost(network: Network) {
                onNetworkChanged(null)
            }
        }
        runCatching { connectivity.registerDefaultNetworkCallback(callback) }
            .onSuccess { networkCallback = callback }
    }

    /** Null capabilities (network lost) or a network without internet access mean offline. */
    fun onNetworkChanged(caps: NetworkCapabilities?) {
        offlineMode.value = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true
    }

    override fun onCleared() {
        val callback = networkCallback ?: return
        networkCallback = null
        val connectivity = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        runCatching { connectivity?.unregisterNetworkCallback(callback) }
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
        o5.startDeviceCast(viewModelScope, this, device)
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
    internal val searchViewModel: app.search.SearchViewModel by lazy {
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
        )
    }

    /**
     * A page (album, playlist, merged lists) shows [tracks]: asks the backend to prepare the
     * streams of the first [count] of them, so that a tap starts at once. Returns at once.
     */
    fun updateTracks(tracks: List<Track>, count: Int) {
        com.example.spotifyclone.network.NetworkClient.prefetchUpcomingTracks(tracks, count)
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

    /** Pauses the player while it plays, resumes it otherwise. */
    fun togglePlayPause() {
        val current = player ?: return
        if (current.isPlaying) current.pause() else current.play()
        isPlaying.value = current.isPlaying
    }

    /** Plays the track after the current one in the queue, if there is one. */
    fun skipToNext() {
        val list = queue.value
        val index = list.indexOfFirst { it.id == currentTrack.value?.id }
        list.getOrNull(index + 1)?.let { playTrack(it, list) }
    }

    /** Restarts the current track after its first 3 seconds, otherwise plays the one before it. */
    fun skipToPrevious() {
        val current = player
        if (current != null && current.currentPosition > 3_000L) {
            current.seekTo(0L)
            return
        }
        val list = queue.value
        val index = list.indexOfFirst { it.id == currentTrack.value?.id }
        if (index > 0) playTrack(list[index - 1], list) else current?.seekTo(0L)
    }
    // endregion
}
