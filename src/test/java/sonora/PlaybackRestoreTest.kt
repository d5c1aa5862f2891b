package sonora

import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.example.spotifyclone.MainActivity
import com.example.spotifyclone.playback.MusicPlaybackService
import com.example.spotifyclone.playback.RecentTracksLauncherCoroutine
import kotlinx.coroutines.runBlocking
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

/** Playback state across a restart: paused at 0:30, the service's saved queue (`sonora_playback_state`) resumes that track there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class])
class PlaybackRestoreTest {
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
    fun pausedTrackResumesAfterRestart() {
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
        vm.seekTo(30_000L)
        Screen.settle(root, 300)
        vm.togglePlayPause()
        val prefs = app.getSharedPreferences("sonora_playback_state", 0)
        assertTrue(until(root) { vm.player?.isPlaying == false && prefs.getString("last_queue_v1", null)?.contains(vm.currentTrack.value!!.id) == true })

        // A new service (the app restarted; left uncreated, as the old one's session keeps its id in this process) answers playback resumption with the saved queue.
        val service = Robolectric.buildService(MusicPlaybackService::class.java).get()
        val resumed = runBlocking { RecentTracksLauncherCoroutine(service, false).invoke() }
        assertEquals(vm.currentTrack.value!!.id, resumed.mediaItems[resumed.startIndex].mediaId)
        assertTrue("${resumed.startPositionMs}", resumed.startPositionMs in 30_000L..31_000L)
    }
}
