/*
 * Renders one of seven Compose UI fragments, picked by a fixed integer selector, from six untyped
 * captured values. Each branch casts those values to the types it expects and passes them on. The
 * fragments are an image content slot, a track list header with a play-all button, a now-playing
 * pill, a playlist import form, a queue header with a selection mode, a selection action bar and
 * an audio settings section. The invoke argument is read only by branch 0, which treats it as a
 * BoxWithConstraintsScope. Callers must fill each capture slot with the type the chosen branch
 * casts to, or the cast throws ClassCastException.
 */
package app.library.compose

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.library.audio.AudioEffectsManager
import app.library.audio.SettingsRepository
import app.library.modifiers.bounceClick
import app.library.modifiers.glassBackground
import app.library.theme.AppFontFamily
import app.library.theme.accentColor
import app.library.theme.textPrimaryColor
import app.ui.artist.AudioSettingsContent
import app.library.ui.BackIcon
import app.library.ui.ClearQueueIcon
import app.library.ui.CloseSelectionIcon
import app.library.ui.NowPlayingPillContent
import app.library.ui.PlayAllIcon
import app.library.ui.PlaylistImportForm
import app.library.ui.SelectAllLabel
import app.library.ui.SelectModeIcon
import app.library.ui.SelectionActionsContent
import app.library.ui.SettingsActions
import app.library.ui.SettingsSection
import app.library.ui.ToggleAllIcon
import app.library.ui.TrackListActionIcon
import app.library.ui.audioSettingsIcon
import app.library.ui.clearQueue
import app.library.ui.enterSelectionMode
import app.library.ui.exitSelectionMode
import app.library.ui.jumpToCurrentTrack
import app.library.ui.selectAllTracks
import com.example.spotifyclone.importer.PlaylistImportUiState
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.playback.AudioRouteManager
import com.example.spotifyclone.playback.LoudnessController
import com.example.spotifyclone.playback.SpatializerManager
import kotlinx.coroutines.CoroutineScope

/**
 * The selector is fixed for each instance, and the meaning of each capture slot depends on it:
 * capturedFirst is a ConstraintsSizeResolver in branch 0, a track list in branch 1, a
 * HapticFeedback in branches 2, 4 and 5, and a SettingsRepository in the fallback branch.
 */
