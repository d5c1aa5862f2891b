package sonora

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.Screen
import java.io.File

/** The start: the LAUNCHER activity shows the sign-in screen to a new user; signing in there shows the tabs, which switch the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class StartScreenTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE)

    private lateinit var root: android.view.View

    private fun settle(ms: Long) = Screen.settle(root, ms)

    private fun waitFor(text: String) = Screen.waitFor(root, text)

    @Test
    fun signInScreenThenTabs() {
        root = AppStart.launch()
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
        // Nothing crashed on the way (the app's crash handler records any uncaught exception).
        assertFalse(File(root.context.filesDir, "diagnostics/pending_crash.json").exists())
    }
}
