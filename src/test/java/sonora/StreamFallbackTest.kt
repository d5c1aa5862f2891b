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

/** Stream resolution from the start: with the backend's stream route down a chart track plays through the fallback; a track found nowhere gets the code's own error. */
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
        assertTrue(uri, !uri.startsWith(standIns.stubs.backend))

        val ghost = Track(id = "ghost_1", title = "Brano Fantasma", artist = "Nessuno Affatto")
        vm.playTrack(ghost, listOf(ghost))
        assertTrue(Screen.until(root) { vm.errorMessage.value != null })
        assertEquals("Brano Fantasma: brano completo non disponibile al momento. Riprova tra poco.", vm.errorMessage.value)
    }
}
