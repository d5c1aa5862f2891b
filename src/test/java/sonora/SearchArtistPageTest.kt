package sonora

import android.os.Looper
import app.auth.AuthRepository
import com.example.spotifyclone.MainActivity
import com.example.spotifyclone.network.NetworkClient
import org.junit.After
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
import java.time.Duration

/** From the start: the search tab finds a catalogue track and its artist; the artist opens its page with the top tracks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class SearchArtistPageTest {
    private lateinit var stubs: StandIns
    private lateinit var root: android.view.View

    @Before
    fun start() {
        sonora.stubs.AndroidKeyStoreStandIn.install()
        stubs = SettingsStandIns.start()
        // A new user: no session left in the process by an earlier test (AuthRepository is process-wide).
        for (name in listOf("currentUser", "accessToken")) {
            val flow = AuthRepository::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)
            @Suppress("UNCHECKED_CAST") (flow as kotlinx.coroutines.flow.MutableStateFlow<Any?>).value = null
        }
        System.setProperty(NetworkClient.DEEZER_URL_PROPERTY, stubs.deezer)
        System.setProperty(NetworkClient.IMAGE_CDN_URL_PROPERTY, stubs.cdn)
    }

    @After
    fun stop() {
        System.clearProperty(NetworkClient.DEEZER_URL_PROPERTY)
        System.clearProperty(NetworkClient.IMAGE_CDN_URL_PROPERTY)
        SettingsStandIns.stop(stubs)
    }

    /** Runs frames until [text] shows or [ms] of real time pass (the search waits for the typing to settle). */
    private fun waitFor(text: String, ms: Long = 20_000): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            if (Screen.texts(root).any { text in it }) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Screen.layout(root)
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun searchThenArtistPage() {
        root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        assertTrue(Screen.texts(root).toString(), waitFor("Accedi a Sonora"))
        Screen.type(root, "Email o username", "giulia")
        Screen.type(root, "Password", "ascolta123")
        assertTrue(Screen.tap(root, "Accedi#2"))
        assertTrue(Screen.texts(root).toString(), waitFor("Classifiche") && Screen.tap(root, "Cerca"))
        assertTrue(Screen.texts(root).toString(), waitFor("Hip Hop"))
        waitFor("(the tab's transition ends)", 1000)

        assertTrue(Screen.type(root, "", "Lumen"))
        assertTrue(Screen.texts(root).toString(), waitFor("Luce di Marzo") && waitFor("Lumen Vale"))
        assertTrue(Screen.tap(root, "Lumen Vale"))
        assertTrue(Screen.texts(root).toString(), waitFor("Brani popolari") && waitFor("Segui"))
        // The page is named after the artist (not the id the search made for it) and lists its top tracks.
        assertTrue(Screen.texts(root).toString(), "Lumen Vale" in Screen.texts(root) && "Luce di Marzo" in Screen.texts(root))
    }
}
