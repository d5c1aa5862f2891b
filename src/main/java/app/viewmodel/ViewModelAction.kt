package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.core.AppContextProvider
import app.search.SearchViewModel
import app.stats.PlaybackStatsTracker
import app.sync.CloudSyncManager
import app.sync.LibraryRepository
import app.sync.LibraryStore
import app.sync.loadLibrary
import app.sync.SnapshotStateProvider
import com.example.spotifyclone.data.LibrarySnapshot
import com.example.spotifyclone.importer.PlaylistImportCoordinator
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.DailyListeningStat
import com.example.spotifyclone.model.FullUserDataBackup
import com.example.spotifyclone.model.ListeningStatsSnapshot
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.RecentSearchItem
import com.example.spotifyclone.model.RecentSearchItemWrapper
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.TrackListeningStat
import com.example.spotifyclone.model.deduplicateTracks
import com.google.android.gms.cast.framework.CastContext
import java.util.ArrayList
import java.util.HashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dispatches on caseIndex, one branch per callback. Most branches return Unit, but 11 and 18
 * return a Boolean and 21 returns a Track or null. A p1 of the wrong runtime type throws
 * ClassCastException; List casts check only the List type, not the element type.
 */
class ViewModelAction(
    val viewModel: MainViewModel,
    val caseIndex: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        when (caseIndex) {
            0 -> {
                // Deduplicated once, so the stored state and the handler see the same list.
                val tracks = deduplicateTracks(p1 as List<Track>)
                viewModel.recommendedTracks.value = tracks
                viewModel.handleRecommendedTracks(tracks)
                return unit
            }
            1 -> {
                val networkSnapshot = p1 as ListeningStatsSnapshot
                val tracker = viewModel.statsTracker
                // Merge local and cloud stats keeping the larger value of each counter, retrying until the state swap succeeds.
                while (true) {
                    // Re-read on every retry so a concurrent update is merged rather than
                    // overwritten.
                    val current = tracker.statsState.value as ListeningStatsSnapshot
                    // Union of ids. An id known to one side only gets 0 from the other, so its
                    // stats carry over unchanged.
                    val allTrackIds = current.tracks.keys + networkSnapshot.tracks.keys
                    val mergedTracks = java.util.HashMap<String, TrackListeningStat>(allTrackIds.size)
                    for (id in allTrackIds) {
                        val local = current.tracks[id]
                        val remote = networkSnapshot.tracks[id]
                        // Local track metadata wins; a bare Track with only the id is used when
                        // neither side has one.
                        val mergedTrack = local?.track ?: remote?.track ?: Track(id = id)
                        mergedTracks[id] = TrackListeningStat(
                            track = mergedTrack,
                            playCount = maxOf(local?.playCount ?: 0, remote?.playCount ?: 0),
                            listenedSeconds = maxOf(local?.listenedSeconds ?: 0L, remote?.listenedSeconds ?: 0L),
                            lastPlayedAt = maxOf(local?.lastPlayedAt ?: 0L, remote?.lastPlayedAt ?: 0L)
                        )
                    }

                    val allDays = current.days.keys + networkSnapshot.days.keys
                    val mergedDays = java.util.HashMap<String, DailyListeningStat>(allDays.size)
                    for (day in allDays) {
                        val local = current.days[day]
                        val remote = networkSnapshot.days[day]
                        mergedDays[day] = DailyListeningStat(
                            day = day,
                            listenedSeconds = maxOf(local?.listenedSeconds ?: 0L, remote?.listenedSeconds ?: 0L),
                            playCount = maxOf(local?.playCount ?: 0, remote?.playCount ?: 0)
                        )
                    }

                    // Totals are floored by the sums of the merged per-track and per-day counters,
                    // so a total never falls below its parts.
                    val remoteTrackPlays = mergedTracks.values.sumOf { it.playCount }
                    val remoteDayPlays = mergedDays.values.sumOf { it.playCount }
                    // Example: track plays sum to 12, day plays to 10, local total 9, remote 11,
                    // giving 12.
                    val totalPlays = maxOf(current.totalPlays, networkSnapshot.totalPlays, remoteTrackPlays, remoteDayPlays)
                    val remoteTrackSeconds = mergedTracks.values.sumOf { it.listenedSeconds }
                    val remoteDaySeconds = mergedDays.values.sumOf { it.listenedSeconds }
                    val totalSeconds = maxOf(current.totalListeningSeconds, networkSnapshot.totalListeningSeconds, remoteTrackSeconds, remoteDaySeconds)

                    val merged = ListeningStatsSnapshot(
                        totalListeningSeconds = totalSeconds,
                        totalPlays = totalPlays,
                        tracks = mergedTracks,
                        days = mergedDays
                    )

                    // Fails if the state changed since the read; the loop then rebuilds the merge
                    // from the new value.
                    if (tracker.statsState.compareAndSet(current, merged)) {
                        // Saved once, only after this merged snapshot is installed.
                        tracker.saveStats()
                        break
                    }
                }
                return unit
            }
            2 -> {
                val tracks = p1 as List<Track>
                val track = viewModel.currentTrack.value
                // With no current track the incoming list is dropped.
                if (track != null) {
                    viewModel.updateQueue(track, tracks)
                }
                return unit
            }
            3 -> {
                val castContext = p1 as CastContext
                viewModel.onCastContextReady(castContext)
                return unit
            }
            4 -> {
                val message = p1 as String
                val messageState = viewModel.userMessage
                messageState.value = message
                return unit
            }
            5 -> {
                val track = p1 as Track
                viewModel.library.refresh()
                return unit
            }
            6 -> {
                val id = p1 as String
                // Main.immediate runs without a re-dispatch when already on the main thread.
                viewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
                    viewModel.loadTrackById(id)
                }
                return unit
            }
            7 -> {
                val message = p1 as String
                val messageState = viewModel.userMessage
                messageState.value = message
                return unit
            }
            8 -> {
                val tracks = p1 as List<Track>
                val recentState = viewModel.recentTracks
                // Existing entries come first, so the first occurrence of an id keeps its old
                // position; only unseen ids are appended.
                val combined = (recentState.value + tracks)
                val set = HashSet<String>()
                val list = ArrayList<Track>()
                for (track in combined) {
                    if (set.add(track.id)) {
                        list.add(track)
                    }
                }
                recentState.value = list
                return unit
            }
            9 -> {
                val id = p1 as String
                viewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
                    viewModel.handleOtherDevice(id)
                }
                return unit
            }
            10 -> {
                val searches = p1 as List<RecentSearchItem>
                // An empty list removes the key instead of storing an empty JSON array.
                if (searches.isEmpty()) {
                    // With null preferences nothing is persisted.
                    viewModel.preferences?.edit()?.remove("recent_searches_mixed_json")?.apply()
                } else {
                    val wrappers = searches.map { RecentSearchItemWrapper.fromDomain(it) }
                    viewModel.preferences?.edit()?.putString("recent_searches_mixed_json", viewModel.json.toJson(wrappers))?.apply()
                }
                return unit
            }
            11 -> {
                val album = p1 as Album
                // The id comparison counts only for non-blank ids, so two blank ids never match;
                // otherwise title and artist must both match, ignoring case.
                val isSaved = viewModel.library.savedAlbumsState.value.any {
                    (it.id.isNotBlank() && it.id == album.id) ||
                            (it.title.equals(album.title, ignoreCase = true) && it.artist.equals(album.artist, ignoreCase = true))
                }
                return isSaved
            }
            12 -> {
                val album = p1 as Album
                viewModel.library.toggleSavedAlbum(album)
                return unit
            }
            13 -> {
                val tracks = p1 as List<Track>
                if (tracks.isEmpty()) {
                    viewModel.preferences?.edit()?.remove("recent_search_tracks_json")?.apply()
                } else {
                    viewModel.preferences?.edit()?.putString("recent_search_tracks_json", viewModel.json.toJson(tracks))?.apply()
                }
                return unit
            }
            14 -> {
                val id = p1 as String
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.refreshPlaylistsForTrack(id)
                }
                return unit
            }
            15 -> {
                val incomingPlaylists = p1 as List<Playlist>
                val oldPlaylists = viewModel.library.playlistsFlow.value
                // Captured before syncSnapshot replaces the playlists; read afterwards, every
                // incoming playlist would already look existing.
                val oldIds = oldPlaylists.map { it.id }.toSet()
                viewModel.library.syncSnapshot(viewModel.librarySnapshot().copy(playlists = incomingPlaylists))
                // Only ids absent before get CREATE_PLAYLIST; removed or changed playlists record
                // nothing here.
                val newSyncablePlaylists = incomingPlaylists.filter { it.id !in oldIds }
                for (playlist in newSyncablePlaylists) {
                    viewModel.cloudSync.recordDeltaMutation("CREATE_PLAYLIST", mapOf("playlist" to playlist))
                }
                // Scheduled even when no new playlist was recorded.
                viewModel.cloudSync.scheduleDeltaSync(300L)
                return unit
            }
            16 -> {
                val tracks = p1 as List<Track>
                viewModel.playbackQueue.setQueue(tracks)
                return unit
            }
            17 -> {
                val index = p1 as Int
                viewModel.positionSeconds.value = index
                return unit
            }
            18 -> {
                val id = p1 as String
                val likedIds = viewModel.library.likedIdsFlow.value
                return likedIds.contains(id)
            }
            19 -> {
                val message = p1 as String
                val messageState = viewModel.userMessage
                messageState.value = message
                return unit
            }
            20 -> {
                val track = p1 as Track
                val trackState = viewModel.currentTrack
                trackState.value = track
                return unit
            }
            21 -> {
                val id = p1 as String
                // Look the id up across every track source the view model knows, in priority order.
                val likedTracks = viewModel.library.likedTracksFlow.value
                val addedTracks = viewModel.catalog().addedTracks.value
                val allSyncedCloud = likedTracks + addedTracks
                val currPlayerTracks = (viewModel.currentTrack.value?.run { listOf(this) }).orEmpty()
                val activeAlbumTracks = viewModel.catalog().activeAlbum.value?.tracks.orEmpty()
                val suggestions = viewModel.suggestedTracks.value
                val similar = viewModel.similarTracks.value
                val rec = viewModel.recommendedTracks.value
                val leaderboard = viewModel.leaderboard.tracks.value
                // find returns the first hit, so this order sets priority: liked, added, current,
                // album, similar, recommended, suggestions, then leaderboard.
                val everythingPool = allSyncedCloud + currPlayerTracks + activeAlbumTracks + similar + rec + suggestions + leaderboard
                val match = everythingPool.find { it.id == id }
                val fallback = match ?: viewModel.currentTrack.value?.takeIf { it.id == id }
                return fallback
            }
            22 -> {
                val tracks = p1 as List<Track>
                viewModel.leaderboard.setTracks(tracks)
                return unit
            }
            23 -> {
                val tracks = p1 as List<Track>
                viewModel.recommendedTracks.value = deduplicateTracks(tracks)
                return unit
            }
            24 -> {
                val url = p1 as String
                viewModel.playlistImportCoordinator.value.analyzePlaylistUrl(url)
                return unit
            }
            25 -> {
                val provider = p1 as String?
                viewModel.playlistImportCoordinator.value.confirmImportPlaylist(provider)
                return unit
            }
            26 -> {
                val track = p1 as Track
                viewModel.playTrack(track)
                return unit
            }
            27 -> {
                val track = p1 as Track
                val id = track.id
                viewModel.toggleLike(id)
                return unit
            }
            28 -> {
                val track = p1 as Track
                viewModel.playTrack(track)
                return unit
            }
            else -> {
                val track = p1 as Track
                val id = track.id
                viewModel.toggleLike(id)
                return unit
            }
        }
    }
}

