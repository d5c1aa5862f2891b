package app.sync

import app.diagnostics.AppLogger
import app.library.LibrarySyncRepository
import app.storage.secure.JsonCodec
import app.viewmodel.ActionHandler
import app.viewmodel.ProviderFactory
import app.viewmodel.StateReader
import app.viewmodel.ViewModelAction
import com.example.spotifyclone.data.LibrarySnapshot
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile
import k8.StateFlowImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.data.ShuffleIcons
import java.util.UUID

/**
 * Library repository holding the user's profile, liked tracks, playlists,
 * saved albums and followed artists as state flows.
 * Mutators update the flows first, then trigger the cloud sync.
 */
class LibraryRepository(
    val scope: CoroutineScope,
    private val prefsSource: ProviderFactory,
    val repositoryProvider: StateReader,
    @JvmField
    val remoteSource: ViewModelAction,
    private val networkProvider: ActionHandler,
    val fileSource: ViewModelAction
) {

    /**
     * Stays null until assigned; while null, all delta sync calls below are skipped.
     */
    var analytics: CloudSyncRepository? = null
    private var syncJob: Job? = null
    private val gson = JsonCodec.gson

    // ── Reactive state ──────────────────────────────────────────────────────
    private val _profile = MutableStateFlow(UserProfile())
    val profile: StateFlow<UserProfile> = _profile.asStateFlow()

    private val _likedTracks = MutableStateFlow<List<Track>>(emptyList())
    val likedTracks: StateFlow<List<Track>> = _likedTracks.asStateFlow()

    private val _likedIds = MutableStateFlow<Set<String>>(emptySet())
    val likedIds: StateFlow<Set<String>> = _likedIds.asStateFlow()

    private val _playlists = MutableStateFlow<List<Playlist>>(emptyList())
    // Writable: the first commit's playlist steps (LibraryActionHandler, PlaylistTrackUpdater) assign it.
    val playlists: MutableStateFlow<List<Playlist>> = _playlists

    private val _savedAlbums = MutableStateFlow<List<Album>>(emptyList())
    val savedAlbums: StateFlow<List<Album>> = _savedAlbums.asStateFlow()

    private val _followedArtists = MutableStateFlow<List<Artist>>(emptyList())
    val followedArtists: StateFlow<List<Artist>> = _followedArtists.asStateFlow()

    // Set while refreshLibrary runs; RefreshLibraryAction clears it when it ends.
    val syncingState = MutableStateFlow(false)
    val isSyncing: StateFlow<Boolean> = syncingState.asStateFlow()

    // Where the local audio files' content:// addresses are opened.
    fun getResolver(): android.content.ContentResolver = repositoryProvider.owner.appContext!!.contentResolver

    // The flows as the editing steps and the Java sync steps write them back (a new list each time).
    @JvmField val playlistsState = StateFlowImpl(_playlists)
    @JvmField val profileState = StateFlowImpl(_profile)
    @JvmField val likedTracksState = StateFlowImpl(_likedTracks)
    @JvmField val likedIdsState = StateFlowImpl(_likedIds)
    @JvmField val followedArtistsState = StateFlowImpl(_followedArtists)
    @JvmField val savedAlbumsState = StateFlowImpl(_savedAlbums)

    // The flows under the names the screens and the sync files read them by.
    val playlistsFlow: StateFlow<List<Playlist>> get() = playlists
    val likedTracksFlow: StateFlow<List<Track>> get() = likedTracks
    val likedIdsFlow: StateFlow<Set<String>> get() = likedIds
    val followedArtistsFlow: StateFlow<List<Artist>> get() = followedArtists
    val savedAlbumsFlow: StateFlow<List<Album>> get() = savedAlbums
    val syncingFlow: StateFlow<Boolean> get() = isSyncing
    val likedTrackIds: StateFlow<Set<String>> get() = likedIds

    /** The cloud sync under the name the playlist steps call it by. */
    val cloudSync: CloudSyncRepository? get() = analytics

    // A local track stays while its source is there (LocalTrackFilterScope).
    suspend fun isLocalFileAvailable(id: String): Boolean {
        val track = (_likedTracks.value + _playlists.value.flatMap { it.tracks }).firstOrNull { it.id == id } ?: return true
        return coroutineScope { (LocalTrackFilterScope(null, listOf(track), this@LibraryRepository) as suspend CoroutineScope.() -> List<*>)(this) }.isNotEmpty()
    }

    // The local audio playlist's tracks after a snapshot: the missing files leave it.
    suspend fun onLocalAudioTracks(tracks: List<Track>) = LocalLibraryReconciler(tracks, this).run()

    // The tracks of the search history (the library database's search_history), newest first.
    suspend fun loadRecentTracks(): List<Track> = app.library.LoadLibraryTracksJob(repositoryProvider.owner.draleNexRepository)

    // ── Cloud → UI: apply a library snapshot ────────────────────────────────
    fun applySnapshot(snapshot: LibrarySnapshot) {
        // "user_local_audio_playlist" is mapped to "sonora_local_audio", matching
        // restoreFromPrefs, so lookups by the new id find it.
        val loadedPlaylists = snapshot.playlists
            .map { playlist ->
                if (playlist.id == "user_local_audio_playlist") {
                    playlist.copy(id = "sonora_local_audio")
                } else {
                    playlist
                }
            }
        // Flows are set one at a time, so a collector may briefly see new playlists with old
        // likes.
        _playlists.value = loadedPlaylists
        _likedTracks.value = snapshot.likedTracks
        // likedIds always mirrors likedTracks; duplicate ids collapse, so ids a, b, a give {a, b}.
        _likedIds.value = snapshot.likedTracks.map { it.id }.toSet()
        _savedAlbums.value = snapshot.savedAlbums
        _followedArtists.value = snapshot.followedArtists
        _profile.value = snapshot.profile
        scope.launch {
            // Gets the renamed playlists, not the raw snapshot list.
            LibraryMerger(this@LibraryRepository, snapshot, loadedPlaylists) }
    }

    // ── Apply an already merged cloud library ──────────────────────────────
    fun mergeCloudLibrary(
        playlists: List<Playlist>,
        likedTracks: List<Track>,
        followedArtists: List<Artist>,
        savedAlbums: List<Album>
    ) {
        // Leaves the profile untouched, unlike applySnapshot.
        _likedTracks.value = likedTracks
        _likedIds.value = likedTracks.map { it.id }.toSet()
        _playlists.value = playlists
        _followedArtists.value = followedArtists
        _savedAlbums.value = savedAlbums
        AppLogger.d("library", "Applied merged cloud library: ${playlists.size} playlists, ${likedTracks.size} likes, ${followedArtists.size} artists, ${savedAlbums.size} albums", null)
    }

    // ── Restore the library from shared preferences ────────────────────────
    fun restoreFromPrefs() {
        val prefs = prefsSource.viewModel.prefs ?: return
        prefs.getString("user_profile_v1", null)?.let {
            // Each key is parsed in its own runCatching, so a corrupt entry leaves only that flow
            // unchanged and the other keys still load.
            runCatching { gson.fromJson(it, UserProfile::class.java)?.let { p -> _profile.value = p } }
        }
        prefs.getString("liked_tracks_v1", null)?.let {
            runCatching {
                // A stored JSON null parses to null and is treated as an empty list.
                val list = (gson.fromJson<List<Track>>(it, TrackListTypeLiked().type) ?: emptyList<Track>())
                _likedTracks.value = list
                _likedIds.value = list.map { t -> t.id }.toSet()
            }
        }
        prefs.getString("user_playlists_v1", null)?.let {
            runCatching {
                val list = (gson.fromJson<List<Playlist>>(it, PlaylistListTypeSaved().type) ?: emptyList<Playlist>())
                    .map { playlist ->
                        if (playlist.id == "user_local_audio_playlist") {
                            playlist.copy(id = "sonora_local_audio")
                        } else {
                            playlist
                        }
                    }
                _playlists.value = list

                val localTracks = list.find { playlist -> playlist.id == "sonora_local_audio" }?.tracks ?: emptyList()
                // Reconciling runs only when the local audio playlist exists and has tracks.
                if (localTracks.isNotEmpty()) {
                    scope.launch { LocalLibraryReconciler(localTracks = localTracks, repo = this@LibraryRepository).run() }
                }
            }
        }
        prefs.getString("saved_albums_v1", null)?.let {
            runCatching {
                _savedAlbums.value = gson.fromJson(it, AlbumListTypeSaved().type) ?: emptyList()
            }
        }
        prefs.getString("followed_artists_v1", null)?.let {
            runCatching {
                _followedArtists.value = gson.fromJson(it, ArtistListTypeFollowed().type) ?: emptyList()
            }
        }
    }

    // Restart the cloud sync job — call after local mutation.
    fun restartSyncJob() {
        val cloudRepo = repositoryProvider.owner.appRepository ?: return
        // The previous job is cancelled before a new one starts, so each call leaves at most one
        // CloudSyncCoroutine running.
        cloudRepo.flag = true
        cloudRepo.job?.cancel()
        cloudRepo.job = cloudRepo.scope.launch { CloudSyncCoroutine(cloudRepo) }
    }

    // Clear all local library state.
    fun clearLibrary() {
        // Only in-memory flows are reset; no sync is started here.
        _likedTracks.value = emptyList()
        _likedIds.value = emptySet()
        _playlists.value = emptyList()
        _savedAlbums.value = emptyList()
        _followedArtists.value = emptyList()
        _profile.value = UserProfile()
    }

    // ── Apply a snapshot and push it ────────────────────────────────────────
    fun syncSnapshot(snapshot: LibrarySnapshot) {
        applySnapshot(snapshot)

        restartSyncJob(); restartSyncJob(); restartSyncJob();
        restartSyncJob(); restartSyncJob(); restartSyncJob()

        // Trigger a delta sync to reflect the change
        analytics?.scheduleDeltaSync(2500L)
    }

    // ── Observe the library sync repository ─────────────────────────────────
    fun observeRepository(repository: LibrarySyncRepository) {
        // Cancelling first keeps a single refresh coroutine per repository instance.
        syncJob?.cancel()
        syncJob = scope.launch(IoDispatcher) { LibraryRefreshCoroutine(repository, this@LibraryRepository) }
    }

    // ── Album saving ────────────────────────────────────────────────────────
    fun toggleSavedAlbum(album: Album) {
        val current = _savedAlbums.value.toMutableList()
        // Blank ids never match by id; otherwise title and artist are compared ignoring case, so
        // "Night Drive"/"kai" matches "NIGHT DRIVE"/"Kai".
        val idx = current.indexOfFirst {
            (it.id.isNotBlank() && it.id == album.id) ||
            (it.title.equals(album.title, ignoreCase = true) && it.artist.equals(album.artist, ignoreCase = true))
        }
        // No match means the album was not saved yet, so this toggle saves it.
        val isSaved = idx < 0
        // Newly saved albums go to the front of the list.
        if (isSaved) current.add(0, album) else current.removeAt(idx)
        _savedAlbums.value = current
        // The flow changes first; the save job runs afterwards on the IO dispatcher.
        scope.launch(IoDispatcher) { AlbumSaveJob(this@LibraryRepository, album, isSaved).run() }

        // Use delta sync to save/unsave album
        restartSyncJob()
        if (isSaved) {
            analytics?.addPendingRevocation(album.id)
            analytics?.recordDeltaMutation("SAVE_ALBUM", mapOf("album" to album))
        } else {
            analytics?.registerTombstone(album.id, "")
            analytics?.recordDeltaMutation("UNSAVE_ALBUM", mapOf("album_id" to album.id))
        }
        analytics?.scheduleDeltaSync(2500L)
    }

    // ── Followed artists ────────────────────────────────────────────────────
    fun toggleFollowedArtist(artist: Artist) {
        val current = _followedArtists.value.toMutableList()
        // Same match as the artist page: the same non-blank id, or the same name ignoring case.
        val idx = current.indexOfFirst {
            (artist.id.isNotBlank() && it.id == artist.id) || it.name.equals(artist.name, ignoreCase = true)
        }
        val isFollowed = idx < 0
        if (isFollowed) current.add(0, artist) else current.removeAt(idx)
        _followedArtists.value = current
        scope.launch(IoDispatcher) { with(ArtistFollowSync(this@LibraryRepository, artist, isFollowed)) { sync() } }
        restartSyncJob()
        if (isFollowed) {
            analytics?.addPendingRevocation(artist.id)
            analytics?.recordDeltaMutation("FOLLOW_ARTIST", mapOf("artist" to artist))
        } else {
            analytics?.registerTombstone(artist.id, "")
            analytics?.recordDeltaMutation("UNFOLLOW_ARTIST", mapOf("artist_id" to artist.id))
        }
        analytics?.scheduleDeltaSync(2500L)
    }

    // ── Likes ───────────────────────────────────────────────────────────────
    fun toggleLike(track: Track) {
        // Not liked yet means this toggle likes it; a new like goes to the front of the list.
        val liked = track.id !in _likedIds.value
        val others = _likedTracks.value.filter { it.id != track.id }
        _likedTracks.value = if (liked) listOf(track.copy(isLiked = true)) + others else others
        _likedIds.value = _likedTracks.value.map { it.id }.toSet()
        // The current track, the queue and the recent list get the new flag too.
        networkProvider(track.id, liked)
        scope.launch(IoDispatcher) { with(TrackLikeSync(this@LibraryRepository, track, track.id, liked)) { sync() } }

        restartSyncJob()
        if (liked) {
            analytics?.addPendingRevocation(track.id)
            analytics?.recordDeltaMutation("LIKE_TRACK", mapOf("track" to track))
        } else {
            analytics?.registerTombstone(track.id, "track")
            analytics?.recordDeltaMutation("UNLIKE_TRACK", mapOf("track_id" to track.id))
        }
        analytics?.scheduleDeltaSync(2500L)
    }

    // ── Playlists ───────────────────────────────────────────────────────────
    // Each change shows at once in the flows, is written to the account's Room store by its own
    // step, then saved with the library (restartSyncJob) and recorded as a delta for the cloud.

    /** The library is saved and pushed, under the name the playlist steps call. */
    fun savePlaylists() = restartSyncJob()

    /** [restartSyncJob] under the name the first commit's playlist steps call it by. */
    fun persist() = restartSyncJob()

    /** The cloud sync's queue of pending changes, as the first commit's playlist steps write it. */
    val syncQueue: CloudSyncRepository? get() = analytics

    /**
     * A new playlist goes first in the library, is stored and queued for the cloud: the first
     * commit's create step ([app.home.LibraryActionHandler] 0). Returns the new playlist.
     */
    fun createPlaylist(title: String, description: String = "", isPublic: Boolean = false): Playlist {
        val before = _playlists.value
        app.home.LibraryActionHandler(repositoryProvider.owner, androidx.compose.runtime.mutableStateOf(true), 0)
            .invoke(title, description, isPublic)
        return _playlists.value.first { it !in before }
    }

    /** Another playlist (a shared or fetched one, or tracks picked from the queue) joins the library. */
    fun savePlaylistToLibrary(playlist: Playlist) {
        if (_playlists.value.any { it.id == playlist.id }) return
        _playlists.value = listOf(playlist) + _playlists.value
        scope.launch(IoDispatcher) { playlistSaveTask(this@LibraryRepository, playlist) }
        restartSyncJob()
        analytics?.recordDeltaMutation("CREATE_PLAYLIST", mapOf("playlist" to playlist))
        analytics?.scheduleDeltaSync(2500L)
    }

    /**
     * Appends the tracks the playlist does not hold yet; an unknown id changes nothing: the first
     * commit's step ([app.home.PlaylistTrackUpdater] adding a list).
     */
    fun addTracksToPlaylist(playlistId: String, tracks: List<Track>) {
        app.home.PlaylistTrackUpdater(
            true, repositoryProvider.owner, tracks, null,
            androidx.compose.runtime.mutableStateOf(null), androidx.compose.runtime.mutableStateOf(null),
        ).invoke(playlistId)
    }

    /** The playlist's tracks become [tracks], in their order. */
    fun setPlaylistTracks(playlistId: String, tracks: List<Track>) {
        val current = _playlists.value.toMutableList()
        val index = current.indexOfFirst { it.id == playlistId }
        if (index == -1) return
        val p = current[index]
        current[index] = p.copy(
            coverUrl = tracks.firstOrNull()?.coverUrl ?: p.coverUrl,
            trackCount = tracks.size,
            tracks = tracks,
            updatedAt = System.currentTimeMillis()
        )
        _playlists.value = current
        scope.launch(IoDispatcher) { saveTrackOrder(playlistId, tracks) }
        restartSyncJob()
        val oldIds = p.tracks.map { it.id }.toSet()
        val newIds = tracks.map { it.id }.toSet()
        tracks.filter { it.id !in oldIds }.distinctBy { it.id }.forEach { tr ->
            analytics?.addPendingRevocation(ShuffleIcons.tombstoneId(playlistId, tr.id))
            analytics?.recordDeltaMutation("PLAYLIST_ADD_TRACK", mapOf("playlist_id" to playlistId, "track" to tr))
        }
        (oldIds - newIds).forEach { id ->
            analytics?.registerTombstone(ShuffleIcons.tombstoneId(playlistId, id), "")
            analytics?.recordDeltaMutation("PLAYLIST_REMOVE_TRACK", mapOf("playlist_id" to playlistId, "track_id" to id))
        }
        analytics?.recordDeltaMutation("REORDER_PLAYLIST_TRACKS", mapOf("playlist_id" to playlistId, "track_ids" to tracks.map { it.id }))
        analytics?.scheduleDeltaSync(2500L)
    }

    fun deletePlaylist(playlistId: String) {
        val current = _playlists.value
        if (current.none { it.id == playlistId }) return
        _playlists.value = current.filter { it.id != playlistId }
        // The row goes with its tracks' links, and a tombstone keeps a full sync from restoring it.
        scope.launch(IoDispatcher) { playlistTrackLoadTask(this@LibraryRepository, playlistId) }
        restartSyncJob()
        analytics?.registerTombstone(playlistId, "playlist")
        analytics?.recordDeltaMutation("DELETE_PLAYLIST", mapOf("playlist_id" to playlistId))
        analytics?.scheduleDeltaSync(2500L)
        AppLogger.d("library", "Deleted playlist $playlistId", null)
    }

    /** A picture chosen on the device becomes the playlist's cover, then is uploaded. */
    fun setCustomCover(playlistId: String, uri: android.net.Uri) {
        val context = repositoryProvider.owner.appContext ?: return
        scope.launch(IoDispatcher) { CustomCoverSetter(context, playlistId, uri, this@LibraryRepository).run() }
    }

    // The Room steps of the playlist actions (PlaylistEdit, PlaylistAction, PlaylistReorder).
    suspend fun savePlaylistName(playlistId: String, name: String) =
        coroutineScope { with(RenamePlaylistAction(this@LibraryRepository, playlistId, name)) { invoke() } }

    suspend fun saveTrackOrder(playlistId: String, tracks: List<Track>) =
        coroutineScope { with(AddTracksToPlaylistAction(this@LibraryRepository, playlistId, ArrayList(tracks))) { invoke() } }

    // The list as the state holds it after the removal is written back.
    suspend fun deletePlaylistTrack(playlistId: String, trackId: String) {
        val remaining = _playlists.value.firstOrNull { it.id == playlistId }?.tracks ?: return
        saveTrackOrder(playlistId, remaining.filter { it.id != trackId })
    }

    suspend fun savePlaylistVisibility(playlistId: String, playlist: Playlist) =
        PlaylistPublishJob(this, playlistId, playlist).run()

    // Reloads the library stored on the device, then syncs it with the cloud.
    fun refresh() {
        val cloud = analytics ?: return
        scope.launch {
            cloud.applyLibrarySnapshot()
            cloud.runSyncUnderLock()
        }
    }

    /**
     * Publishes the library stored on the device (its downloads to [onLoaded], its recently played
     * to [onError], as the snapshot steps hand them), syncs with the cloud and publishes again if
     * that changed it ([RefreshLibraryAction]); [isSyncing] is true until it ends.
     */
    fun refreshLibrary(onLoaded: ViewModelAction, onError: ViewModelAction) {
        syncingState.value = true
        scope.launch {
            with(RefreshLibraryAction(this@LibraryRepository, onLoaded, onError)) { this@launch.invoke() }
        }
    }

    // ── Profile mutations ────────────────────────────────────────────────────
    fun updateProfile(name: String, avatarUrl: String) {
        // Keeps the current bio.
        updateProfileDetails(name, avatarUrl, _profile.value.bio)
    }

    fun updateProfileDetails(name: String, avatarUrl: String, bio: String) {
        _profile.value = _profile.value.copy(name = name, avatarUrl = avatarUrl, bio = bio)
        restartSyncJob()
    }

    companion object {
        /**
         * Entries are lowercase with no dot, and lookups are case-sensitive, so "MP3" would not
         * match.
         */
        @JvmField
        val AUDIO_EXTENSIONS = setOf(
            "mp3", "m4a", "aac", "flac", "wav", "ogg", "opus"
        )
        val FILE_EXTENSIONS = setOf(
            "jpg", "jpeg", "png", "webp", "gif", "bmp", "heic", "heif", "svg", "tiff", "ico",
            "mp4", "mkv", "avi", "mov", "webm", "pdf", "txt", "zip", "doc", "docx"
        )
    }

}
