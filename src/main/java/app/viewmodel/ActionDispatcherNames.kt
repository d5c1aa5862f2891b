@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.viewmodel

import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.DeadKeyCombiner
import androidx.compose.foundation.text.KeyCommand
import androidx.compose.foundation.text.KeyMapping
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.UndoManager
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.foundation.text.selection.TextPreparedSelectionState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.room.InvalidationTracker
import androidx.room.ObserverWrapper
import app.artist.ArtistViewModel
import app.diagnostics.AppLogger
import app.search.deezerArtists
import app.stats.PlaybackStatsTracker
import com.example.spotifyclone.data.LibrarySnapshot
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.JobNode
import app.util.reflect.declaredField as field

// The names ActionDispatcher's cases use: the view model's members, and the compose-ui, foundation, Room and coroutines members they copy (private ones reached by reflection).

private fun method(owner: Class<*>, name: String, vararg types: Class<*>): java.lang.reflect.Method =
    owner.getDeclaredMethod(name, *types).apply { isAccessible = true }

// case 0

/** The loaded library becomes the one the screens show. */
internal fun MainViewModel.applySnapshot(snapshot: LibrarySnapshot) = library.applySnapshot(snapshot)

// case 1

/** The recent tracks go to the home cache of the signed-in user (the key the cache clear removes). */
internal fun MainViewModel.persistRecentTracks(tracks: List<Track>) {
    prefs?.edit()?.putString(keyPrefix(userId) + "recently_played_tracks_cache_v1", json.toJson(tracks))?.apply()
}

/** The play goes to the account's Room history (the view model's play job). */
internal suspend fun MainViewModel.recordPlayedTrack(track: Track) = cacheTrackJob(this, track)

/** The cloud sync, which schedules the library's delta sync. */
internal val MainViewModel.syncScheduler: app.sync.CloudSyncManager get() = cloudSyncManager

/** The played track's album joins the library's albums unless it is there already. */
internal fun MainViewModel.addAlbum(album: Album) {
    if (library.savedAlbums.value.none { it.id == album.id }) library.toggleSavedAlbum(album)
}

/** The listening stats. */
internal val MainViewModel.analytics: PlaybackStatsTracker get() = statsTracker

internal fun PlaybackStatsTracker.flush() = flushStats(false)

// case 2

/** The onboarding search's scope (the view model's coroutine scope). */
internal val ArtistViewModel.coroutineScope: CoroutineScope get() = repository

