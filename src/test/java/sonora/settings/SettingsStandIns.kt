package sonora.settings

import app.diagnostics.AppLogger
import com.example.spotifyclone.network.NetworkClient
import sonora.stubs.StandIns

/**
 * Starts the stand-ins and points the app's backend setting at them (not a test). The app's
 * process-wide objects outlive a test class in this JVM: they are set up again as at a new start.
 */
object SettingsStandIns {
    fun start(): StandIns {
        val stubs = StandIns.start()
        System.setProperty(NetworkClient.BACKEND_URL_PROPERTY, stubs.backend)
        newBackend()
        return stubs
    }

    fun stop(stubs: StandIns) {
        stubs.stop()
        // SonoraApp sets up the diagnostics log in its filesDir once per process: the next test's app does it again.
        AppLogger.initialized = false
        newBackend()
    }

    /** NetworkClient reads the backend setting once per process. */
    private fun newBackend() {
        NetworkClient::class.java.getDeclaredField("candidateList").apply { isAccessible = true }.set(null, null)
    }
}
