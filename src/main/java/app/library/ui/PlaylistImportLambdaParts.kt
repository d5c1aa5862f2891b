// The parts compose.PlaylistImportLambda's kinds draw and call that no file holds (the settings section and its inputs, the queue header's and the selection bar's icons, labels and steps), in their plainest form.
package app.library.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.IndeterminateCheckBox
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import app.ui.screens.settingsSection
import com.example.spotifyclone.importer.PlaylistImportUiState
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The promo/dialog holder the audio card's equalizer action opens its Pro promo on. */
typealias SettingsActions = app.ui.artist.UiStateHolder

/** A titled settings card (app.ui.screens.settingsSection, which the other settings sections use). */
@Composable
fun SettingsSection(title: String, icon: ImageVector, content: @Composable ColumnScope.() -> Unit) = settingsSection(title, icon, content)

/** The audio section's icon. */
val audioSettingsIcon: ImageVector get() = Icons.Filled.GraphicEq

// The icons' descriptions are guesses (no file words them).
@Composable fun BackIcon() = Icon(Icons.AutoMirrored.Filled.ArrowBack, "Indietro")
@Composable fun ClearQueueIcon() = Icon(Icons.Filled.DeleteSweep, "Svuota coda", Modifier.padding(8.dp))
@Composable fun CloseSelectionIcon() = Icon(Icons.Filled.Close, "Chiudi selezione")
@Composable fun PlayAllIcon() = Icon(Icons.Filled.PlayArrow, "Riproduci tutto")
@Composable fun SelectModeIcon() = Icon(Icons.Filled.Checklist, "Seleziona brani", Modifier.padding(8.dp))
@Composable fun TrackListActionIcon() = Icon(Icons.Filled.Shuffle, "Riproduzione casuale")

/** The select-all box: ticked when [allSelected], half when only [hasRelated]. */
@Composable
fun ToggleAllIcon(hasRelated: Boolean, allSelected: Boolean) = Icon(
    when {
        allSelected -> Icons.Filled.CheckBox
        hasRelated -> Icons.Filled.IndeterminateCheckBox
        else -> Icons.Filled.CheckBoxOutlineBlank
    },
    "Seleziona tutti",
)

/** The pill over the queue: the playing track's place in [trackList] ([currentState] its index). */
@Composable
fun NowPlayingPillContent(trackList: List<*>, currentState: State<*>) {
    Row(Modifier.padding(horizontal = 14.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.GraphicEq, null)
        Text("${((currentState.value as? Int) ?: 0) + 1} / ${trackList.size}", Modifier.padding(start = 8.dp))
    }
}

/** The select-all chip's label, as the track picker words it ("Deseleziona" once all are picked). */
@Composable
fun SelectAllLabel(trackList: List<*>, selectedRef: MutableState<Set<*>>) = Text(
    if (selectedRef.value.size == trackList.size) "Deseleziona" else "Tutti",
    Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
)

/** The bar over picked tracks: the first commit's app.ui.artist.PlaylistImportLambda kind 3 (haptic, three actions, two states, in this order). */
@Suppress("UNCHECKED_CAST")
@Composable
fun SelectionActionsContent(
    haptic: HapticFeedback,
    firstAction: Function1<*, *>,
    secondAction: Function1<*, *>,
    thirdAction: Function1<*, *>,
    state: MutableState<*>,
    state6: State<*>,
) = app.ui.artist.PlaylistImportLambda(
    b1.of(haptic), firstAction as (Any?) -> Unit, secondAction as (Any?) -> Unit, thirdAction as (Any?) -> Unit,
    state as MutableState<Any?>, state6 as MutableState<Any?>
).invoke(currentComposer, 0).let { }

/** The import-from-link card: the first commit's app.ui.artist.PlaylistImportLambda kind 2 (import state, link text, clipboard, onImport, onConfirm, onTracks, in this order). */
@Suppress("UNCHECKED_CAST")
@Composable
fun PlaylistImportForm(
    uiState: PlaylistImportUiState,
    urlState: MutableState<*>,
    clipboard: m1.n0_2,
    onUrlChange: Function1<*, *>,
    onImport: () -> Unit,
    onTrackAction: Function1<*, *>,
) = app.ui.artist.PlaylistImportLambda(
    uiState, urlState as MutableState<Any?>, clipboard, onUrlChange as (Any?) -> Unit, onImport, onTrackAction as (Any?) -> Unit
).invoke(currentComposer, 0).let { }

/** A haptic tick, then [onClear]. */
fun clearQueue(haptic: HapticFeedback, onClear: () -> Unit) {
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    onClear()
}

/** Turns the selection mode on with nothing picked. */
fun enterSelectionMode(haptic: HapticFeedback, selectionMode: MutableState<Boolean>, selectedRef: MutableState<Set<*>>) {
    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    selectedRef.value = emptySet<Any?>()
    selectionMode.value = true
}

/** Leaves the selection mode and drops the picked tracks. */
fun exitSelectionMode(selectionMode: MutableState<Boolean>, selectedRef: MutableState<Set<*>>) {
    selectionMode.value = false
    selectedRef.value = emptySet<Any?>()
}

/** Picks every track of [trackList], or none when all are picked already. */
fun selectAllTracks(haptic: HapticFeedback, trackList: List<*>, selectedRef: MutableState<Set<*>>) {
    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    val ids = trackList.map { (it as? Track)?.id ?: it }.toSet()
    selectedRef.value = if (selectedRef.value.size == ids.size) emptySet<Any?>() else ids
}

/** Scrolls the list to the playing track ([currentState] its index) and marks the jump in [jumped]. */
fun jumpToCurrentTrack(haptic: HapticFeedback, scope: CoroutineScope, jumped: MutableState<*>, listState: LazyListState, currentState: State<*>) {
    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    val index = (currentState.value as? Int) ?: return
    scope.launch { listState.animateScrollToItem(index) }
    @Suppress("UNCHECKED_CAST")
    (jumped as? MutableState<Any?>)?.let { if (it.value is Boolean) it.value = true }
}
