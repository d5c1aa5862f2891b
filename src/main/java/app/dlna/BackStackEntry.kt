package app.dlna

import android.content.Context
import android.net.wifi.WifiManager
import com.yinnho.upnpcast.DLNACast
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * The DLNA manager (its log tag is "DlnaManager"): the state [SearchDevices], [ConnectToDevice]
 * and [StopPlayback] share. It works once [initialize] gave it the application context (searching
 * needs a Wi-Fi multicast lock); renderers found by a search are kept by id.
 */
class BackStackEntry {
    /** False until [initialize]; searches and casts do nothing before. */
    @Volatile
    var isEnabled: Boolean = false

    @Volatile
    var appContext: Context? = null

    /** Held while a search runs, so the renderers' multicast answers reach the app. */
    var multicastLock: WifiManager.MulticastLock? = null

    /** Searches in progress (under [mutex]); the last one to end releases [multicastLock]. */
    var activeSearches = 0

    /** Serialises taking and releasing [multicastLock]. */
    val mutex = Mutex()

    /** Renderers of the last searches, by id. */
    val devicesById = ConcurrentHashMap<String, DLNACast.Device>()

    /** True while a cast to a renderer is on. */
    val connectedState = MutableStateFlow(false)

    /** The renderer connected to, or null once the cast stopped. */
    val connectionEvents = MutableSharedFlow<DlnaDevice?>(extraBufferCapacity = 1)

    /** Binds the manager to the application; later calls change nothing. */
    fun initialize(context: Context) {
        if (appContext != null) return
        appContext = context.applicationContext
        isEnabled = true
    }

    /** Releases the multicast lock if one is held. */
    fun releaseMulticastLock() {
        val lock = multicastLock ?: return
        runCatching { if (lock.isHeld) lock.release() }
        multicastLock = null
    }

    /** Casts [uri] to [device]; false when nothing was sent. */
    suspend fun connectToDevice(device: DlnaDevice, uri: String, title: String): Boolean =
        ConnectToDevice(this, device, uri, title).invoke()

    /** Starts or resumes the cast. */
    suspend fun startPlayback(): Boolean = StartPlayback().invoke()

    /** Pauses the cast. */
    suspend fun pausePlayback(): Boolean = PausePlayback().invoke()

    /** (position, duration) in ms of the cast on the renderer ([FetchProgress]); null when it tells none. */
    suspend fun getTransportInfo(): Pair<Long, Long>? = FetchProgress().invoke()
}
