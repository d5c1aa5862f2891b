package sonora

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

/** Playback from the start: a tapped chart track streams from the backend stand-in and plays, its position moving; pause stops it there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class])
class PlaybackStartTest {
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

    /** Every base URL on its stand-in, as the launcher sets them (the stream's fallbacks among them). */
    private fun urls() = mapOf(
        "sonora.deezer.url" to stubs.deezer, "sonora.itunes.url" to stubs.itunes, "sonora.piped.url" to stubs.piped,
        "sonora.invidious.url" to stubs.invidious, "sonora.audius.url" to stubs.audius, "sonora.cdn.url" to stubs.cdn,
    )

    private fun until(root: android.view.View, done: () -> Boolean): Boolean {
        repeat(200) { if (done()) return true; Screen.settle(root, 100) }
        return done()
    }

    @Test
    fun tappedTrackPlaysAndPauses() {
        Launcher.hostDevice(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(Screen.waitFor(root, "Accedi a Sonora"))
        AppStart.signIn(root)
        assertTrue(Screen.waitFor(root, "Luce di Marzo"))
        assertTrue(Screen.tap(root, "Luce di Marzo"))
        val vm = activity.viewModel
        assertTrue(vm.errorMessage.value.toString(), until(root) { vm.player?.isPlaying == true })
        val player = vm.player!!
        val first = player.currentPosition
        assertTrue(until(root) { player.currentPosition > first + 500 })
        vm.togglePlayPause()
        Screen.settle(root, 300)
        val paused = player.currentPosition
        Screen.settle(root, 1000)
        assertTrue("player ${player.isPlaying} vm ${vm.isPlaying.value} same ${vm.player === player} items ${player.mediaItemCount} state ${player.playbackState} pwr ${player.playWhenReady}", !player.isPlaying && !vm.isPlaying.value)
        assertEquals(paused, player.currentPosition)
        AppStart.openPlayer(root, "Luce di Marzo")
        // Title, artist, and the paused position against the track's length.
        val shown = "%d:%02d / 3:23".format(paused / 60_000, paused / 1000 % 60)
        assertTrue(Screen.texts(root).toString(), until(root) { Screen.texts(root).let { "Lumen Vale" in it && shown in it } })
        // Next plays the chart's following track; the queue shows what comes after it.
        assertTrue(Screen.tap(root, "Successivo"))
        assertTrue(until(root) { vm.currentTrack.value?.title == "Periferia Blu" && vm.player?.isPlaying == true })
        // Shuffle and repeat from the player's own buttons: the queue after the track is shuffled, repeat goes to the whole queue.
        assertTrue(Screen.tap(root, "Riproduzione casuale") && Screen.tap(root, "Ripeti"))
        assertTrue(Screen.waitFor(root, "Ripeti coda") && vm.shuffleEnabled.value)
        assertTrue(Screen.tap(root, "Coda"))
        assertTrue(Screen.waitFor(root, "Prossimi brani"))
        // A one-minute sleep timer, its minute let pass on the host's clock, pauses playback.
        vm.startSleepTimer(1)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(61))
        assertTrue(until(root) { vm.player?.playWhenReady == false })
    }
}
