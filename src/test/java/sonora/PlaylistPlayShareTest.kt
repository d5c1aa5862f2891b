/*
 * Signs in, opens the home's "Daily Mix 1" playlist and plays one of its tracks. It then shares
 * that track from its row menu and checks the share: a chooser intent that wraps a SEND intent
 * whose text is "title - artist". Each step waits for its text before acting, and the helper see
 * always checks the text once before a separate tapping call.
 */
package sonora

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import com.example.spotifyclone.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sonora.launcher.Launcher
import sonora.launcher.PacedAudioTrack
import sonora.launcher.Screen

/** From the start: a home mix opens its playlist page; a tapped track plays; its "Condividi brano" sends "title - artist". */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class])
class PlaylistPlayShareTest {
    /**
     * The rule is built only with the listed service names.
     */
    @get:Rule val standIns = StandInsRule(StandInsRule.only("cdn", "deezer", "itunes", "piped", "invidious", "audius"))
    private lateinit var root: android.view.View

    private fun see(text: String, tap: Boolean = false) {
        // The first call, with after = 500, only checks the text, so every tap is preceded by this
        // check.
        Screen.see(root, text, after = 500)
        if (tap) Screen.see(root, text, tap = true)
    }

    @Test
    fun mixTrackPlaysAndShares() {
        // Runs before the activity is built.
        Launcher.hostDevice(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.window.decorView
        AppStart.signedIn(root, "Daily Mix 1")
        see("Daily Mix 1", tap = true)
        see("25 brani")
        see("Periferia Blu", tap = true)
        val vm = activity.viewModel
        // The result of until is not asserted; the two assertions below check the same conditions.
        Screen.until(root) { vm.currentTrack.value?.title == "Periferia Blu" && vm.player?.playWhenReady == true }
        assertEquals("Periferia Blu", vm.currentTrack.value?.title)
        assertTrue(vm.player?.playWhenReady == true)
        // The third row's menu (Cemento, Luce di Marzo, Periferia Blu) shares the track.
        val menus = Screen.nodes(root).filter { n ->
            SemanticsActions.OnClick in n.config && (Screen.labels(n) + n.children.flatMap(Screen::labels)) == listOf("Opzioni")
        }
        menus[2].config[SemanticsActions.OnClick].action?.invoke()
        see("Condividi brano", tap = true)
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // !! fails the test if the chooser carries no wrapped intent.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Periferia Blu - Rovo Kaan", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
