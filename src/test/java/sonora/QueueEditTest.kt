package sonora

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.PacedAudioTrack
import sonora.launcher.Screen

/** The queue screen from the start: the home feed's add button queues a track, a row's menu removes it, its handle drags it down, and an emptied queue is continued by the radio. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class])
class QueueEditTest {
    @get:Rule val standIns = StandInsRule()

    /** The queue row's title [title] (the first below the queue's heading; the home screen lies beneath). */
    private fun row(root: android.view.View, title: String): androidx.compose.ui.geometry.Rect {
        val heading = Screen.nodes(root).first { Screen.labels(it).any { l -> l.startsWith("Prossimi brani") } }.boundsInRoot.bottom
        return Screen.nodes(root).filter { title in Screen.labels(it) && it.boundsInRoot.top > heading }.minBy { it.boundsInRoot.top }.boundsInRoot
    }

    private fun touch(root: android.view.View, action: Int, x: Float, y: Float, down: Long) {
        val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
        e.source = android.view.InputDevice.SOURCE_TOUCHSCREEN
        root.dispatchTouchEvent(e)
        e.recycle()
        Screen.settle(root, 40)
    }

    @Test
    fun queueRemovesReordersAndRadioContinues() {
        val activity = AppStart.play()
        val root = activity.window.decorView
        val vm = activity.viewModel
        // A chart track's add button (below the charts' heading, not the playing track's card) queues it, confirmed by a snackbar (TrackActionHandler 0).
        val charts = Screen.nodes(root).filter { "Classifiche" in Screen.labels(it) }.maxOfOrNull { it.boundsInRoot.bottom } ?: 0f
        Screen.click(Screen.nodes(root).filter { SemanticsActions.OnClick in it.config && "Aggiungi alla coda" in Screen.texts(it) && it.boundsInRoot.top > charts }.minBy { it.boundsInRoot.width * it.boundsInRoot.height })
        assertTrue(Screen.waitFor(root, "Aggiunto alla coda: "))
        val added = Screen.texts(root).first { it.startsWith("Aggiunto alla coda: ") }.removePrefix("Aggiunto alla coda: ")
        assertEquals(added, vm.queue.value.last().title)
        assertTrue(Screen.until(root) { Screen.texts(root).none { it.startsWith("Aggiunto alla coda") } })
        AppStart.openPlayer(root)
        assertTrue(Screen.tap(root, "Coda"))
        assertTrue(Screen.waitFor(root, "Prossimi brani"))
        fun titles() = vm.queue.value.map { it.title }.dropWhile { it != "Luce di Marzo" }

        // Remove through the row's menu (its last unlabelled button).
        val vetri = row(root, "Vetri Colorati")
        Screen.click(Screen.nodes(root).filter { SemanticsActions.OnClick in it.config && Screen.texts(it).isEmpty() && it.boundsInRoot.center.y in vetri.top..vetri.bottom }.maxBy { it.boundsInRoot.left })
        assertTrue(Screen.waitFor(root, "Rimuovi"))
        assertTrue(Screen.tap(root, "Rimuovi"))
        assertTrue(Screen.until(root) { "Vetri Colorati" !in Screen.texts(root) })
        assertEquals(listOf("Luce di Marzo", "Periferia Blu", "Zona Rossa"), titles().take(3))

        // In selection mode each row has a handle before its title: Periferia Blu dragged below Zona Rossa.
        assertTrue(Screen.tap(root, "Seleziona"))
        Screen.settle(root, 300)
        val from = row(root, "Periferia Blu")
        val step = row(root, "Zona Rossa").center.y - from.center.y
        val x = from.left - 24f
        val down = SystemClock.uptimeMillis()
        touch(root, MotionEvent.ACTION_DOWN, x, from.center.y, down)
        for (i in 1..12) touch(root, MotionEvent.ACTION_MOVE, x, from.center.y + step * 1.2f * i / 12, down)
        touch(root, MotionEvent.ACTION_UP, x, from.center.y + step * 1.2f, down)
        assertTrue(titles().toString(), Screen.until(root) { titles().take(3) == listOf("Luce di Marzo", "Zona Rossa", "Periferia Blu") })

        // Cleared to the playing track, the queue ends at it: next brings the track's radio.
        assertTrue(Screen.tap(root, "Svuota coda"))
        assertTrue(Screen.until(root) { vm.queue.value.map { it.title } == listOf("Luce di Marzo") })
        vm.playNext()
        assertTrue(titles().toString(), Screen.until(root) { vm.queue.value.size > 1 })
    }
}
