package app.viewmodel

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import app.coroutines.ApplicationScope
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.playback.AudioQualityMode
import com.example.spotifyclone.playback.AudioSessionController
import com.example.spotifyclone.playback.PlaybackStateStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import G2.M0

class PlaybackViewModel(
    val mediaControllerManager: AudioSessionController,
    @JvmField val playerState: StateFlow<*>,
    private val positionUpdateMs: StateFlow<Long>,
    // Scope esterno o null → scope interno.
    private val externalScope: ApplicationScope?,
) : ViewModel() {
    /**
     * Used only when no external scope is given. A supervisor job means one failing child does not
     * cancel its siblings.
     */
    private val vmJob = SupervisorJob()
    private val vmScope: CoroutineScope =
        externalScope ?: CoroutineScope(vmJob + Dispatchers.Main)

    /** The scope its player listener launches in. */
    @JvmField val viewModelScope: CoroutineScope = vmScope
    @JvmField val currentTrack = MutableStateFlow<Track?>(null)
    @JvmField val isPlaying = k8.StateFlowImpl(MutableStateFlow(false))
    @JvmField val isBuffering = k8.StateFlowImpl(MutableStateFlow(false))
    /** True while a track the controller was asked for is being loaded. */
    @JvmField val isLoading = MutableStateFlow(false)
    /** The engine the current stream plays through ("youtube" until a session says otherwise). */
    @JvmField val currentPlaybackEngine = MutableStateFlow("youtube")
    val positionMs = MutableStateFlow(0L)
    val queueIndex = MutableStateFlow(0)
    private val playbackSpeed = MutableStateFlow(1.0f)
    val emptyState = PlaybackStateStore.state
    val audioQualityMode = MutableStateFlow(AudioQualityMode.AUTO)
    val audioQualityModeFlow: StateFlow<AudioQualityMode> = audioQualityMode.asStateFlow()
    val errorMessage = MutableStateFlow<String?>(null)
    /** The sleep timer's time left, in milliseconds; null while no timer runs. */
    val selectedDevice = MutableStateFlow<Long?>(null)
    val selectedDeviceFlow: StateFlow<Long?> = selectedDevice.asStateFlow()
    @JvmField val isCasting = MutableStateFlow(false)
    private val playerListener = PlayerStateListener(this)

    var startJob: Job? = null
    var loadJob: Job? = null
    var persistJob: Job? = null
    var controller: G2.g0_2? = null

    /** The position updater that runs while the controller plays. */
    @JvmField var collectJob: Job? = null
    private var sleepJob: Job? = null
    private var lastTrackId: String? = null
    private var lastPlayedAt: Long = 0L

    init {
        // Main.immediate starts the observer at once if already on the main thread, instead of
        // re-dispatching it.
        startJob = vmScope.launch(Dispatchers.Main.immediate, block = PlaybackObserver(this))
    }

    /**
     * Moves the player listener to each controller the session controller publishes, and takes
     * over its playing and buffering state.
     */
    internal suspend fun followController() {
        mediaControllerManager.controller.collect { next ->
            if (next === controller) return@collect
            controller?.M0(playerListener)
            controller = next
            if (next != null) {
                next.addListener(playerListener)
                isPlaying.value = next.isPlaying
                isBuffering.value = next.playbackState == androidx.media3.common.Player.STATE_BUFFERING
            }
        }
    }

    /**
     * The sleep timer: playback fades out over its last 4 s and pauses after [minutes]
     * ([sleepTimerTask]); a new choice replaces a running timer, null (or 0) stops it.
     */
    fun startSleepTimer(minutes: Int?) {
        sleepJob?.let {
            it.cancel()
            // A timer stopped during its fade leaves the volume where it was: it goes back up.
            mediaControllerManager.audioSessionStateFlow.value?.volume = 1.0f
        }
        sleepJob = null
        selectedDevice.value = null
        if (minutes == null || minutes <= 0) return
        val endAt = SystemClock.elapsedRealtime() + minutes * 60_000L
        sleepJob = vmScope.launch { sleepTimerTask(minutes, endAt, this@PlaybackViewModel) }
    }

    // Al cambio di traccia registra l'ascolto di quella precedente.
    fun updateTrack(track: Track?) {
        val old = currentTrack.value
        // Records the old track only when the id really changes. Setting the same track again, or
        // replacing a null track, records nothing.
        if (old != null && old.id != track?.id) {
            positionUpdateMs.value
            recordTrackPlay(old)
        }
        currentTrack.value = track
    }

    override fun onCleared() {
        releaseJobs()
    }

    companion object {
        /** [updateTrack] of [viewModel], as the playback reset calls it. */
        @JvmStatic
        fun updateTrack(viewModel: PlaybackViewModel, track: Track?) = viewModel.updateTrack(track)
    }

    fun recordTrackPlay(track: Track) {
        val trackId = track.id
        // Tracks with a null or blank id are never recorded.
        if (trackId.isNullOrBlank()) return
        val now = SystemClock.elapsedRealtime()
        // Drops repeats of the same id within 2000 ms. Example: recorded at 10000, again at 11500
        // is skipped, at 12000 it is recorded.
        if (trackId == lastTrackId && now - lastPlayedAt < 2000L) return
        lastTrackId = trackId
        lastPlayedAt = now
    }

    fun releaseJobs() {
        startJob?.cancel()
        startJob = null
        loadJob?.cancel()
        loadJob = null
        persistJob?.cancel()
        persistJob = null
        sleepJob?.cancel()
        sleepJob = null
        collectJob?.cancel()
        collectJob = null
        // An external scope is not owned here, so only the internal job is cancelled.
        if (externalScope == null) {
            vmJob.cancel()
        }
        // The listener goes to M0 both on the held controller and on the manager's current
        // controller.
        controller?.M0(playerListener)
        controller = null
        mediaControllerManager.controller.value?.M0(playerListener)
    }

    /**
     * Returns observable state to its defaults and cancels the load and persist jobs. startJob and
     * playbackSpeed are left untouched.
     */
    fun resetState() {
        currentTrack.value = null
        isPlaying.value = false
        isBuffering.value = false
        positionMs.value = 0L
        queueIndex.value = 0
        loadJob?.cancel()
        loadJob = null
        persistJob?.cancel()
        persistJob = null
        errorMessage.value = null
        selectedDevice.value = null
        isCasting.value = false
    }
}