// ---- The view model's library and cloud sync, which the actions above read ----

/**
 * The library of the view model's account and its cloud sync, made once per view model (as
 * [services] makes the party coordinator) over the view model's state: the library the screens
 * show, the cloud sync that keeps it in step with the backend, the account's Room store, the
 * listening stats and the playlist import.
 */
class MainViewModelLibrary(private val viewModel: MainViewModel) : AutoCloseable {
    private val context = viewModel.appContext ?: AppContextProvider.getContext()

    /** Where the cloud sync finds the library the screens show. */
    val snapshotState = SnapshotStateProvider()

    /** The library the screens show: messages go to the user, like flags to the player's lists. */
    val library = LibraryRepository(
        viewModel.viewModelScope,
        ProviderFactory(viewModel, 6),
        StateReader(viewModel, 0),
        ViewModelAction(viewModel, 4),
        ActionHandler(viewModel, 1),
        ViewModelAction(viewModel, 2),
    )

    /** The cloud's recently played tracks join the recent list; its stats merge with ours. */
    val cloudSync = CloudSyncManager(
        context,
        viewModel.viewModelScope,
        StateReader(viewModel, 0),
        snapshotState,
        { tracks -> ViewModelAction(viewModel, 8).invoke(tracks) },
        { stats -> ViewModelAction(viewModel, 1).invoke(stats) },
    )

