package sonora

import com.example.spotifyclone.network.NetworkClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.Screen
import sonora.settings.SettingsStandIns
import sonora.stubs.StandIns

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
        System.setProperty(NetworkClient.DEEZER_URL_PROPERTY, stubs.deezer)
        System.setProperty(NetworkClient.IMAGE_CDN_URL_PROPERTY, stubs.cdn)
    }

    @After
    fun stop() {
        System.clearProperty(NetworkClient.DEEZER_URL_PROPERTY)
        System.clearProperty(NetworkClient.IMAGE_CDN_URL_PROPERTY)
        SettingsStandIns.stop(stubs)
    }

    private fun waitFor(text: String, ms: Long = 20_000) = Screen.waitFor(root, text, ms)

    @Test
    fun searchThenArtistPage() {
        root = AppStart.launch()
        assertTrue(Screen.texts(root).toString(), waitFor("Accedi a Sonora"))
        AppStart.signIn(root)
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
