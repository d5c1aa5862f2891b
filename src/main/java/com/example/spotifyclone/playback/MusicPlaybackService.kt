package com.example.spotifyclone.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import app.audio.ReverbCoordinator
import app.storage.secure.JsonCodec
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.guava.future
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * The Media3 library service: the app's player (from [PlaybackPlayerManager]) behind a
 * [MediaLibraryService.MediaLibrarySession] that controllers (the app, the widget, Android Auto)
 * connect to. The browse tree comes from [MediaChildrenLoader], items are expanded by
 * [ChildrenLoadLauncher] and [PagedQueueLoader], and the queue is saved in
 * `sonora_playback_state` and restored on playback resumption.
 */
class MusicPlaybackService : MediaLibraryService() {

    companion object {
        /** True while the player is playing; set by [PlayerEventListener]. */
        @JvmField
        @Volatile
        var isRunning: Boolean = false

        /** The service while it runs; the equalizer screen's changes go to it (EqualizerCoordinator.notifyListeners). */
        @JvmField
        @Volatile
        var instance: MusicPlaybackService? = null

        /** Custom command a controller sends to read the player's audio session id. */
        const val COMMAND_GET_AUDIO_SESSION_ID = "com.sonoramusic.player.COMMAND_GET_AUDIO_SESSION_ID"

        /**
         * Moves the app's queue for a controller's next (true) and previous (false): the player
         * holds only the current track, the queue is the view model's. Set by the view model.
         */
        @JvmField
        @Volatile
        var queueSkip: ((Boolean) -> Unit)? = null

        /**
         * The queue saved under `last_queue_v1`, as media items with the saved index and position;
         * null when nothing usable is saved. With [resolveItems] each item is resolved to a
         * playable URI first.
         */
        @JvmStatic
        suspend fun buildRestoredQueue(
            service: MusicPlaybackService,
            resolveItems: Boolean,
        ): MediaSession.MediaItemsWithStartPosition? {
            val payload = service.getSharedPreferences("sonora_playback_state", Context.MODE_PRIVATE)
                .getString("last_queue_v1", null) ?: return null
            val state = runCatching {
                JsonCodec.fromJson(PersistedPlaybackState::class.java, payload)
            }.getOrNull() ?: return null
            val items = ArrayList<MediaItem>(state.items.size)
            for (saved in state.items) {
                if (saved.id.isBlank() && saved.uri.isBlank()) continue
                val item = saved.toMediaItem()
                items.add(if (resolveItems) service.resolveMediaItem(item, false) else item)
            }
            if (items.isEmpty()) return null
            val index = state.currentIndex.coerceIn(0, items.size - 1)
            return MediaSession.MediaItemsWithStartPosition(items, index, state.positionMs.coerceAtLeast(0L))
        }
    }

    lateinit var player: ExoPlayer
        private set

    private var mediaLibrarySession: MediaLibrarySession? = null
    private var playerEventListener: PlayerEventListener? = null
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Guards the saved queue, see [savePlaybackStateJob]. */
    val stateHolder = Mutex()

    private var persistJob: kotlinx.coroutines.Job? = null

    /** savedAt of the last state written. */
    @Volatile
    var lastSavedAtMs: Long = 0L

    /** The last state written, without its savedAt. */
    @Volatile
    internal var persistedStateCache: PersistedPlaybackState? = null

    /**
     * Equalizer, bass boost and virtualizer on the player's audio session, with the settings the
     * equalizer screen saved (eq_* in spotify_clone_prefs); null when they cannot be read.
     */
    val equalizerCoordinator: SessionEqualizer? by lazy {
        runCatching { SessionEqualizer(getSharedPreferences("spotify_clone_prefs", Context.MODE_PRIVATE)) }.getOrNull()
    }

    /**
     * Applies [state] (the equalizer screen's switch, band gains, bass boost and virtualizer) to the
     * effects on the player's audio session ([SessionEqualizer.apply]), as the PlaybackRunnable that
     * EqualizerCoordinator.notifyListeners posts runs it.
     */
    fun dispatchEqualizerState(state: app.viewmodel.EqualizerUiState) {
        SessionEqualizer.apply(state.enabled, state.bandGainsDb, state.bassBoostStrength, state.virtualizerStrength)
    }

    /** The reverb on the output mix, attached to the player as an aux effect. */
    val audioEffectController = ReverbCoordinator()