    /** Room store and local backup of the signed-in account (held by the view model). */
    var libraryStore: LibraryStore?
        get() = viewModel.libraryStore
        set(value) { viewModel.libraryStore = value }

    internal val statsTracker: PlaybackStatsTracker by lazy {
        PlaybackStatsTracker(
            viewModel.viewModelScope,
            context,
            { viewModel.prefs },
            { viewModel.currentTrack.value },
            { viewModel.isPlaying.value },
            { track -> viewModel.recentlyPlayedTracks.value = listOf(track) + viewModel.recentlyPlayedTracks.value.filter { it.id != track.id }.take(29) },
            // The local backup carries the listening stats.
            { libraryStore?.scheduleBackup() },
        )
    }

    /** Chart tracks the home refresh hands over (FunctionReferenceAdapter case 12). */
    val leaderboard = TrackListHolder()

    /** Made on first use, as ProviderFactory case 16 wires it to the library. */
    val playlistImportCoordinator: Lazy<PlaylistImportCoordinator> =
        lazy { ProviderFactory(viewModel, 16).invoke() as PlaylistImportCoordinator }

    init {
        snapshotState.libraryRepository = library
        library.analytics = cloudSync
        // The signed-in user as PlaybackStateObserver follows it (UserProfileSync): each account gets its own store.
        viewModel.viewModelScope.launch(Dispatchers.Main) { PlaybackStateObserver(viewModel).observe() }
    }

