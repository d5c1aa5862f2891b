/*
 * Calls AuthRepository directly against the backend that BackendTest sets up: a wrong login
 * returns an Error, the right one a Success that stores the user, then the session refreshes and
 * the devices list marks one device as current.
 */
package sonora.net

import app.auth.AuthRepository
import com.example.spotifyclone.network.NetworkResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job "account": sign in against the backend stand-in, then the session check and the devices list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountSignInTest : BackendTest() {
    @Test
    fun signInOpensASessionOnThisDevice() = runBlocking {
        assertTrue(AuthRepository.signIn("nessuno", "sbagliata") is NetworkResult.Error)
        assertTrue(AuthRepository.signIn("giulia", "ascolta123") is NetworkResult.Success)
        assertEquals("giulia", AuthRepository.currentUserFlow.value?.username)
        assertTrue(AuthRepository.refreshSession())
        assertTrue(AuthRepository.getUserDevices().any { it.is_current })
    }
}
