package sonora

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import sonora.launcher.Launcher
import sonora.launcher.PacedAudioTrack
import sonora.launcher.Screen

/** Lyrics from the start: selected lines go out as an image card through the FileProvider; a track with no lyrics gets the screen's empty state. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class])
class LyricsShareTest {
    @get:Rule
    val standIns = StandInsRule()
    private lateinit var root: android.view.View

    private fun until(what: String, ok: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!ok() && System.currentTimeMillis() < end) Screen.settle(root, 100)
        assertTrue("$what; on screen ${Screen.texts(root)}", ok())
    }

    private fun icons(view: android.view.View) = Screen.nodes(view).filter { SemanticsActions.OnClick in it.config && Screen.texts(it).isEmpty() }

    /** The lyrics header's icon buttons, left to right: close, compact view, font size, offset, select, then share. */
    private fun header() = icons(root).filter { it.boundsInRoot.bottom < 200f }.sortedBy { it.boundsInRoot.left }

    @Test
    fun selectedLinesShareAsImageAndNoLyricsShowsEmptyState() {
        val app = RuntimeEnvironment.getApplication()
        // A device's fingerprint, as the launcher gives it (Launcher.run).
        org.robolectric.shadows.ShadowBuild.setFingerprint("sonora/launcher")
        val activity = AppStart.play()
        root = activity.window.decorView
        val vm = activity.viewModel
        AppStart.openPlayer(root)
        until("player") { Screen.tap(root, "Testo") }
        // The player shows the first lines too: the lyrics screen is up once the player is gone.
        until("lyrics") { Screen.texts(root).let { "Chiudi Player" !in it && "Apro le finestre, entra luce di marzo" in it } }

        // Select a line, share it, and share the card from the sheet.
        val line = "Apro le finestre, entra luce di marzo"
        fun left() = Screen.nodes(root).first { line in Screen.labels(it) }.boundsInRoot.left
        val before = left()
        // In selection mode each line gets its check box on the left. The screen's first frame
        // resets the mode (the lyrics were loaded with the track), so a tap before it is undone.
        until("selection mode") { left() > before + 40 || run { Screen.click(header().last()); Screen.settle(root, 2000); false } }
        assertTrue(Screen.tap(root, line))
        until("share button") { header().size == 6 }
        Screen.click(header().last())
        until("share sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The sheet's frame drawn as a device draws it: the card's layer is recorded.
        Screen.draw(sheet)
        Screen.click(icons(sheet).first())
        var chooser: Intent? = null
        until("chooser") { chooser = chooser ?: shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.sonoramusic.player.fileprovider", uri.authority)
        val card = java.io.File(app.cacheDir, "lyrics_share").listFiles()!!.single()
        assertEquals("/cache/lyrics_share/${card.name}", uri.path)
        assertEquals("PNG", String(card.readBytes(), 1, 3, Charsets.US_ASCII))

        // The next track has no lyrics on the stand-in: the placeholder with its title and reload.
        vm.skipToNext()
        until("next track") { vm.currentTrack.value?.title == "Periferia Blu" }
        until("lyrics answered") { vm.lyricsFlow.value.let { it.trackId == vm.currentTrack.value?.id && !it.isLoading } }
        until("empty state") { Screen.texts(root).containsAll(listOf("♪", "Periferia Blu", "\u21bb")) }
    }
}
