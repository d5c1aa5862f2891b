package sonora.net

import app.auth.AuthRepository
import app.community.CommunityRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job "friends": a friend request sent through the community repository shows as outgoing; one to an unknown username fails with a message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FriendRequestTest : BackendTest() {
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