class PlaylistImportLambda(
    private val capturedFirst: Any?,
    private val capturedSecond: Any?,
    private val capturedThird: Any?,
    private val capturedFourth: Any?,
    private val capturedFifth: Any?,
    private val capturedSixth: Any?,
    private val switchIndex: Int,
) : @Composable (Any?) -> Unit {

    @Composable
    override fun invoke(p1: Any?) {
        // Indexes 0 to 5 pick a branch; any other value, negatives included, falls through to the
        // audio settings branch.
        when (switchIndex) {
            0 -> {
                val scope = p1 as BoxWithConstraintsScope
                // Publish the measured constraints to the size resolver
                (capturedFirst as ConstraintsSizeResolver).constraints.value = scope.constraints
                // The constraints are written before the content slot runs, so anything that reads
                // the resolver while the content composes sees the constraints of the current
                // measurement.
                val painter = capturedThird as AsyncImagePainter
                val contentDescription = capturedFourth as String?
                val alignment = capturedFifth as Alignment
                val contentScale = capturedSixth as ContentScale
                val content = capturedSecond as @Composable (SubcomposeImageScope) -> Unit
                // The scope object bundles the box scope with the painter and its display
                // parameters, so the caller's slot gets everything it needs to draw the image in
                // one receiver.
                content(SubcomposeImageScope(scope, painter, contentDescription, alignment, contentScale))
            }
            1 -> {
                // SpaceBetween pushes the toggle and action buttons to the start edge and the
                // play-all button to the end edge.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val trackList = this@PlaylistImportLambda.capturedFirst as List<Track>
                        val selectedRef = this@PlaylistImportLambda.capturedFifth as Set<String>
                        val compareRef = this@PlaylistImportLambda.capturedSixth as Set<String>
                        // The isNotEmpty check keeps an empty list from counting as fully
                        // selected, since all would be vacuously true; with ids a, b, c and
                        // selection {a, b, c} this is true, with {a, b} it is false.
                        val allSelected = trackList.isNotEmpty() && trackList.all { it.id in selectedRef }
                        // This is true as soon as one track id appears in the sixth capture;
                        // ToggleAllIcon gets both flags to choose its appearance.
                        val hasRelated = trackList.any { it.id in compareRef }
                        // The callback is nullable; when it is null, the toggle button and the
                        // spacer after it are not composed at all.
                        val onToggleAll = this@PlaylistImportLambda.capturedThird as ((List<Track>) -> Unit)?
                        if (onToggleAll != null) {
                            // The lambda is keyed on the list and the callback, so it is rebuilt
                            // only when either changes, and it always hands over the whole list.
                            val onToggleClick = remember(trackList, onToggleAll) { { onToggleAll(trackList) } }
                            IconButton(onClick = onToggleClick, enabled = trackList.isNotEmpty()) {
                                ToggleAllIcon(hasRelated, allSelected)
                            }
                            Spacer(modifier = Modifier.width(4.dp))
                        }
                        // The fourth capture is called with no arguments and, like the toggle, is
                        // disabled while the list is empty.
                        IconButton(
                            onClick = this@PlaylistImportLambda.capturedFourth as () -> Unit,
                            enabled = trackList.isNotEmpty(),
                        ) {
                            TrackListActionIcon()
                        }
                    }
                    // The list is cast again here because the earlier value is scoped to the inner
                    // Row lambda.
                    val trackList = this@PlaylistImportLambda.capturedFirst as List<Track>
                    val containerColor = accentColor()
                    val contentColor = MaterialTheme.colorScheme.onPrimary
                    val onPlayAll = this@PlaylistImportLambda.capturedSecond as (List<Track>) -> Unit
                    // Like the toggle, the click lambda is remembered per list and callback pair,
                    // so the play-all button always plays the list of this composition.
                    val onPlayClick = remember(trackList, onPlayAll) { { onPlayAll(trackList) } }
                    FloatingActionButton(
                        onClick = onPlayClick,
                        modifier = Modifier.size(56.dp),
                        shape = CircleShape,
                        containerColor = containerColor,
                        contentColor = contentColor,
                    ) {
                        PlayAllIcon()
                    }
                }
                // The spacer sits outside the Row, so it adds an 8dp vertical gap below the whole
                // header.
                Spacer(modifier = Modifier.height(8.dp))
            }
            2 -> {
                val haptic = capturedFirst as HapticFeedback
                val coroutineScope = capturedSecond as CoroutineScope
                val listState = capturedThird as LazyListState
                val currentState = capturedFourth as State<*>
                // The keys cover the four values read at composition; the fifth capture is cast
                // inside the lambda, so that cast runs on each click.
                val onClick = remember(haptic, coroutineScope, listState, currentState) {
                    {
                        jumpToCurrentTrack(
                            haptic,
                            coroutineScope,
                            capturedFifth as MutableState<*>,
                            listState,
                            currentState,
                        )
                    }
                }
                val trackList = capturedSixth as List<*>
                // The whole pill is clickable, drawn as a 24dp-rounded, 94% opaque dark surface
                // with an 18% white hairline border and an 8dp shadow.
                Surface(
                    onClick = onClick,
                    shape = RoundedCornerShape(24.dp),
                    color = Color(0xFF1E2022).copy(alpha = 0.94f),
                    shadowElevation = 8.dp,
                    border = BorderStroke(1.dp, Color.White.copy(alpha = 0.18f)),
                ) {
                    // The pill content gets the list and the current state so it can show the
                    // entry that state points at.
                    NowPlayingPillContent(trackList, currentState)
                }
            }
            3 -> {
                // All six captures go unchanged to PlaylistImportForm; this branch adds only a
                // full-width, 18dp-rounded surfaceVariant container.
                val uiState = capturedFirst as PlaylistImportUiState
                val urlState = capturedSecond as MutableState<*>
                val clipboard = capturedThird as m1.n0_2
                val onUrlChange = capturedFourth as Function1<*, *>
                val onImport = capturedFifth as () -> Unit
                val onTrackAction = capturedSixth as Function1<*, *>
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(18.dp),
                    color = MaterialTheme.colorScheme.surfaceVariant,
                ) {
                    PlaylistImportForm(uiState, urlState, clipboard, onUrlChange, onImport, onTrackAction)
                }
            }
            4 -> {
                // This row is the queue header, and it has two layouts: selection mode shows a
                // close button, a count and select-all, and normal mode shows back, a title and
                // action chips.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val selectionMode = this@PlaylistImportLambda.capturedThird as MutableState<Boolean>
                    val haptic = this@PlaylistImportLambda.capturedFirst as HapticFeedback
                    val trackList = this@PlaylistImportLambda.capturedSecond as List<*>
                    val selectedRef = this@PlaylistImportLambda.capturedFourth as MutableState<Set<*>>
                    val titleStyle = MaterialTheme.typography.titleLarge
                    // Reading the state's value here makes the header recompose whenever selection
                    // mode is toggled.
                    if (selectionMode.value) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            val onExit = remember { { exitSelectionMode(selectionMode, selectedRef) } }
                            IconButton(
                                onClick = onExit,
                                modifier = Modifier.size(38.dp).clip(CircleShape)
                                    .background(Color.White.copy(alpha = 0.08f)),
                            ) {
                                CloseSelectionIcon()
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            // An empty selection gives "Seleziona brani", size 1 gives "1
                            // selezionato" and size 3 gives "3 selezionati"; the suffix is "o"
                            // only for exactly one item.
                            val label = if (selectedRef.value.isEmpty()) "Seleziona brani" else "${selectedRef.value.size} selezionat${if (selectedRef.value.size == 1) "o" else "i"}"
                            Text(
                                text = label,
                                color = textPrimaryColor(),
                                style = titleStyle.copy(
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = AppFontFamily,
                                    letterSpacing = (-0.5).sp,
                                ),
                            )
                        }
                        // The click lambda is keyed on haptic and list, so select-all acts on the
                        // list of the current composition.
                        val onSelectAll = remember(haptic, trackList) { { selectAllTracks(haptic, trackList, selectedRef) } }
                        Surface(
                            modifier = Modifier.bounceClick(onSelectAll).glassBackground(
                                20.dp,
                                Color.White.copy(alpha = 0.06f),
                                Color.White.copy(alpha = 0.12f),
                            ),
                            shape = RoundedCornerShape(20.dp),
                            color = Color.Transparent,
                        ) {
                            // SelectAllLabel gets both the list and the selection state so its
                            // text can follow how many tracks are selected.
                            SelectAllLabel(trackList, selectedRef)
                        }
                    } else {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // In normal mode the back button calls the fifth capture directly,
                            // with no haptic wrapper.
                            IconButton(
                                onClick = this@PlaylistImportLambda.capturedFifth as () -> Unit,
                                modifier = Modifier.size(38.dp).clip(CircleShape)
                                    .background(Color.White.copy(alpha = 0.08f)),
                            ) {
                                BackIcon()
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                            Text(
                                text = "Coda di riproduzione",
                                color = textPrimaryColor(),
                                style = titleStyle.copy(
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = AppFontFamily,
                                    letterSpacing = (-0.5).sp,
                                ),
                            )
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The selection chip appears only for two or more tracks; a one-track
                            // queue shows the clear chip but not this one.
                            if (trackList.size > 1) {
                                // Entering selection mode receives the mode and selection states,
                                // so one click can switch the mode and set up the selection
                                // together.
                                val onEnterSelection = remember(haptic) {
                                    { enterSelectionMode(haptic, selectionMode, selectedRef) }
                                }
                                Surface(
                                    modifier = Modifier.bounceClick(onEnterSelection).glassBackground(
                                        20.dp,
                                        Color.White.copy(alpha = 0.06f),
                                        Color.White.copy(alpha = 0.12f),
                                    ),
                                    shape = RoundedCornerShape(20.dp),
                                    color = Color.Transparent,
                                ) {
                                    SelectModeIcon()
                                }
                            }
                            // An empty queue hides the clear chip, so with no tracks the action
                            // row composes nothing.
                            if (trackList.isNotEmpty()) {
                                val onClear = this@PlaylistImportLambda.capturedSixth as () -> Unit
                                // The lambda is keyed on haptic and the clear callback, and
                                // clearQueue gets both so the callback can be paired with haptic
                                // feedback.
                                val onClearClick = remember(haptic, onClear) { { clearQueue(haptic, onClear) } }
                                Surface(
                                    modifier = Modifier.bounceClick(onClearClick).glassBackground(
                                        20.dp,
                                        Color.White.copy(alpha = 0.06f),
                                        Color.White.copy(alpha = 0.12f),
                                    ),
                                    shape = RoundedCornerShape(20.dp),
                                    color = Color.Transparent,
                                ) {
                                    ClearQueueIcon()
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                // The shadow is applied before the glass background with the same 24dp shape, so
                // it follows the rounded outline; the 1dp border uses the accent color at 40%
                // alpha.
                val modifier = Modifier
                    .shadow(16.dp, RoundedCornerShape(24.dp))
                    .glassBackground(
                        24.dp,
                        Color(0xFF1E201F).copy(alpha = 0.95f),
                        accentColor().copy(alpha = 0.4f),
                        1.dp,
                    )
                // The haptic source, three actions and two states are forwarded unchanged to
                // SelectionActionsContent; the transparent Surface only adds the shape and lets
                // the modifier's glass fill show through.
                val haptic = capturedFirst as HapticFeedback
                val firstAction = capturedSecond as Function1<*, *>
                val secondAction = capturedThird as Function1<*, *>
                val thirdAction = capturedFourth as Function1<*, *>
                val state = capturedFifth as MutableState<*>
                val state6 = capturedSixth as State<*>
                Surface(
                    modifier = modifier,
                    shape = RoundedCornerShape(24.dp),
                    color = Color.Transparent,
                ) {
                    SelectionActionsContent(haptic, firstAction, secondAction, thirdAction, state, state6)
                }
            }
            else -> {
                // The three global audio controllers expose state streams; collecting them here
                // makes the section recompose whenever loudness, spatializer or output route state
                // changes.
                val loudnessState = LoudnessController.state.collectAsState()
                val spatializerState = SpatializerManager.state.collectAsState()
                val routeState = AudioRouteManager.state.collectAsState()
                // The expanded flag starts false and is kept for this call site across
                // recompositions, so AudioSettingsContent can open and close a sub-panel without
                // losing that state.
                val expanded = remember { mutableStateOf(false) }
                // The section title comes from a string resource; the content gets the six
                // captures in order, followed by the three collected states and the expanded flag.
                SettingsSection(stringResource(2131820967), audioSettingsIcon) {
                    AudioSettingsContent(
                        capturedFirst as SettingsRepository,
                        capturedSecond as Context,
                        capturedThird as State<*>,
                        capturedFourth as SettingsActions,
                        capturedFifth as AudioEffectsManager,
                        capturedSixth as State<*>,
                        loudnessState,
                        spatializerState,
                        routeState,
                        expanded,
                    )
                }
            }
        }
    }
}
