package sonora

import android.os.Looper
import com.example.spotifyclone.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sonora.launcher.Launcher
import sonora.launcher.Screen
import sonora.settings.SettingsStandIns
import sonora.stubs.StandIns
import java.time.Duration

/** Playback from the start: a tapped chart track streams from the backend stand-in, plays, and the mini player shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class PlaybackStartTest {
    private lateinit var stubs: StandIns

    @Before
    fun start() {
        sonora.stubs.AndroidKeyStoreStandIn.install()
        stubs = SettingsStandIns.start()
    }

    @After
    fun stop() = SettingsStandIns.stop(stubs)

    private fun until(root: android.view.View, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Screen.layout(root)
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun tappedTrackPlays() {
        Launcher.hostDevice(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // Signed in here unless an earlier test of this JVM left the account signed in.
        assertTrue(Screen.texts(root).toString(), until(root) { Screen.texts(root).any { "Accedi a Sonora" in it || "Luce di Marzo" in it } })
        if (Screen.texts(root).any { "Accedi a Sonora" in it }) {
            Screen.type(root, "Email o username", "giulia")
            Screen.type(root, "Password", "ascolta123")
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Screen.layout(root) }
            assertTrue(Screen.tap(root, "Accedi#2"))
        }
        assertTrue(until(root) { Screen.texts(root).any { "Luce di Marzo" in it } })

        assertTrue(Screen.tap(root, "Luce di Marzo"))
        val vm = activity.viewModel
        // The stream resolved from the backend stand-in went to the player, which was told to play.
        assertTrue(vm.errorMessage.value.toString(), until(root) { vm.isLocalPlaybackStarted })
        // The mini player shows the current track, with its like button.
        assertTrue(Screen.texts(root).toString(), until(root) { Screen.texts(root).any { "Aggiungi ai preferiti" in it } })
    }
}
