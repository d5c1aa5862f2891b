package sonora

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.core.app.ApplicationProvider
import com.example.spotifyclone.MainActivity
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

/** Lyrics from the start: the playing track's lyrics from the stand-in, the compact view's line following the position, offset and font size kept. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class])
class LyricsStartTest {
    private lateinit var stubs: StandIns

    @Before
    fun start() {
        sonora.stubs.AndroidKeyStoreStandIn.install()
        stubs = SettingsStandIns.start()
        System.setProperty("sonora.cdn.url", stubs.cdn)
    }

    @After
    fun stop() {
        System.clearProperty("sonora.cdn.url")
        SettingsStandIns.stop(stubs)
    }

    private fun until(root: android.view.View, done: () -> Boolean): Boolean {
        repeat(150) { if (done()) return true; Screen.settle(root, 100) }
        return done()
    }

    private fun shown(n: SemanticsNode): List<String> = Screen.labels(n) + n.children.flatMap(::shown)
    private fun clickables(root: android.view.View) = Screen.nodes(root).filter { SemanticsActions.OnClick in it.config }
    private fun click(n: SemanticsNode) = n.config[SemanticsActions.OnClick].action?.invoke()

    /** The lyrics header's icon buttons, left to right: close, compact view, font size, offset, select. */
    private fun header(root: android.view.View) = clickables(root).filter { it.boundsInRoot.bottom < 200f && shown(it).isEmpty() }.sortedBy { it.boundsInRoot.left }

    @Test
    fun lyricsFollowPositionAndKeepOffsetAndFontSize() {
        Launcher.hostDevice(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(Screen.waitFor(root, "Accedi a Sonora"))
        AppStart.signIn(root)
        assertTrue(Screen.waitFor(root, "Luce di Marzo"))
        assertTrue(Screen.tap(root, "Luce di Marzo"))
        val vm = activity.viewModel
        assertTrue(until(root) { vm.player?.isPlaying == true })
        click(clickables(root).last { "Luce di Marzo" in shown(it) })
        assertTrue(Screen.waitFor(root, "Chiudi Player"))
        assertTrue(Screen.tap(root, "Testo"))
        assertTrue(Screen.waitFor(root, "Apro le finestre"))

        // The compact view shows the current line in its card (the one line that takes no tap).
        click(header(root)[1])
        vm.seekTo(16_000L)
        assertTrue(Screen.texts(root).toString(), until(root) {
            Screen.nodes(root).any { "le strade sono nuove e io non le conosco" in Screen.labels(it) && SemanticsActions.OnClick !in it.config }
        })

        // Offset +500 ms and the next font size, both stored.
        click(header(root)[3])
        assertTrue(Screen.waitFor(root, "0 ms"))
        val label = Screen.nodes(root).first { "0 ms" in Screen.labels(it) }.boundsInRoot
        click(clickables(root).first { it.boundsInRoot.left >= label.right && it.boundsInRoot.top < label.bottom && it.boundsInRoot.bottom > label.top })
        assertTrue(Screen.waitFor(root, "500 ms"))
        click(header(root)[2])
        Screen.settle(root, 300)
        val prefs = activity.getSharedPreferences("spotify_clone_prefs", 0)
        assertEquals(500L, prefs.getLong("lyrics_offset_${vm.currentTrack.value!!.id}", 0L))
        assertEquals(1, prefs.getInt("lyrics_font_scale", 0))

        // Closed and opened again, the track's offset is read back.
        click(header(root)[0])
        assertTrue(Screen.waitFor(root, "Chiudi Player"))
        assertTrue(Screen.tap(root, "Testo"))
        assertTrue(Screen.waitFor(root, "Apro le finestre"))
        click(header(root)[3])
        assertTrue(Screen.waitFor(root, "500 ms"))
    }
}