/** The artists Deezer finds for [query] after the [local] matches; loading while it runs. */
internal suspend fun ArtistViewModel.searchRemoteArtists(local: List<Artist>, query: String) {
    setLoading(true)
    try {
        val remote = deezerArtists(query, NetworkClient.deezerApi.searchArtist(query, limit = 30))
        filterState.value = (local + remote).distinctBy { it.name.lowercase() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.d("onboarding", "Ricerca artisti fallita", e)
    } finally {
        setLoading(false)
    }
}

// case 3: AbstractClickableNode's focus change

/** AbstractClickableNode's private initializeIndicationAndInteractionSourceIfNeeded. */
internal fun AbstractClickableNode.onFocused() {
    method(AbstractClickableNode::class.java, "initializeIndicationAndInteractionSourceIfNeeded").invoke(this)
}

/** AbstractClickableNode's private currentKeyPressInteractions. */
@Suppress("UNCHECKED_CAST")
internal val AbstractClickableNode.keyPressInteractions: MutableMap<Any, PressInteraction.Press>
    get() = field(AbstractClickableNode::class.java, "currentKeyPressInteractions").get(this) as MutableMap<Any, PressInteraction.Press>

internal inline fun <V> MutableMap<*, V>.forEachValue(block: (V) -> Unit) = values.forEach(block)

/** AbstractClickableNode's private interactionSource. */
internal val AbstractClickableNode.interactionSource: MutableInteractionSource?
    get() = field(AbstractClickableNode::class.java, "interactionSource").get(this) as MutableInteractionSource?

/** The key press [press] is cancelled on the node's interaction source. */
internal suspend fun AbstractClickableNode.cancelKeyPress(press: PressInteraction.Press) {
    interactionSource?.emit(PressInteraction.Cancel(press))
}

/** AbstractClickableNode's protected resetPointerInputHandler. */
internal fun AbstractClickableNode.resetPointerInput() {
    method(AbstractClickableNode::class.java, "resetPointerInputHandler").invoke(this)
}

// case 4: InvalidationTracker's notifyInvalidatedObservers

/** InvalidationTracker's private observerMapLock. */
internal val InvalidationTracker.lock: ReentrantLock
    get() = field(InvalidationTracker::class.java, "observerMapLock").get(this) as ReentrantLock

/** InvalidationTracker's private observerMap. */
@Suppress("UNCHECKED_CAST")
internal val InvalidationTracker.entries: Map<InvalidationTracker.Observer, ObserverWrapper>
    get() = field(InvalidationTracker::class.java, "observerMap").get(this) as Map<InvalidationTracker.Observer, ObserverWrapper>

internal val ObserverWrapper.ids: IntArray get() = tableIds

/** ObserverWrapper's private tableNames. */
@Suppress("UNCHECKED_CAST")
internal val ObserverWrapper.items: Array<String> get() = field(ObserverWrapper::class.java, "tableNames").get(this) as Array<String>

/** ObserverWrapper's private singleTableSet. */
@Suppress("UNCHECKED_CAST")
internal val ObserverWrapper.all: Set<String> get() = field(ObserverWrapper::class.java, "singleTableSet").get(this) as Set<String>

internal val ObserverWrapper.listener: InvalidationTracker.Observer get() = observer

internal fun InvalidationTracker.Observer.onChange(tables: Set<String>) = onInvalidated(tables)

// case 5

internal fun JobNode.report(cause: Throwable) = invoke(cause)

// case 6: TextFieldKeyInput's process

internal val KeyEvent.nativeEvent: android.view.KeyEvent get() = nativeKeyEvent

/** TextFieldKeyInput's private keyCombiner. */
internal val TextFieldKeyInput.deadKeys: DeadKeyCombiner
    get() = field(TextFieldKeyInput::class.java, "keyCombiner").get(this) as DeadKeyCombiner

/** DeadKeyCombiner's private deadKeyCode. */
internal var DeadKeyCombiner.pendingDeadChar: Int?
    get() = field(DeadKeyCombiner::class.java, "deadKeyCode").get(this) as Int?
    set(value) = field(DeadKeyCombiner::class.java, "deadKeyCode").set(this, value)

internal val TextFieldKeyInput.focusState: TextPreparedSelectionState get() = preparedSelectionState

internal var TextPreparedSelectionState.pending: Float?
    get() = cachedX
    set(value) { cachedX = value }

internal val TextFieldKeyInput.enabled: Boolean get() = editable

/** TextFieldKeyInput's private apply(List<EditCommand>). */
internal fun TextFieldKeyInput.commit(commands: List<EditCommand>) {
    method(TextFieldKeyInput::class.java, "apply", List::class.java).invoke(this, commands)
}

/** TextFieldKeyInput's private keyMapping. */
internal val TextFieldKeyInput.bindings: KeyMapping
    get() = field(TextFieldKeyInput::class.java, "keyMapping").get(this) as KeyMapping

/** KeyMapping.map's command for [event] (null when no binding matches). */
internal fun KeyMapping.match(event: android.view.KeyEvent): KeyBinding? = map(KeyEvent(event))?.let { KeyBinding(it) }

/** A KeyCommand as process reads it. */
internal class KeyBinding(val command: KeyCommand) {
    val editsText: Boolean get() = command.editsText
}

/** process's command step (its private lambda): runs [command] on [selection]; false when the command is not handled. */
internal fun TextFieldKeyInput.runCommand(binding: KeyBinding, selection: TextFieldPreparedSelection): Boolean {
    val consumed = kotlin.jvm.internal.Ref.BooleanRef().apply { element = true }
    val step = Class.forName("androidx.compose.foundation.text.TextFieldKeyInput\$process\$2")
        .getDeclaredConstructor(KeyCommand::class.java, TextFieldKeyInput::class.java, kotlin.jvm.internal.Ref.BooleanRef::class.java)
        .apply { isAccessible = true }
        .newInstance(binding.command, this, consumed)
    @Suppress("UNCHECKED_CAST")
    (step as (TextFieldPreparedSelection) -> Unit)(selection)
    return consumed.element
}

internal fun LegacyTextFieldState.layoutResult(): TextLayoutResultProxy? = layoutResult

internal val TextFieldPreparedSelection.selectionRange: TextRange get() = this.selection

/** TextFieldKeyInput's private onValueChange. */
@Suppress("UNCHECKED_CAST")
internal val TextFieldKeyInput.onValueChange: (TextFieldValue) -> Unit
    get() = field(TextFieldKeyInput::class.java, "onValueChange").get(this) as (TextFieldValue) -> Unit

internal val TextFieldKeyInput.undoState: UndoManager? get() = undoManager

/** UndoManager's private forceNextSnapshot flag; set through forceNextSnapshot(). */
internal var UndoManager.forceSnapshot: Boolean
    get() = field(UndoManager::class.java, "forceNextSnapshot").getBoolean(this)
    set(value) = if (value) forceNextSnapshot() else field(UndoManager::class.java, "forceNextSnapshot").setBoolean(this, false)

// cases 7 and 8: AndroidComposeView's registerOnEndApplyChangesListener and onMoveFocusInChildren

/** AndroidComposeView's private endApplyChangesListeners. */
@Suppress("UNCHECKED_CAST")
internal val AndroidComposeView.endApplyListeners: MutableVector<() -> Unit>
    get() = field(AndroidComposeView::class.java, "endApplyChangesListeners").get(this) as MutableVector<() -> Unit>

/** FocusDirection's number: Next 1, Previous 2, Left 3, Right 4, Up 5, Down 6, Enter 7, Exit 8. */
internal val FocusDirection.value: Int
    get() = when (this) {
        FocusDirection.Next -> 1
        FocusDirection.Previous -> 2
        FocusDirection.Left -> 3
        FocusDirection.Right -> 4
        FocusDirection.Up -> 5
        FocusDirection.Down -> 6
        FocusDirection.Enter -> 7
        FocusDirection.Exit -> 8
        else -> 0
    }

/** AndroidComposeView's private onFetchFocusRect. */
internal fun AndroidComposeView.currentBounds(): Rect? =
    method(AndroidComposeView::class.java, "onFetchFocusRect").invoke(this) as Rect?

// case 9

internal fun MainViewModel.partyViewModel(): PartyStateViewModel = partyViewModel

// case 20

/** The account's backup restored (RestoreBackupCoroutine); [onDone] gets the outcome. */
@Suppress("UNCHECKED_CAST")
internal suspend fun MainViewModel.restoreBackup(onDone: Function1<*, *>) = restoreBackupCoroutine(this, onDone as (Boolean) -> Unit)

// cases 23-28

internal fun EqualizerViewModel.toggleEqualizer(enabled: Boolean) = setEnabled(enabled)

internal fun EqualizerViewModel.selectPreset(presetName: String) = applyPreset(presetName)
