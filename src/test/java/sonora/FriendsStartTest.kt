package sonora

import app.auth.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.Screen

/** Friends from the start: giulia finds marco on Profilo → Amici and sends a request, marco accepts it there, both list each other; what marco plays shows on giulia's list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [sonora.launcher.PacedAudioTrack::class])
class FriendsStartTest {
    @get:Rule val standIns = StandInsRule()

    /** Switches the app's session to [user] through the repository's own sign-in, then reloads the friends screen. */
    private fun switchTo(root: android.view.View, user: String) {
        signInAs(user)
        assertTrue(Screen.tap(root, "Aggiorna"))
        Screen.settle(root, 1000)
    }

    private fun signInAs(user: String) =
        assertTrue(runBlocking { AuthRepository.signIn(user, "ascolta123") } is com.example.spotifyclone.network.NetworkResult.Success)

    @Test
    fun requestAcceptedBothListEachOther() {
        sonora.launcher.Launcher.hostDevice(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        val activity = org.robolectric.Robolectric.buildActivity(com.example.spotifyclone.MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        AppStart.signedIn(root, "Luce di Marzo")
        // Marco plays a track (the app signed in as him); his playback session's heartbeat is the activity giulia's list shows.
        signInAs("marco")
        assertTrue(Screen.tap(root, "Luce di Marzo"))
        assertTrue(Screen.until(root) { activity.viewModel.isPlaying.value })
        signInAs("giulia")
        assertTrue(Screen.tap(root, "Profilo"))
        Screen.settle(root, 500)
        assertTrue(Screen.tap(root, "Profilo#2"))
        assertTrue(Screen.waitFor(root, "Amici"))
        assertTrue(Screen.tap(root, "Amici"))
        assertTrue(Screen.waitFor(root, "Nessun amico ancora"))
        // Typed again while the screen's first load still clears the field.
        assertTrue(Screen.texts(root).toString(), Screen.until(root) { Screen.type(root, "Cerca utenti", "marco"); Screen.waitFor(root, "@marco", 3000) })
        assertTrue(Screen.tap(root, "Aggiungi#2"))
        Screen.settle(root, 1000)
        assertTrue(Screen.texts(root).toString(), Screen.type(root, "marco", ""))

        switchTo(root, "marco")
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Richieste in arrivo"))
        assertTrue(Screen.tap(root, "Accetta#2"))
        // The request leaves the list once the accept is through; Giulia stays, now as a friend.
        assertTrue(Screen.texts(root).toString(), Screen.until(root) { Screen.texts(root).let { "Accetta" !in it && "Giulia" in it } })

        switchTo(root, "giulia")
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Marco"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "In ascolto: ") && Screen.waitFor(root, "Luce di Marzo • Lumen Vale"))
    }
}