/**
 * PlaybackViewModel's start job: follows the session's player ([sessionStateCollector]) and
 * controller, keeping the view model's player listener on the controller in use.
 */
internal class PlaybackObserver(private val viewModel: PlaybackViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { sessionStateCollector(viewModel) }
        viewModel.followController()
    }
}

/**
 * While casting, the receiver moves through the controller's queue by itself: the backend is asked
 * to prepare the streams of the next (up to 3) items, as a page's prefetch does.
 */
internal class PlaybackPrefetchAction(
    private val viewModel: PlaybackViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val player = viewModel.mediaControllerManager.audioSessionStateFlow.value ?: return
        val from = player.currentMediaItemIndex + 1
        val items = (from until player.mediaItemCount).take(3).map { player.getMediaItemAt(it) }.map { item ->
            val meta = item.mediaMetadata
            com.example.spotifyclone.network.PrefetchItem(
                id = item.mediaId,
                q = listOfNotNull(meta.title, meta.artist).joinToString(" ").trim(),
                duration = meta.durationMs?.let { (it / 1000).toInt() }?.takeIf { it > 0 },
                title = meta.title?.toString(),
                artist = meta.artist?.toString(),
                album = meta.albumTitle?.toString(),
            )
        }.filter { it.id.isNotBlank() || it.q.isNotBlank() }
        if (items.isNotEmpty()) com.example.spotifyclone.network.prefetchUpcomingTracks(items)
    }
}
