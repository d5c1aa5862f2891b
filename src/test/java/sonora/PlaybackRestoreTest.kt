package sonora

import app.viewmodel.MainViewModel
import com.example.spotifyclone.playback.MusicPlaybackService
import com.example.spotifyclone.playback.RecentTracksLauncherCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.PacedAudioTrack
import sonora.launcher.Screen

/** Playback state across a restart: paused at 0:30, the service's saved queue (`sonora_playback_state`) resumes that track there, and the view model restores it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class])
class PlaybackRestoreTest {
    @get:Rule val standIns = StandInsRule()

    @Test
    fun pausedTrackResumesAfterRestart() {
        val activity = AppStart.play()
        val app = activity.application
        val root = activity.window.decorView
        val vm = activity.viewModel
        vm.seekTo(30_000L)
        Screen.settle(root, 300)
        vm.togglePlayPause()
        val prefs = app.getSharedPreferences("sonora_playback_state", 0)
        val track = vm.currentTrack.value!!
        // The pause's quick save is followed by one with the title (RefreshAfterDelayCoroutine).
        assertTrue(Screen.until(root) { vm.player?.isPlaying == false && prefs.getString("last_queue_v1", null)?.let { it.contains(track.id) && it.contains(track.title) } == true })

        // A new service (the app restarted; left uncreated, as the old one's session keeps its id in this process) answers playback resumption with the saved queue.
        val service = Robolectric.buildService(MusicPlaybackService::class.java).get()
        val resumed = runBlocking { RecentTracksLauncherCoroutine(service, false).invoke() }
        assertEquals(vm.currentTrack.value!!.id, resumed.mediaItems[resumed.startIndex].mediaId)
        assertTrue("${resumed.startPositionMs}", resumed.startPositionMs in 30_000L..31_000L)

        // A restarted view model (initPlayback) shows the saved track; play starts it at 0:30 on an empty player (TrackSourceLoader).
        val restarted = MainViewModel().apply { initialize(app); initPlayback() }
        assertEquals(track.title, restarted.currentTrack.value?.title)
        vm.playerListener = null
        restarted.player!!.clearMediaItems()
        restarted.togglePlayPause()
        assertTrue(Screen.until(root) { restarted.player!!.isPlaying && restarted.player!!.currentMediaItem?.mediaId == track.id })
        assertTrue("${restarted.player!!.currentPosition}", restarted.player!!.currentPosition >= 30_000L)
    }
}
