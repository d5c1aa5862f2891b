/*
 * Signs out through the profile page of the launched app and signs in again, checking both the
 * screen and AuthRepository's state between the two steps.
 */
package sonora

import app.auth.AuthRepository
import app.auth.AuthState
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.Screen

/** From the start: the profile page's sign-out shows the sign-in screen again, and signing in again works. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class SignOutStartTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE)

    @Test
    fun signOutThenSignInAgain() {
        val root = AppStart.launch()
        AppStart.openProfile(root)
        assertTrue(Screen.waitFor(root, "Disconnetti"))
        assertTrue(Screen.tap(root, "Disconnetti"))
        assertTrue(Screen.waitFor(root, "Accedi a Sonora"))
        // The repository itself must report the session gone, not just the screen:
        // unauthenticated, with no access token.
        assertTrue(AuthRepository.authStateFlow.value is AuthState.Unauthenticated)
        assertNull(AuthRepository.accessTokenFlow.value)
        AppStart.signIn(root)
        // Classifiche appears on the home screen once the second sign-in succeeds.
        assertTrue(Screen.waitFor(root, "Classifiche"))
    }
}
