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
    private val mediaControllerManager: AudioSessionController,
    private val playerState: StateFlow<*>,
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
    val currentTrack = MutableStateFlow<Track?>(null)
    val isPlaying = MutableStateFlow(false)
    val isBuffering = MutableStateFlow(false)
    val positionMs = MutableStateFlow(0L)
    val queueIndex = MutableStateFlow(0)
    private val playbackSpeed = MutableStateFlow(1.0f)
    val emptyState = PlaybackStateStore.state
    val audioQualityMode = MutableStateFlow(AudioQualityMode.AUTO)
    val audioQualityModeFlow: StateFlow<AudioQualityMode> = audioQualityMode.asStateFlow()
    val errorMessage = MutableStateFlow<String?>(null)
    val selectedDevice = MutableStateFlow<String?>(null)
    val selectedDeviceFlow: StateFlow<String?> = selectedDevice.asStateFlow()
    val isCasting = MutableStateFlow(false)
    private val playerListener = PlaybackPlayerListener(this)

    var startJob: Job? = null
    var loadJob: Job? = null
    var persistJob: Job? = null
    var controller: G2.g0_2? = null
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
 * PlaybackViewModel's start job: follows the session controller of its AudioSessionController
 * and keeps the view model's player listener on the controller in use.
 */
internal class PlaybackObserver(private val viewModel: PlaybackViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.followController()
}
