/*
 * Routes one-argument callbacks to view models, UI nodes and platform handlers through one
 * function-reference object. Each instance holds a receiver and a fixed caseIndex. invoke casts
 * the receiver and the argument to the types that case expects and does that case's work, so a
 * wrong receiver or argument type fails with a ClassCastException at call time. Most cases forward
 * to a MainViewModel, PartyStateViewModel or EqualizerViewModel method and return Unit. The
 * key-event and focus-move cases return a Boolean telling whether the input was handled.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.viewmodel

import android.view.FocusFinder
import android.view.KeyCharacterMap
import androidx.lifecycle.viewModelScope
import app.artist.ArtistViewModel
import app.sonora.actions.scheduleSync
import clickable.ClickableNode
import com.example.spotifyclone.data.LibrarySnapshot
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.deduplicateTracks
import com.example.spotifyclone.model.mergeTracks
import com.example.spotifyclone.model.trackCanonicalKey
import coroutines.ErrorReporter
import focus.FocusDirections
import focus.FocusEvent
import graphics.ColorFactory
import input.KeyEventHolder
import input.KeyEventUtils
import invalidation.ListenerRegistry
import kotlin.concurrent.withLock
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import platform.FocusHost
import selection.TextSelection
import text.CommitTextCommand
import textinput.KeyInputHandler

class ActionDispatcher : FunctionReferenceImpl, Function1<Any?, Any?> {

    /**
     * Selects the branch of invoke and never changes after construction; values 0 to 27 have their
     * own branch, and any other value, including 28, selects an equalizer preset.
     */
    val caseIndex: Int

    /**
     * General form: the reference metadata is passed through to the superclass unchanged, and
     * caseIndex is stored alongside it.
     */
    constructor(
        arity: Int,
        boundReceiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        caseIndex: Int
    ) : super(arity, boundReceiver, owner, name, signature, flags) {
        this.caseIndex = caseIndex
    }

    /**
     * Binds an EqualizerViewModel; the reported name and signature are those of selectPreset when
     * caseIndex is 28 and of toggleEqualizer for any other value.
     */
    constructor(viewModel: EqualizerViewModel, caseIndex: Int) : super(
        1,
        viewModel,
        EqualizerViewModel::class.java,
        if (caseIndex == 28) "selectPreset" else "toggleEqualizer",
        if (caseIndex == 28) "selectPreset(Ljava/lang/String;)V" else "toggleEqualizer(Z)V",
        0
    ) {
        this.caseIndex = caseIndex
    }

    /**
     * Binds a MainViewModel to the onboarding artist search, which is case 2.
     */
    constructor(viewModel: MainViewModel) : super(
        1,
        viewModel,
        MainViewModel::class.java,
        "searchOnboardingArtists",
        "searchOnboardingArtists(Ljava/lang/String;)V",
        0
    ) {
        this.caseIndex = 2
    }

    /**
     * Runs the branch for caseIndex with p1 as its only argument, so p1 must have the type that
     * branch casts to.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> { (this.receiver as MainViewModel).applySnapshot(p1 as LibrarySnapshot)
            Unit }
            1 -> { val model = this.receiver as MainViewModel
            val track = p1 as Track
            // Two entries count as the same track when their ids match or their canonical keys
            // match, so playing a track again replaces its earlier entry instead of adding a
            // second one.
            val canonicalKey = trackCanonicalKey(track)
            val recentTracks = model.recentTracks
            val existing = recentTracks.value.firstOrNull {
                it.id == track.id || trackCanonicalKey(it) == canonicalKey
            }
            // When an earlier entry matches, mergeTracks combines it with the incoming track;
            // otherwise the incoming track is used as it is.
            val merged = if (existing != null) mergeTracks(existing, track) else track
            val others = recentTracks.value.filter {
                it.id != track.id && trackCanonicalKey(it) != canonicalKey
            }
            // The played track goes to the front and the list is capped at 20: with 20 stored
            // entries and no match, the oldest entry falls off; with a match at any position, the
            // other 19 stay.
            val updated = deduplicateTracks(listOf(merged) + others).take(20)
            recentTracks.value = updated
            model.persistRecentTracks(updated)

            // Recording the play runs on the IO dispatcher; the in-memory list is already updated
            // before this job starts.
            model.viewModelScope.launch(Dispatchers.IO) {
                model.recordPlayedTrack(merged)
            }

            // Requests a sync after 1500 ms.
            model.syncScheduler.scheduleSync(1500L)
            // Tracks with a blank album, or with the album name Single in any letter case, add no
            // album entry.
            if (!merged.album.isBlank() && !merged.album.equals("Single", ignoreCase = true)) {
                // Tracks without a usable album id get one derived from album and artist.
                val albumId = merged.albumId?.takeIf { !it.isBlank() }
                    ?: "album_${merged.album.hashCode()}_${merged.artist.hashCode()}"
                model.addAlbum(Album(albumId, merged.album, merged.artist, merged.coverUrl, "", tracks = emptyList()))
            }
            model.analytics.flush()
            Unit }
            2 -> {
                val model = this.receiver as MainViewModel
                val q = p1 as String
                val vm = model.artistViewModel()
                val query = q.trim()
                // A query that is empty after trimming cancels any running search, clears the
                // results and turns the loading state off.
                if (query.isBlank()) {
                    vm.scope?.cancel()
                    vm.filterState.value = emptyList<Any>()
                    vm.loadingState.value = false
                } else {
                    val matches = ArtistViewModel.defaultArtists
                        .filter { it.name.contains(query, ignoreCase = true) }
                    // Local matches replace the results only when there are some; with none, the
                    // previous results are left unchanged here.
                    if (matches.isNotEmpty()) vm.filterState.value = matches
                    // Any earlier search job is cancelled before the new one is stored in scope,
                    // so only the job for the latest query is tracked.
                    vm.scope?.cancel()
                    vm.scope = vm.coroutineScope.launch(Dispatchers.IO) { vm.searchRemoteArtists(matches, query) }
                }
                Unit
            }
            3 -> {
            val node = this.receiver as ClickableNode
            val focused = p1 as Boolean
            // Gaining focus only calls onFocused; losing focus releases all key-press and pointer
            // state.
            if (focused) {
                node.onFocused()
            } else {
                val keyPresses = node.keyPressInteractions
                // Cancellation is launched only when an interaction source exists, but the pending
                // presses are cleared in both cases.
                if (node.interactionSource != null) {
                    // Cancel key presses still pending when focus is lost.
                    keyPresses.forEachValue { press ->
                        node.coroutineScope.launch { node.cancelKeyPress(press) }
                    }
                }
                keyPresses.clear()
                node.resetPointerInput()
            }
            Unit
        }
            4 -> { val tracks = p1 as Set<Int>
            val registry = this.receiver as ListenerRegistry
            // Entries are copied under the lock, so listeners are called after it is released and
            // registrations that change during the loop do not affect it.
            val entries = registry.lock.withLock { registry.entries.values.toList() }
            for (entry in entries) {
                val ids = entry.ids
                // An entry with one id reports its whole set when that id changed; with several
                // ids it reports the items at the positions whose ids changed. For example, ids
                // [3, 7], items [a, b] and changed {7} give {b}.
                val out: Set<String> = when (ids.size) { 0 -> emptySet(); 1 -> if (tracks.contains(ids[0])) entry.all else emptySet(); else -> buildSet { for (i in ids.indices) { if (tracks.contains(ids[i])) add(entry.items[i]) } } }
                // Listeners are called only with a non-empty result.
                if (out.isNotEmpty()) entry.listener.onChange(out)
            }
            Unit }
            5 -> { val reporter = this.receiver as ErrorReporter
            reporter.report(p1 as Throwable)
            Unit }
            6 -> {
                val event = (p1 as KeyEventHolder).nativeEvent
                val dispatcher = this.receiver as KeyInputHandler

                // Only key-down events (action 0) whose character is not a control character
                // produce text; every other event is checked against the key bindings.
                val textToCommit = if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
                    val deadKeys = dispatcher.deadKeys
                    val unicodeChar = event.unicodeChar
                    // A combining accent is kept and merged with the next typed character.
                    val codePoint: Int? = if ((unicodeChar and 0x80000000.toInt()) != 0) {
                        // The flag bit is masked off and the accent is stored; nothing is
                        // committed for this key.
                        deadKeys.pendingDeadChar = unicodeChar and 0x7fffffff
                        null
                    } else {
                        val pending = deadKeys.pendingDeadChar
                        if (pending != null) {
                            deadKeys.pendingDeadChar = null
                            // If the accent cannot combine with the character, getDeadChar returns
                            // 0 and the plain character is committed, so the accent is dropped.
                            val deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                            if (deadChar != 0) deadChar else unicodeChar
                        } else {
                            unicodeChar
                        }
                    }
                    // appendCodePoint turns a supplementary code point into a surrogate pair, so
                    // characters outside the basic plane are committed whole.
                    codePoint?.let { CommitTextCommand(StringBuilder().appendCodePoint(it).toString(), 1) }
                } else null

                val result = dispatcher.focusState
                val isEnabled = dispatcher.enabled

                val handled = if (textToCommit != null) {
                    // Text is committed only when input is enabled; a disabled handler reports the
                    // key as not handled.
                    if (isEnabled) { dispatcher.commit(listOf(textToCommit)); result.pending = null; true } else false
                } else if (KeyEventUtils.typeOf(event) == 2) {
                    val binding = dispatcher.bindings.match(event)
                    // Bindings that edit text are skipped while input is disabled; other bindings
                    // still run.
                    if (binding != null && (!binding.editsText || isEnabled)) {
                        var consumed = true
                        // consumed starts as true and then takes the result of runCommand.
                        val action = { selection: TextSelection -> consumed = dispatcher.runCommand(binding, selection) }
                        val value = dispatcher.value
                        val selection = TextSelection(value, dispatcher.offsetMapping, dispatcher.state.layoutResult(), result)
                        action(selection)
                        // onValueChange is called only when the command changed the text or the
                        // selection.
                        if (selection.selectionRange != value.selection || selection.text != value.text) {
                            dispatcher.onValueChange(value.copy(text = selection.text, selection = selection.selectionRange))
                        }
                        // Set after every binding that runs, whether or not anything changed.
                        dispatcher.undoState?.forceSnapshot = true
                        consumed
                    } else false
                } else false

                handled
            }
            7 -> { val host = this.receiver as FocusHost
            val source = p1 as () -> Unit
            val listeners = host.endApplyListeners
            // A listener that is already in the list is not added again, so it is stored only
            // once.
            if (listeners.indexOf(source) < 0) listeners.add(source)
            Unit }
            8 -> {
                val direction = (p1 as FocusEvent).value
                val view = this.receiver as FocusHost
                // Directions 7 and 8 are not searched and report false.
                val moved = if (direction != 7 && direction != 8) {
                    val androidDirection = FocusDirections.toAndroidDirection(direction)
                        ?: throw IllegalStateException("Invalid focus direction")
                    val currentBounds = view.currentBounds()
                    val rect = currentBounds?.let { ColorFactory.toRect(it) }
                    val focusFinder = FocusFinder.getInstance()
                    // Without current bounds the search starts from the focused view; with bounds
                    // it starts from that rectangle.
                    val targetView = if (rect == null) {
                        focusFinder.findNextFocus(view, view.findFocus(), androidDirection)
                    } else {
                        focusFinder.findNextFocusFromRect(view, rect, androidDirection)
                    }
                    // The move counts only if a target exists and passes isValidTarget.
                    if (targetView != null) FocusDirections.isValidTarget(targetView, androidDirection, rect) else false
                } else false
                moved
            }
            9 -> { val model = this.receiver as MainViewModel
            model.partyViewModel().coordinator.addPlaylistToParty(p1 as Playlist)
            Unit }
            10 -> { (this.receiver as MainViewModel).playTrack(p1 as Track)
            Unit }
            11 -> {
                val queue = this.receiver as PartyStateViewModel
                val listenAlong = p1 as Boolean
                queue.coordinator.setPartyListenAlong(listenAlong)
                Unit
            }
            12 -> {
                val queue = this.receiver as PartyStateViewModel
                val it = p1 as Boolean
                queue.coordinator.setPartyGuestControls(it)
                Unit
            }
            13 -> {
                val coordinator = this.receiver as PartyStateViewModel
                val playlist = p1 as Playlist
                coordinator.coordinator.importPlaylistToParty(playlist)
                Unit
            }
            14 -> {
                val queue = this.receiver as PartyStateViewModel
                // Any Number is accepted and converted to Long.
                val position = (p1 as Number).toLong()
                queue.coordinator.requestSeek(position)
                Unit
            }
            15 -> {
                val party = this.receiver as PartyStateViewModel
                val name = p1 as String
                party.coordinator.createParty(name)
                Unit
            }
            16 -> {
                val party = this.receiver as PartyStateViewModel
                val query = p1 as String
                party.coordinator.updatePartySearch(query)
                Unit
            }
            17 -> {
                val party = this.receiver as PartyStateViewModel
                val track = p1 as Track
                party.coordinator.addTrackToParty(track)
                Unit
            }
            18 -> {
                val party = this.receiver as PartyStateViewModel
                val trackId = p1 as String
                party.coordinator.playPartyTrack(trackId)
                Unit
            }
            19 -> {
                val party = this.receiver as PartyStateViewModel
                val trackId = p1 as String
                party.coordinator.removePartyTrack(trackId)
                Unit
            }
            20 -> { val model = this.receiver as MainViewModel
            val it = p1 as Function1<*, *>
            // Backup restore runs on the IO dispatcher, and the callback is passed to
            // restoreBackup unchanged.
            model.viewModelScope.launch(Dispatchers.IO) { model.restoreBackup(it) }
            Unit }
            21 -> { val model = this.receiver as MainViewModel
            val totalSeconds = (p1 as Number).toInt()
            // Converts seconds to milliseconds; for example, 90 becomes 90000.
            model.seekTo(totalSeconds * 1000L)
            Unit }
            // Unlike case 21, the value is passed to seekTo without scaling.
            22 -> { (this.receiver as MainViewModel).seekTo((p1 as Number).toLong())
            Unit }
            23 -> { val v = this.receiver as EqualizerViewModel
            v.toggleEqualizer(p1 as Boolean)
            Unit }
            24 -> { val v = this.receiver as EqualizerViewModel
            val presetName = p1 as String
            v.selectPreset(presetName)
            Unit }
            25 -> { val v = this.receiver as EqualizerViewModel
            val band = (p1 as Number).toInt()
            v.setBassBoost(band)
            Unit }
            26 -> { val v = this.receiver as EqualizerViewModel
            val level = (p1 as Number).toInt()
            v.setVirtualizerStrength(level)
            Unit }
            27 -> { val v = this.receiver as EqualizerViewModel
            // Does the same as case 23.
            v.toggleEqualizer(p1 as Boolean)
            Unit }
            else -> {
            // Reached by caseIndex 28 and by any other unlisted value; does the same as case 24.
            val v = this.receiver as EqualizerViewModel
            v.selectPreset(p1 as String)
            Unit }
        }
    }
}
