// The parts app.ui.artist.PlaylistImportLambda builds under these names: its link field's slots and import action (kind 2), the lyrics list and its scroll (kind 1), the option tiles (kind 3).
package screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.screens2.ImportScreenComposables
import app.ui.screens2.LyricLineItem
import app.ui.screens2.PlaylistUrlPlaceholder
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.LyricLine
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The link field's slots: the paste button's "Incolla" and the field's link placeholder. */
object ImportFieldLambdas {
    @JvmField val pasteButtonContent = ImportScreenComposables.pasteButton
    @JvmField val linkPlaceholder = PlaylistUrlPlaceholder
}

/** The link import: [onImport] gets the link [linkState] holds. [kind] is the caller's slot index (3). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ImportLinkAction(private val onImport: Function1<Any?, Unit>, private val linkState: MutableState<Any?>, kind: Int) : () -> Unit {
    override fun invoke() = onImport(linkState.value as String)
}

/** The synced lyrics as list items: one [LyricLineItem] per line (the active one highlighted, a tap seeks to it). */
@Suppress("UNCHECKED_CAST")
class LyricsListContent(
    private val lines: List<*>,
    private val activeIndex: Int,
    private val positionMs: Long,
    private val viewModel: MainViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val item = LyricLineItem(lines as List<LyricLine>, activeIndex, positionMs, viewModel)
        scope.items(lines.size) { index -> item(this, index) }
    }
}

/** The lyrics list's effect: scrolls [listState] to the active line [index] when it changes. */
class ScrollToLineEffect(
    private val index: Int,
    private val lines: List<*>,
    private val listState: LazyListState,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { if (index in lines.indices) listState.animateScrollToItem(index) }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}

/**
 * A tap on one of the three option tiles ([kind] 0, 1, 2 tell them apart): a haptic tick, the tile's
 * callback with the item [itemState] holds, then the options close ([visibleState] to false).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class HapticAction(
    private val haptic: b1.a_2,
    private val onOption: Function1<Any?, Unit>,
    private val itemState: MutableState<Any?>,
    private val visibleState: MutableState<Any?>,
    kind: Int,
) : () -> Unit {
    override fun invoke() {
        haptic.a(0)
        onOption(itemState.value)
        visibleState.value = false
    }
}

/** The three option tiles' contents (labels are guesses: no file gives them). */
object OptionLambdas {
    @JvmField val leadingOptionContent: @Composable () -> Unit = { OptionLabel("Riproduci dopo") } // guess
    @JvmField val middleOptionContent: @Composable () -> Unit = { OptionLabel("Aggiungi alla coda") } // guess
    @JvmField val trailingOptionContent: @Composable () -> Unit = { OptionLabel("Rimuovi") } // guess

    @Composable
    private fun OptionLabel(text: String) {
        Text(text, modifier = Modifier.padding(horizontal = 12.dp, vertical = 14.dp), color = Color.White, fontWeight = FontWeight.SemiBold)
    }
}
