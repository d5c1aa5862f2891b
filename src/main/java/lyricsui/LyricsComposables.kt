// The lyrics screen's parts as the compiled screen (app.ui.screens2.LyricsBackgroundContent) calls them: the first commit's lyrics composables, with the caller's composer.
package lyricsui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import app.ui.components.lyricsPanel
import app.ui.components.lyricsView
import app.ui.components.sectionHeader
import app.ui.components.unboxFlag
import app.ui.screens.runWith
import app.ui.screens2.QuoteShareSheet
import com.example.spotifyclone.model.LyricLine
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.flow.StateFlow
import theme.ShareStyle

@Suppress("UNCHECKED_CAST")
object LyricsComposables {
    /** The selection mode's flag. */
    @JvmStatic fun isSelectionMode(state: MutableState<Boolean>): Boolean = unboxFlag(state)

    /** The focus (karaoke) mode's flag. */
    @JvmStatic fun isFocusMode(state: MutableState<Boolean>): Boolean = unboxFlag(state)

    /** A centred message with its optional action button: [sectionHeader]. */
    @JvmStatic fun LyricsMessage(title: String, message: String?, action: String?, onAction: (() -> Unit)?, composer: Composer, changed: Int, default: Int) =
        runWith(composer) { sectionHeader(title, message, action, onAction) }

    /** The focus view (previous, current and next line): [lyricsView]. */
    @JvmStatic fun FocusLyrics(lines: List<LyricLine>, isSynced: Boolean, progress: StateFlow<*>, seek: StateFlow<*>?, offsetMs: Long, scale: Float,
                               onSeek: Function1<*, *>, onLineClick: Function1<*, *>?, composer: Composer, changed: Int) =
        runWith(composer) { lyricsView(lines, isSynced, progress as StateFlow<Long>, seek as StateFlow<Long>?, offsetMs, scale, onSeek as (Long) -> Unit, onLineClick as ((Long) -> Unit)?) }

    /** The scrolling list of lines, with the selection: [lyricsPanel]. */
    @JvmStatic fun SyncedLyrics(lines: List<LyricLine>, isSynced: Boolean, progress: StateFlow<*>, seek: StateFlow<*>?, offsetMs: Long, isSelectionMode: Boolean,
                                selected: List<Int>, scale: Float, onToggleSelection: (Int) -> Unit, onSeek: Function1<*, *>, onLineClick: Function1<*, *>?,
                                composer: Composer, changed: Int) =
        runWith(composer) {
            lyricsPanel(lines, isSynced, progress as StateFlow<Long>, seek as StateFlow<Long>?, offsetMs, isSelectionMode, selected, scale,
                onSeek as (Long) -> Unit, onLineClick as ((Long) -> Unit)?, onToggleSelection)
        }

    /** The selected lines' quote card with its copy and share buttons ([QuoteShareSheet]) in a dialog. */
    @JvmStatic fun ShareLyricsSheet(track: Track, lines: ArrayList<String>, style: ShareStyle, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        runWith(composer) {
            val context = LocalContext.current
            val clipboard = LocalClipboardManager.current
            val scope = rememberCoroutineScope()
            val cardLayer = rememberGraphicsLayer()
            val isSharing = remember { mutableStateOf(false) }
            Dialog(onDismissRequest = onDismiss) {
                QuoteShareSheet(cardLayer, style, lines, track, clipboard, onDismiss, scope, context, isSharing)
            }
        }
}
