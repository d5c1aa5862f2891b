package sonora

import androidx.test.core.app.ApplicationProvider
import com.example.spotifyclone.MainActivity
import com.example.spotifyclone.model.Track
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.Launcher
import sonora.launcher.PacedAudioTrack
import sonora.launcher.Screen
import sonora.settings.SettingsStandIns
import sonora.stubs.StandIns

/** Stream resolution from the start: with the backend's stream route down a chart track plays through the fallback; a track found nowhere gets the code's own error. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class])
class StreamFallbackTest {
    private lateinit var stubs: StandIns

    @Before
    fun start() {
        sonora.stubs.AndroidKeyStoreStandIn.install()
        stubs = SettingsStandIns.start()
        urls().forEach { (k, v) -> System.setProperty(k, v) }
    }

    @After
    fun stop() {
        urls().keys.forEach(System::clearProperty)
        SettingsStandIns.stop(stubs)
    }

    private fun urls() = mapOf(
        "sonora.deezer.url" to stubs.deezer, "sonora.itunes.url" to stubs.itunes, "sonora.piped.url" to stubs.piped,
        "sonora.invidious.url" to stubs.invidious, "sonora.audius.url" to stubs.audius, "sonora.cdn.url" to stubs.cdn,
    )

    private fun until(root: android.view.View, done: () -> Boolean): Boolean {
        repeat(200) { if (done()) return true; Screen.settle(root, 100) }
        return done()
    }

    @Test
    fun fallbackPlaysAndMissingTrackFails() {
        Launcher.hostDevice(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(Screen.waitFor(root, "Accedi a Sonora"))
        AppStart.signIn(root)
        assertTrue(Screen.waitFor(root, "Luce di Marzo"))
        stubs.backendState.catalogueApi.streamDown = true
        assertTrue(Screen.tap(root, "Luce di Marzo"))
        val vm = activity.viewModel
        assertTrue(vm.errorMessage.value.toString(), until(root) { vm.player?.isPlaying == true })
        val uri = vm.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertTrue(uri, !uri.startsWith(stubs.backend))

        val ghost = Track(id = "ghost_1", title = "Brano Fantasma", artist = "Nessuno Affatto")
        vm.playTrack(ghost, listOf(ghost))
        assertTrue(until(root) { vm.errorMessage.value != null })
        assertEquals("Brano Fantasma: brano completo non disponibile al momento. Riprova tra poco.", vm.errorMessage.value)
    }
}
