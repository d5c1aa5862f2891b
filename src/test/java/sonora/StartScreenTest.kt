package sonora

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import com.example.spotifyclone.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sonora.launcher.Screen
import java.io.File

/** The start: the LAUNCHER activity shows the sign-in screen to a new user; signing in there shows the tabs, which switch the screen; a sonora:// link, offline and back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class StartScreenTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE)

    private lateinit var root: android.view.View

    private fun settle(ms: Long) = Screen.settle(root, ms)

    private fun waitFor(text: String) = Screen.waitFor(root, text)

    @Test
    fun signInScreenThenTabs() {
        sonora.launcher.Launcher.hostDevice(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        val start = Robolectric.buildActivity(MainActivity::class.java).setup()
        root = start.get().window.decorView
        assertTrue(Screen.texts(root).toString(), waitFor("Accedi a Sonora"))

        AppStart.signIn(root)
        assertTrue(Screen.texts(root).toString(), waitFor("Classifiche"))
        // Signed in, the scaffold asks for the notification permission, once: the flag is stored before it asks.
        val prefs = root.context.getSharedPreferences("spotify_clone_prefs", 0)
        assertTrue(Screen.until(root) { prefs.getBoolean("notification_permission_asked", false) })

        assertTrue(Screen.tap(root, "Libreria"))
        assertTrue(Screen.texts(root).toString(), waitFor("Brani preferiti"))
        assertTrue(Screen.tap(root, "Cerca"))
        val end = System.currentTimeMillis() + 20_000
        while (Screen.texts(root).any { "Brani preferiti" in it } && System.currentTimeMillis() < end) settle(100)
        assertTrue(Screen.texts(root).toString(), Screen.texts(root).none { "Brani preferiti" in it })
        // A sonora:// link opens its screen; the network lost and back shows the notice of each.
        assertTrue(Screen.tap(root, "Libreria") && waitFor("Brani preferiti"))
        start.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("sonora://search")))
        assertTrue(Screen.texts(root).toString(), waitFor("Hip Hop"))
        val cm = root.context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).networkCallbacks.toList().forEach { it.onLost(cm.activeNetwork!!) }
        assertTrue(Screen.texts(root).toString(), waitFor("Nessuna connessione internet"))
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(cm.activeNetwork!!) }
        assertTrue(Screen.texts(root).toString(), waitFor("Connessione internet ripristinata."))
        // Nothing crashed on the way (the app's crash handler records any uncaught exception).
        assertFalse(File(root.context.filesDir, "diagnostics/pending_crash.json").exists())
    }
}