    /** Opens the Room store of [userId] (the database is per user) and shows its library. */
    suspend fun openAccount(userId: String) {
        val store = libraryStore
        val snapshot = if (store == null) {
            val created = LibraryStore(
                context,
                viewModel.prefs ?: context.getSharedPreferences("spotify_clone_prefs", android.content.Context.MODE_PRIVATE),
                { viewModel.librarySnapshot() },
                { viewModel.fullBackup() },
                userId,
            )
            libraryStore = created
            // The first store of this start loads the account's library (the legacy snapshot's migration, then Room).
            created.loadLibrary(ActionDispatcher(1, viewModel, MainViewModel::class.java, "applySnapshot", "applySnapshot(Lcom/example/spotifyclone/data/LibrarySnapshot;)V", 0, 0))
            null
        } else {
            store.switchAccount(userId)
        }
        if (snapshot != null) withContext(Dispatchers.Main.immediate) { library.applySnapshot(snapshot) }
        statsTracker.setUserId(userId)
        // The account's cloud sync follows the app to the foreground: registered now, it syncs and opens the socket.
        withContext(Dispatchers.Main) { LifecycleTask(viewModel, 0).run() }
    }

    override fun close() {
        cloudSync.timer?.cancel()
    }
}

/** A list of tracks shown as one row (the charts' leaderboard). */
class TrackListHolder {
    val tracks = MutableStateFlow<List<Track>>(emptyList())

