package sonora

import com.example.spotifyclone.MainActivity
import com.example.spotifyclone.network.NetworkClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.Screen
import sonora.settings.SettingsStandIns
import sonora.stubs.StandIns

/** From the start: an artist followed on its page and then unfollowed ("Seguito") leaves the Libreria. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class ArtistUnfollowTest {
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

    private fun see(text: String, tap: Boolean = false) {
        assertTrue("$text not in ${Screen.texts(root)}", Screen.waitFor(root, text, 20_000) && (!tap || Screen.tap(root, text)))
        Screen.settle(root, 300)
    }

    @Test
    fun unfollowedArtistLeavesLibrary() {
        root = AppStart.launch()
        see("Accedi a Sonora")
        AppStart.signIn(root)
        see("Classifiche")
        see("Cerca", tap = true)
        see("Hip Hop")
        Screen.settle(root, 1000)
        assertTrue(Screen.type(root, "", "Lumen"))
        see("Lumen Vale", tap = true)
        see("Segui", tap = true)
        see("Seguito", tap = true)
        see("Artista rimosso dalla Libreria")
        see("Segui")
        see("Libreria", tap = true)
        see("Playlist")
        Screen.settle(root, 1000)
        assertFalse(Screen.texts(root).toString(), "Lumen Vale" in Screen.texts(root))
    }
}
