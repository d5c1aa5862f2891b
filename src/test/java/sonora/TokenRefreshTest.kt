package sonora

import app.auth.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SonoraHttpClient on a 401: the authenticator renews the access token with the refresh token and the call goes through. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class TokenRefreshTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE)

    @Test
    fun expiredAccessTokenIsRenewedOn401() {
        val root = AppStart.launch()
        AppStart.signedIn(root)
        // A token the backend no longer knows: the devices call gets 401 first.
        AuthRepository.accessToken.value = "scaduto"
        val devices = runBlocking { AuthRepository.getUserDevices() }
        assertTrue(devices.isNotEmpty())
        val renewed = AuthRepository.accessTokenFlow.value
        assertTrue(!renewed.isNullOrBlank())
        assertNotEquals("scaduto", renewed)
    }
}
