package sonora.net

import androidx.test.core.app.ApplicationProvider
import app.auth.AuthRepository
import com.example.spotifyclone.network.NetworkClient
import org.junit.After
import org.junit.Before
import sonora.stubs.StandIns

/** Before each test the stand-ins start and NetworkClient (and, with [auth], AuthRepository) is set up on them (not a test). */
abstract class BackendTest(private val auth: Boolean = true) {
    private lateinit var stubs: StandIns

    @Before
    fun start() {
        stubs = StandIns.start()
        System.setProperty(NetworkClient.BACKEND_URL_PROPERTY, stubs.backend)
        NetworkClient.initialize(ApplicationProvider.getApplicationContext())
        // The backends are read once per process (an earlier test may have read them): read them again.
        NetworkClient::class.java.getDeclaredField("candidateList").apply { isAccessible = true }.set(null, null)
        if (auth) AuthRepository.initialize(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() {
        stubs.stop()
        System.clearProperty(NetworkClient.BACKEND_URL_PROPERTY)
    }
}
