package sonora

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.PacedAudioTrack
import sonora.launcher.Screen

/** Playback from the start: a tapped chart track streams from the backend stand-in and plays, its position moving, its session and play event reaching the backend; pause stops it there. */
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
        // Once a track has played, the home feed shows its "Ascoltati di recente" row (RecommendationsSection).
        assertTrue(Screen.waitFor(root, "Ascoltati di recente"))
        // The backend stand-in holds the playback session's start for the track.
        val b = standIns.stubs.backendState
        val id = vm.currentTrack.value!!.id
        assertTrue(Screen.until(root) { synchronized(b) { b.catalogueApi.activity(b.accounts.byName("giulia")!!.id)?.run { listening && trackId == id } == true } })
        // The mini player's menu (its last button) sets a five-minute sleep timer, let pass at the end.
        val card = Screen.nodes(root).last { SemanticsActions.OnClick in it.config && "Luce di Marzo" in Screen.texts(it) }
        fun inside(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap { listOf(it) + inside(it) }
        Screen.click(inside(card).last { SemanticsActions.OnClick in it.config })
        assertTrue(Screen.waitFor(root, "Timer di spegnimento") && Screen.tap(root, "Timer di spegnimento"))
        assertTrue(Screen.waitFor(root, "5 minuti") && Screen.tap(root, "5 minuti"))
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
        // The seek bar (its range semantics) moves the paused track to its first minute.
        Screen.nodes(root).first { SemanticsActions.SetProgress in it.config }.config[SemanticsActions.SetProgress].action?.invoke(60_000f)
        assertTrue(Screen.until(root) { "1:00 / 3:23" in Screen.texts(root) && player.currentPosition == 60_000L })
        // Next plays the chart's following track; the queue shows what comes after it.
        assertTrue(Screen.tap(root, "Successivo"))
        assertTrue(Screen.until(root) { vm.currentTrack.value?.title == "Periferia Blu" && vm.player?.isPlaying == true })
        // The track change sent the first track's play event.
        assertTrue(Screen.until(root) { synchronized(b) { b.catalogueApi.playerEvents.any { it["track_id"] == id && it["event_type"] == "play" } } })
        // Shuffle and repeat from the player's own buttons: the queue after the track is shuffled, repeat goes to the whole queue.
        assertTrue(Screen.tap(root, "Riproduzione casuale") && Screen.tap(root, "Ripeti"))
        assertTrue(Screen.waitFor(root, "Ripeti coda") && vm.shuffleEnabled.value)
        // Repeat one (the second tap): the track that ends starts again and plays on.
        assertTrue(Screen.tap(root, "Ripeti coda") && Screen.waitFor(root, "Ripeti brano"))
        val repeated = vm.currentTrack.value!!
        Screen.nodes(root).first { SemanticsActions.SetProgress in it.config }.config[SemanticsActions.SetProgress].action?.invoke(repeated.durationSeconds * 1000f - 1500f)
        assertTrue(Screen.until(root) { (vm.player?.currentPosition ?: 0L) in 1L..5_000L })
        Screen.settle(root, 1500)
        assertTrue("${vm.player?.isPlaying} ${vm.currentTrack.value?.title}", vm.player?.isPlaying == true && vm.currentTrack.value?.id == repeated.id)
        assertTrue(Screen.tap(root, "Coda"))
        assertTrue(Screen.waitFor(root, "Prossimi brani"))
        // The sleep timer's five minutes, let pass on the host's clock, pause playback.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(301))
        assertTrue(Screen.until(root) { vm.player?.playWhenReady == false })
    }
}
