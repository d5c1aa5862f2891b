package sonora.net

import androidx.test.core.app.ApplicationProvider
import app.auth.AuthRepository
import app.community.CommunityRepository
import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.stubs.StandIns

/** Job "friends": a friend request sent through the community repository shows as outgoing; one to an unknown username fails with a message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FriendRequestTest {
    private lateinit var stubs: StandIns

    @Before
    fun start() {
        stubs = StandIns.start()
        System.setProperty(NetworkClient.BACKEND_URL_PROPERTY, stubs.backend)
        NetworkClient.initialize(ApplicationProvider.getApplicationContext())
        NetworkClient::class.java.getDeclaredField("candidateList").apply { isAccessible = true }.set(null, null)
        AuthRepository.initialize(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() {
        stubs.stop()
        System.clearProperty(NetworkClient.BACKEND_URL_PROPERTY)
    }

    @Test
    fun sendFriendRequestIsListedAsOutgoing() = runBlocking {
        AuthRepository.signIn("giulia", "ascolta123")
        val community = CommunityRepository(CoroutineScope(SupervisorJob() + Dispatchers.IO))
        assertTrue(community.sendFriendRequest("marco").isSuccess)
        assertEquals(listOf("marco"), community.outgoingRequestsFlow.value.map { it.username })
        // An unknown username fails with the backend's 404, whose message the repository gives to show.
        assertTrue(community.sendFriendRequest("nessuno").isFailure)
        assertEquals("HTTP 404 Client Error", community.messageStateFlow.value)
    }
}
