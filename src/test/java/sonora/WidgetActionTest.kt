package sonora

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.example.spotifyclone.MainActivity
import org.junit.After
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

/** The widget's play/pause button from the start: its broadcast reaches the playback service through the widget's receiver. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class])
class WidgetActionTest {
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

    @Test
    fun widgetButtonsReachTheService() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        Launcher.hostDevice(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(Screen.waitFor(root, "Accedi a Sonora"))
        AppStart.signIn(root)
        assertTrue(Screen.waitFor(root, "Luce di Marzo"))
        assertTrue(Screen.tap(root, "Luce di Marzo"))
        val vm = activity.viewModel
        assertTrue(until(root) { vm.player?.isPlaying == true })
        // The intents the widget's buttons hold (WidgetUpdater.actionIntent).
        fun widget(action: String) = app.sendBroadcast(Intent("com.sonoramusic.player.widget.$action").setClassName(app, "com.example.spotifyclone.widget.SonoraWidgetActionReceiver"))
        widget("ACTION_PLAY_PAUSE")
        assertTrue(until(root) { vm.player?.isPlaying == false })
        widget("ACTION_PLAY_PAUSE")
        assertTrue(until(root) { vm.player?.isPlaying == true })
    }
}