    fun setTracks(list: List<Track>) {
        tracks.value = list
    }
}

/** The view model's library services (made with the view model, closed with it). */
fun MainViewModel.libraryServices(): MainViewModelLibrary = userStore

/** The search catalogue: the tracks it found and the album open in it. */
internal fun MainViewModel.catalog(): SearchViewModel = searchViewModel

/** The tracks the search found, under the name the track lookup uses. */
internal val SearchViewModel.addedTracks: StateFlow<List<Track>> get() = tracks

/** The album open in the search, under the name the track lookup uses. */
internal val SearchViewModel.activeAlbum: StateFlow<Album?> get() = albumDetail

/** The library as the screens show it now. */
fun MainViewModel.librarySnapshot(): LibrarySnapshot {
    val lib = library
    return LibrarySnapshot(
        profile = lib.profile.value,
        likedTracks = lib.likedTracks.value,
        playlists = lib.playlists.value,
        savedAlbums = lib.savedAlbums.value,
        followedArtists = lib.followedArtists.value,
        recentlyPlayedTracks = recentlyPlayedTracks.value,
    )
}

/** The local backup: the library, the playback settings and the listening stats. */
fun MainViewModel.fullBackup(): FullUserDataBackup {
    val lib = library
    val p = preferences
    return FullUserDataBackup(
        lib.profile.value, lib.likedTracks.value, lib.playlists.value, emptyList(),
        p?.getString("setting_audio_quality", "Automatica") ?: "Automatica",
        p?.getBoolean("setting_crossfade", true) ?: true,
        p?.getBoolean("setting_volume_norm", true) ?: true,
        p?.getBoolean("setting_wifi_only", true) ?: true,
        p?.getBoolean("setting_data_saver", false) ?: false,
        lib.savedAlbums.value, lib.followedArtists.value,
        recentlyPlayedTracks.value, statsTracker.statsFlow.value,
    )
}

/** Recommended tracks just shown: the streams of the first ones are prepared. */
fun MainViewModel.handleRecommendedTracks(tracks: List<Track>) {
    updateTracks(tracks, 3)
}


/** The playlists holding [trackId] are read again from the account's Room store. */
suspend fun MainViewModel.refreshPlaylistsForTrack(trackId: String) {
    val store = libraryStore?.dataSource ?: return
    val stored = store.playlistDao().getPlaylistsWithTracks().map { it.toDomainPlaylist() }
        .filter { playlist -> playlist.tracks.any { it.id == trackId } }
        .associateBy { it.id }
    if (stored.isEmpty()) return
    withContext(Dispatchers.Main.immediate) {
        library.playlistsState.value = library.playlistsState.value.map { stored[it.id] ?: it }
    }
}

/**
 * Deletes the playlist [playlistId] from the library: the list the screens show loses it, the
 * Room store follows with the next save, and the deletion goes to the cloud as a tombstone and a
 * DELETE_PLAYLIST change.
 */
fun MainViewModel.deletePlaylist(playlistId: String) {
    val lib = library
    lib.playlistsState.value = lib.playlistsState.value.filter { it.id != playlistId }
    lib.restartSyncJob()
    lib.analytics?.registerTombstone(playlistId, "playlist")
    lib.analytics?.recordDeltaMutation("DELETE_PLAYLIST", mapOf("playlist_id" to playlistId))
    lib.analytics?.scheduleDeltaSync(2500L)
}

/** Opens the library playlist [playlistId] as the selected one (null when it is not there). */
fun MainViewModel.selectPlaylist(playlistId: String) {
    selectedPlaylistState.value = library.playlists.value.firstOrNull { it.id == playlistId }
}