    /** The spatial output mode; reverb is on while it is not plain stereo. */
    val audioEffectMode: SpatialState
        get() = SpatializerManager.stateFlow.value

    private var noisyReceiverRegistered = false
    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                player.pause()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        player = PlaybackPlayerManager.getOrCreatePlayer(this)
        val listener = PlayerEventListener(this)
        player.addListener(listener)
        // The player made its audio session when built and reports only later changes: the
        // effects attach to that first session here.
        listener.A(player.audioSessionId)
        playerEventListener = listener
        mediaLibrarySession = MediaLibrarySession.Builder(this, QueuePlayer(player), LibraryCallback()).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? =
        mediaLibrarySession

    override fun onTaskRemoved(rootIntent: Intent?) {
        persistQueue(saveMetadata = true)
        // With nothing playing the service stops with the task; while playing it keeps running.
        if (!player.playWhenReady || player.mediaItemCount == 0) {
            stopSelf()
        }
    }

    override fun onDestroy() {
        persistQueue(saveMetadata = true)
        setNoisyReceiverEnabled(false)
        playerEventListener?.let { player.removeListener(it) }
        playerEventListener = null
        mediaLibrarySession?.release()
        mediaLibrarySession = null
        isRunning = false
        if (instance === this) instance = null
        serviceScope.cancel()
        super.onDestroy()
    }

    /** Resolves the item's playable URI, see [resolveStreamUrlJob]. */
    suspend fun resolveMediaItem(item: MediaItem, marked: Boolean): MediaItem =
        resolveStreamUrlJob(item, this, marked)

    /** The saved queue for playback resumption, or null when none is saved. */
    suspend fun loadResumptionItems(resolveItems: Boolean): MediaSession.MediaItemsWithStartPosition? =
        buildRestoredQueue(this, resolveItems)

    /**
     * Saves the player's queue, index and position under `last_queue_v1`. The items' titles,
     * artists, album and artwork are written only with [saveMetadata], else 500 ms later
     * ([RefreshAfterDelayCoroutine]).
     */
    fun persistQueue(saveMetadata: Boolean) {
        if (!::player.isInitialized) return
        if (!saveMetadata) {
            persistJob?.cancel()
            persistJob = serviceScope.launch { RefreshAfterDelayCoroutine(this@MusicPlaybackService)(this) }
        }
        val items = (0 until player.mediaItemCount).map { index ->
            val item = player.getMediaItemAt(index)
            val metadata = item.mediaMetadata
            PersistedMediaItem(
                id = item.mediaId,
                uri = item.localConfiguration?.uri?.toString() ?: "",
                title = if (saveMetadata) metadata.title?.toString() ?: "" else "",
                artist = if (saveMetadata) metadata.artist?.toString() ?: "" else "",
                album = if (saveMetadata) metadata.albumTitle?.toString() ?: "" else "",
                artworkUri = if (saveMetadata) metadata.artworkUri?.toString() ?: "" else "",
                durationMs = metadata.durationMs ?: 0L,
            )
        }
        val state = PersistedPlaybackState(
            items = items,
            currentIndex = player.currentMediaItemIndex,
            positionMs = player.currentPosition,
            savedAt = System.currentTimeMillis(),
        )
        serviceScope.launch(Dispatchers.IO + NonCancellable) {
            savePlaybackStateJob(this@MusicPlaybackService, state, state.copy(savedAt = 0L))
        }
    }

    /** Pauses the player when the audio output becomes noisy (headphones unplugged). */
    fun setNoisyReceiverEnabled(enabled: Boolean) {
        if (enabled && !noisyReceiverRegistered) {
            ContextCompat.registerReceiver(
                this,
                noisyReceiver,
                IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY),
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
            noisyReceiverRegistered = true
        } else if (!enabled && noisyReceiverRegistered) {
            runCatching { unregisterReceiver(noisyReceiver) }
            noisyReceiverRegistered = false
        }
    }

    /** The session's player: next and previous go to the app's queue ([queueSkip]) once it is set. */
    private class QueuePlayer(player: ExoPlayer) : ForwardingPlayer(player) {
        private val skips = Player.Commands.Builder().addAll(Player.COMMAND_SEEK_TO_NEXT, Player.COMMAND_SEEK_TO_PREVIOUS).build()
        override fun getAvailableCommands(): Player.Commands =
            if (queueSkip == null) super.getAvailableCommands() else super.getAvailableCommands().buildUpon().addAll(skips).build()
        override fun isCommandAvailable(command: Int) = command in availableCommands
        override fun seekToNext() = queueSkip?.invoke(true) ?: super.seekToNext()
        override fun seekToPrevious() = queueSkip?.invoke(false) ?: super.seekToPrevious()
    }

