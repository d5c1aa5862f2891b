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

/** From the start: a searched album opens its page with its tracks; saving it lists it in the Libreria. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class AlbumSaveTest {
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
    fun searchedAlbumIsSavedToLibrary() {
        root = AppStart.launch()
        see("Accedi a Sonora")
        AppStart.signIn(root)
        see("Classifiche")
        see("Cerca", tap = true)
        see("Hip Hop")
        Screen.settle(root, 1000)
        assertTrue(Screen.type(root, "", "Lumen"))
        see("Sotto Zero")
        see("Vetri Colorati", tap = true)
        // The album page lists its four tracks.
        see("2023-04-14 · 4 brani · 13 min")
        see("Carta Velina")
        see("Ultimo Tram")
        see("Salva album nella Libreria", tap = true)
        see("Rimuovi album dalla Libreria")
        see("Libreria", tap = true)
        see("Album salvati")
        see("Vetri Colorati")
    }
}
