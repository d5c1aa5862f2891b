package sonora

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.semantics.SemanticsActions
import app.ui.components.lyricsView
import com.example.spotifyclone.model.LyricLine
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sonora.launcher.Screen

/** The lyrics' line-sync rule as the lyrics view applies it: the current line is the latest one started at position + offset, a pending seek wins; before the first line none is. */
@RunWith(RobolectricTestRunner::class)
class LyricsLineSyncTest {
    @Test
    fun currentLineFollowsPositionOffsetAndSeek() {
        val lines = listOf(LyricLine(timestampMs = 0, text = "uno"), LyricLine(timestampMs = 5_000, text = "due"),
            LyricLine(timestampMs = 10_400, text = "tre"), LyricLine(timestampMs = 20_000, text = "quattro"))
        val progress = MutableStateFlow(10_000L)
        val seek = MutableStateFlow(-1L)
        val offset = MutableStateFlow(0L)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val o = offset.collectAsState().value
            lyricsView(lines, true, progress, seek, o, 1f, {}, null)
        }
        val root = activity.window.decorView
        // The current line is the one shown in the card: the only line that takes no tap.
        fun current(): String {
            Screen.settle(root, 100)
            return Screen.nodes(root).single { n -> lines.any { it.text in Screen.labels(n) } && SemanticsActions.OnClick !in n.config }
                .let { n -> Screen.labels(n).first() }
        }
        assertEquals("due", current())
        offset.value = 500 // a positive offset moves lines earlier: 10_400 has started at 10_000 + 500
        assertEquals("tre", current())
        seek.value = 20_000 // a pending seek wins over the progress
        assertEquals("quattro", current())
        seek.value = -1; offset.value = 0; progress.value = 0
        assertEquals("uno", current())
        offset.value = -500 // before the first line starts no line is current: the card shows ♪, not the last line
        Screen.settle(root, 100)
        assertTrue(Screen.texts(root).toString(), Screen.nodes(root).none { n -> lines.any { it.text in Screen.labels(n) } && SemanticsActions.OnClick !in n.config })
    }
}