    private inner class LibraryCallback : MediaLibrarySession.Callback {
        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
        ): MediaSession.ConnectionResult {
            val commands = MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS.buildUpon()
                .add(SessionCommand(COMMAND_GET_AUDIO_SESSION_ID, Bundle.EMPTY))
                .build()
            return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                .setAvailableSessionCommands(commands)
                .build()
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle,
        ): ListenableFuture<SessionResult> {
            if (customCommand.customAction == COMMAND_GET_AUDIO_SESSION_ID) {
                val extras = Bundle().apply { putInt(SurroundEngine.KEY_AUDIO_SESSION_ID, player.audioSessionId) }
                return com.google.common.util.concurrent.Futures.immediateFuture(
                    SessionResult(SessionResult.RESULT_SUCCESS, extras)
                )
            }
            return super.onCustomCommand(session, controller, customCommand, args)
        }

        override fun onGetLibraryRoot(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            params: LibraryParams?,
        ): ListenableFuture<LibraryResult<MediaItem>> =
            serviceScope.future { LoadMediaItemLauncherCoroutine(this@MusicPlaybackService, "[SONORA_ROOT]").invoke() }

        override fun onGetItem(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            mediaId: String,
        ): ListenableFuture<LibraryResult<MediaItem>> =
            serviceScope.future { LoadMediaItemLauncherCoroutine(this@MusicPlaybackService, mediaId).invoke() }

        override fun onGetChildren(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String,
            page: Int,
            pageSize: Int,
            params: LibraryParams?,
        ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> =
            serviceScope.future(Dispatchers.IO) { MediaChildrenLoader(this@MusicPlaybackService, parentId, params).load() }

        override fun onSearch(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            query: String,
            params: LibraryParams?,
        ): ListenableFuture<LibraryResult<Void>> =
            serviceScope.future { MediaRequestHandler(query, session, browser, params, this@MusicPlaybackService).handle() }

        override fun onGetSearchResult(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            query: String,
            page: Int,
            pageSize: Int,
            params: LibraryParams?,
        ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> =
            serviceScope.future {
                SearchTracksPageLauncherCoroutine(params, this@MusicPlaybackService, query, page, pageSize).invoke()
            }

        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>,
        ): ListenableFuture<MutableList<MediaItem>> =
            serviceScope.future { ChildrenLoadLauncher(this@MusicPlaybackService, mediaItems).load().toMutableList() }

        override fun onSetMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>,
            startIndex: Int,
            startPositionMs: Long,
        ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> =
            serviceScope.future {
                PagedQueueLoader(startIndex, startPositionMs, this@MusicPlaybackService, mediaItems).load()
            }

        override fun onPlaybackResumption(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
        ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> =
            serviceScope.future { RecentTracksLauncherCoroutine(this@MusicPlaybackService, true).invoke() }
    }
}

/** Whether the spatial mode adds room (reverb) to the output. */
val SpatialState.isActive: Boolean
    get() = spatialMode != SpatializerMode.STEREO

/** Creates the reverb if needed and attaches it to [player] for the new audio session. */
fun ReverbCoordinator.ensureAndApply(audioSessionId: Int, player: ExoPlayer) =
    onAudioSessionId(audioSessionId, player)

/** [MusicPlaybackService.resolveMediaItem] under the parameter name [BrowseChildrenLoader] uses. */
suspend fun MusicPlaybackService.resolveMediaItem(item: MediaItem, safe: Boolean): MediaItem =
    resolveMediaItem(item, marked = safe)

/** A saved queue entry as a media item; blank fields stay unset. */
private fun PersistedMediaItem.toMediaItem(): MediaItem {
    val metadata = MediaMetadata.Builder()
        .setTitle(title.ifBlank { null })
        .setArtist(artist.ifBlank { null })
        .setAlbumTitle(album.ifBlank { null })
        .setArtworkUri(artworkUri.takeIf { it.isNotBlank() }?.let(Uri::parse))
        .setDurationMs(durationMs.takeIf { it > 0L })
        .setIsBrowsable(false)
        .setIsPlayable(true)
        .build()
    val builder = MediaItem.Builder().setMediaId(id).setMediaMetadata(metadata)
    if (uri.isNotBlank()) builder.setUri(uri)
    return builder.build()
}
