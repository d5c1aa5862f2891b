package sonora

import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.PacedAudioTrack
import sonora.launcher.Screen

/** Lyrics from the start: the playing track's lyrics from the stand-in, the compact view's line following the position, offset and font size kept. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class])
class LyricsStartTest {
    @get:Rule val standIns = StandInsRule()

    private fun clickables(root: android.view.View) = Screen.nodes(root).filter { SemanticsActions.OnClick in it.config }

    /** The lyrics header's icon buttons, left to right: close, compact view, font size, offset, select. */
    private fun header(root: android.view.View) = clickables(root).filter { it.boundsInRoot.bottom < 200f && Screen.texts(it).isEmpty() }.sortedBy { it.boundsInRoot.left }

    @Test
    fun lyricsFollowPositionAndKeepOffsetAndFontSize() {
        val activity = AppStart.play()
        val root = activity.window.decorView
        val vm = activity.viewModel
        AppStart.openPlayer(root)
        assertTrue(Screen.tap(root, "Testo"))
        // The player shows the first lines too: the lyrics screen is up once the player is gone.
        assertTrue(Screen.until(root) { "Chiudi Player" !in Screen.texts(root) } && Screen.waitFor(root, "Apro le finestre"))

        // The compact view shows the current line in its card (the one line that takes no tap).
        Screen.click(header(root)[1])
        vm.seekTo(16_000L)
        assertTrue(Screen.texts(root).toString(), Screen.until(root) {
            Screen.nodes(root).any { "le strade sono nuove e io non le conosco" in Screen.labels(it) && SemanticsActions.OnClick !in it.config }
        })

        // Offset +500 ms and the next font size, both stored.
        Screen.click(header(root)[3])
        assertTrue(Screen.waitFor(root, "0 ms"))
        val label = Screen.nodes(root).first { "0 ms" in Screen.labels(it) }.boundsInRoot
        // The "+" button: the nearest control right of the label, on its line.
        Screen.click(clickables(root).filter { it.boundsInRoot.left >= label.right && it.boundsInRoot.top < label.center.y && it.boundsInRoot.bottom > label.center.y }.minBy { it.boundsInRoot.left })
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "500 ms"))
        Screen.click(header(root)[2])
        Screen.settle(root, 300)
        val prefs = activity.getSharedPreferences("spotify_clone_prefs", 0)
        assertEquals(500L, prefs.getLong("lyrics_offset_${vm.currentTrack.value!!.id}", 0L))
        assertEquals(1, prefs.getInt("lyrics_font_scale", 0))

        // Closed and opened again, the track's offset is read back.
        Screen.click(header(root)[0])
        assertTrue(Screen.waitFor(root, "Chiudi Player"))
        assertTrue(Screen.tap(root, "Testo"))
        assertTrue(Screen.until(root) { "Chiudi Player" !in Screen.texts(root) } && Screen.waitFor(root, "Apro le finestre"))
        Screen.click(header(root)[3])
        assertTrue(Screen.waitFor(root, "500 ms"))
    }
}
