package sonora

import com.example.spotifyclone.model.Track
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.PacedAudioTrack
import sonora.launcher.Screen
import org.junit.Rule

/** Stream resolution from the start: with the backend's stream route down a chart track plays through the fallback; a track found nowhere gets the code's own error; a late resolution does not replace a newer track. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class])
class StreamFallbackTest {
    @get:Rule val standIns = StandInsRule()

    @Test
    fun fallbackPlaysAndMissingTrackFails() {
        standIns.stubs.backendState.catalogueApi.streamDown = true
        val activity = AppStart.play()
        val root = activity.window.decorView
        val vm = activity.viewModel
        val uri = vm.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertTrue(uri, uri.startsWith(standIns.stubs.piped))
        // A chart track past the two the home warms up resolves late (the stream route answers after 6 s, the fallback waits 3.5 s); meanwhile the first, its URL cached, is played again: the late one does not replace it.
        val first = vm.currentTrack.value!!
        vm.playTrack(vm.queue.value.drop(2).first { it.id != first.id })
        assertTrue(Screen.until(root) { vm.loadingStatus.value != null })
        val late = vm.playbackJob!!
        vm.playTrack(first)
        assertTrue(Screen.until(root) { late.isCompleted && vm.player?.currentMediaItem?.mediaId == first.id && vm.player?.isPlaying == true })
        Screen.settle(root, 1000)
        assertEquals(first.id, vm.player!!.currentMediaItem!!.mediaId)
        assertEquals(first.id, vm.currentTrack.value!!.id)

        val ghost = Track(id = "ghost_1", title = "Brano Fantasma", artist = "Nessuno Affatto")
        vm.playTrack(ghost, listOf(ghost))
        assertTrue(Screen.until(root) { vm.errorMessage.value != null })
        assertEquals("Brano Fantasma: brano completo non disponibile al momento. Riprova tra poco.", vm.errorMessage.value)
    }
}
