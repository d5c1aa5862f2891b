package sonora.settings

import com.example.spotifyclone.network.NetworkClient
import sonora.stubs.StandIns

/** Starts the stand-ins and points the app's backend setting at them (not a test). */
object SettingsStandIns {
    fun start(): StandIns {
        val stubs = StandIns.start()
        System.setProperty(NetworkClient.BACKEND_URL_PROPERTY, stubs.backend)
        // NetworkClient reads the setting once; an earlier test class of this JVM may have read it.
        NetworkClient::class.java.getDeclaredField("candidateList").apply { isAccessible = true }.set(null, null)
        return stubs
    }
}
