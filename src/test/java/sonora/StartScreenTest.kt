package sonora

import android.os.Looper
import com.example.spotifyclone.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sonora.launcher.Screen
import sonora.settings.SettingsStandIns
import sonora.stubs.StandIns
import java.io.File
import java.time.Duration

/** The start: the LAUNCHER activity shows the sign-in screen to a new user; signing in there shows the tabs, which switch the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class StartScreenTest {
    private lateinit var stubs: StandIns

    @Before
    fun start() {
        sonora.stubs.AndroidKeyStoreStandIn.install()
        stubs = SettingsStandIns.start()
    }

    @After
    fun stop() = SettingsStandIns.stop(stubs)

    private lateinit var root: android.view.View

    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Screen.layout(root)
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun waitFor(text: String): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            if (Screen.texts(root).any { text in it }) return true
            settle(100)
        }
        return false
    }

    @Test
    fun signInScreenThenTabs() {
        root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        assertTrue(Screen.texts(root).toString(), waitFor("Accedi a Sonora"))

        assertTrue(Screen.type(root, "Email o username", "giulia"))
        assertTrue(Screen.type(root, "Password", "ascolta123"))
        settle(200)
        // The second "Accedi" is the form's button (the first is its tab).
        assertTrue(Screen.tap(root, "Accedi#2"))
        assertTrue(Screen.texts(root).toString(), waitFor("Classifiche"))

        assertTrue(Screen.tap(root, "Libreria"))
        assertTrue(Screen.texts(root).toString(), waitFor("Brani preferiti"))
        assertTrue(Screen.tap(root, "Cerca"))
        settle(500)
        assertTrue(Screen.texts(root).toString(), Screen.texts(root).none { "Brani preferiti" in it })
        // Nothing crashed on the way (the app's crash handler records any uncaught exception).
        assertFalse(File(root.context.filesDir, "diagnostics/pending_crash.json").exists())
    }
}
