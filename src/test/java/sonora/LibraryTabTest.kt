package sonora

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sonora.launcher.Screen
import sonora.settings.SettingsStandIns
import sonora.stubs.StandIns

/** The library tab from the start: a new playlist is listed there, and a track liked in the player counts among the liked songs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class LibraryTabTest {
    private lateinit var stubs: StandIns
    private lateinit var root: android.view.View

    @Before
    fun start() {
        sonora.stubs.AndroidKeyStoreStandIn.install()
        stubs = SettingsStandIns.start()
        // The home feed's covers and charts come from the stand-ins too, as the launcher sets them.
        urls().forEach { (k, v) -> System.setProperty(k, v) }
    }

    @After
    fun stop() {
        urls().keys.forEach(System::clearProperty)
        SettingsStandIns.stop(stubs)
    }

    private fun urls() = mapOf("sonora.deezer.url" to stubs.deezer, "sonora.itunes.url" to stubs.itunes, "sonora.cdn.url" to stubs.cdn)

    private fun settle(ms: Long) = Screen.settle(root, ms)

    /** Waits until [text] shows, then taps it (when [tap]). */
    private fun see(text: String, tap: Boolean = false) {
        val end = System.currentTimeMillis() + 20_000
        while (Screen.texts(root).none { text == it } && System.currentTimeMillis() < end) settle(100)
        assertTrue("$text not in ${Screen.texts(root)}", text in Screen.texts(root) && (!tap || Screen.tap(root, text)))
        settle(300)
    }

    @Test
    fun createPlaylistAndLikeTrack() {
        root = AppStart.launch()
        see("Email o username")
        AppStart.signIn(root)
        see("Classifiche")
        settle(3000)

        see("Libreria", tap = true)
        see("Nuova playlist", tap = true)
        see("Crea nuova playlist")
        // With no name the form's "Crea" is off.
        assertFalse(Screen.tap(root, "Crea"))
        assertTrue(Screen.type(root, "Nome playlist", "Rock in viaggio"))
        settle(300)
        see("Crea", tap = true)
        see("Rock in viaggio")
        val liked = likedCount()

        see("Home", tap = true)
        see("Periferia Blu", tap = true)
        see("In evidenza", tap = true)
        see("Aggiungi ai preferiti", tap = true)
        see("Libreria", tap = true)
        see("Brani preferiti")
        assertNotEquals(liked, likedCount())

        // Its tile lists the liked track: a row with a filled heart beside the mini player's.
        see("Brani preferiti", tap = true)
        val shown = { Screen.texts(root).count { it == "Rimuovi dai preferiti" } == 2 && "Brani preferiti" !in Screen.texts(root) }
        val end = System.currentTimeMillis() + 20_000
        while (!shown() && System.currentTimeMillis() < end) settle(100)
        assertTrue("no liked row in ${Screen.texts(root)}", shown())
    }

    /** The liked-songs tile's count ("N brani"). */
    private fun likedCount() = Screen.texts(root).let { it[it.indexOf("Brani preferiti") + 1] }
}
