package sonora

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.PacedAudioTrack
import sonora.launcher.Screen

/** The widget's buttons from the start: their broadcasts reach the playback service through the widget's receiver; next and previous move the app's queue, and the widget shows the track. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class])
class WidgetActionTest {
    @get:Rule val standIns = StandInsRule()

    @Test
    fun widgetButtonsReachTheService() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = AppStart.play()
        val root = activity.window.decorView
        val vm = activity.viewModel
        // The intents the widget's buttons hold (WidgetUpdater.actionIntent).
        fun widget(action: String) = app.sendBroadcast(Intent("com.sonoramusic.player.widget.$action").setClassName(app, "com.example.spotifyclone.widget.SonoraWidgetActionReceiver"))
        widget("ACTION_PLAY_PAUSE")
        assertTrue(Screen.until(root) { vm.player?.isPlaying == false })
        widget("ACTION_PLAY_PAUSE")
        assertTrue(Screen.until(root) { vm.player?.isPlaying == true })
        // Next and previous move the app's queue: the chart's following track, then back.
        widget("ACTION_NEXT")
        assertTrue(Screen.until(root) { vm.currentTrack.value?.title == "Periferia Blu" && vm.player?.isPlaying == true })
        // The widget follows the track and its play state.
        assertTrue(Screen.until(root) { com.example.spotifyclone.widget.SonoraWidgetProvider.currentTrack?.title == "Periferia Blu" && com.example.spotifyclone.widget.SonoraWidgetProvider.isPlaying })
        widget("ACTION_PREV")
        assertTrue(Screen.until(root) { vm.currentTrack.value?.title == "Luce di Marzo" && vm.player?.isPlaying == true })
    }
}
