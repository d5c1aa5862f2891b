package sonora.net

import androidx.test.core.app.ApplicationProvider
import app.auth.AuthRepository
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.NetworkResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sonora.stubs.StandIns

/** Job "account": sign in against the backend stand-in, then the session check and the devices list. */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {
    private lateinit var stubs: StandIns

    @Before
    fun start() {
        stubs = StandIns.start()
        System.setProperty(NetworkClient.BACKEND_URL_PROPERTY, stubs.backend)
        NetworkClient.initialize(ApplicationProvider.getApplicationContext())
        // The backends are read once per process (the app booted before this test): read them again.
        NetworkClient::class.java.getDeclaredField("candidateList").apply { isAccessible = true }.set(null, null)
        AuthRepository.initialize(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() = stubs.stop()

    @Test
    fun signInOpensASessionOnThisDevice() = runBlocking {
        assertTrue(AuthRepository.signIn("nessuno", "sbagliata") is NetworkResult.Error)
        assertTrue(AuthRepository.signIn("giulia", "ascolta123") is NetworkResult.Success)
        assertEquals("giulia", AuthRepository.currentUserFlow.value?.username)
        assertTrue(AuthRepository.refreshSession())
        assertTrue(AuthRepository.getUserDevices().any { it.is_current })
    }
}
