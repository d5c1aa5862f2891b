package sonora

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.PacedAudioTrack
import sonora.launcher.Screen

/** Playback from the start: a tapped chart track streams from the backend stand-in and plays, its position moving; pause stops it there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class])
class PlaybackStartTest {
    @get:Rule val standIns = StandInsRule()

    @Test
    fun tappedTrackPlaysAndPauses() {
        val activity = AppStart.play()
        val root = activity.window.decorView
        val vm = activity.viewModel
        val player = vm.player!!
        val first = player.currentPosition
        assertTrue(Screen.until(root) { player.currentPosition > first + 500 })
        vm.togglePlayPause()
        Screen.settle(root, 300)
        val paused = player.currentPosition
        Screen.settle(root, 1000)
        assertTrue("player ${player.isPlaying} vm ${vm.isPlaying.value} same ${vm.player === player} items ${player.mediaItemCount} state ${player.playbackState} pwr ${player.playWhenReady}", !player.isPlaying && !vm.isPlaying.value)
        assertEquals(paused, player.currentPosition)
        // The mini player (the last control showing the title) opens the player screen.
        AppStart.openPlayer(root)
        // Title, artist, and the paused position against the track's length.
        val shown = "%d:%02d / 3:23".format(paused / 60_000, paused / 1000 % 60)
        assertTrue(Screen.texts(root).toString(), Screen.until(root) { Screen.texts(root).let { "Lumen Vale" in it && shown in it } })
        // Next plays the chart's following track; the queue shows what comes after it.
        assertTrue(Screen.tap(root, "Successivo"))
        assertTrue(Screen.until(root) { vm.currentTrack.value?.title == "Periferia Blu" && vm.player?.isPlaying == true })
        // Shuffle and repeat from the player's own buttons: the queue after the track is shuffled, repeat goes to the whole queue.
        assertTrue(Screen.tap(root, "Riproduzione casuale") && Screen.tap(root, "Ripeti"))
        assertTrue(Screen.waitFor(root, "Ripeti coda") && vm.shuffleEnabled.value)
        assertTrue(Screen.tap(root, "Coda"))
        assertTrue(Screen.waitFor(root, "Prossimi brani"))
        // A one-minute sleep timer, its minute let pass on the host's clock, pauses playback.
        vm.startSleepTimer(1)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(61))
        assertTrue(Screen.until(root) { vm.player?.playWhenReady == false })
    }
}
