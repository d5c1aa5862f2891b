/*
 * Emits one of five Compose UI blocks, chosen by switchIndex: a scoped action button (0), a lyrics
 * and queue tab panel for the current track (1), a playlist-link import form with a preview card
 * (2), a row of three option tiles wired through HapticAction (3), and an accent button for any
 * other index. Each constructor stores its arguments in the same six untyped fields, and invoke
 * casts them back per branch. So what a field holds depends on which constructor built the
 * instance. Callbacks are cached: a value read by L() is reused unless an input check flags a
 * change or it equals emptyValue, in which case a new one goes to i0.
 */
package app.ui.artist

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.viewmodel.BoundAction
import app.viewmodel.MainViewModel
import com.example.spotifyclone.importer.PlaylistImportUiState
import com.example.spotifyclone.model.LyricLine
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.PlaylistImportUrlResponse
import com.example.spotifyclone.network.UserDeviceDto
import lyrics.LyricsState
import preview.PreviewCardContent
import queue.QueueListContent
import screens.HapticAction
import app.ui.screens2.ImportButtonContent
import screens.ImportFieldLambdas
import screens.ImportLinkAction
import screens.LyricsListContent
import screens.OptionLambdas
import screens.ScrollToLineEffect
import state.StateSetter
import theme.ThemeColors
import v0.H2_2
import v0.M2_2
import v0.R2_2
import v0.S2_2
import A0.*
import m1.*

/**
 * Composable content shared by several screens; [switchIndex] selects which content is emitted.
 */
class PlaylistImportLambda : X7.e_2 {
    // Chooses the branch in invoke: 0, 1, 2 and 3 each have their own branch, and any other value
    // falls to the final else. The three typed constructors fix it to 1, 3 and 2. Only the
    // seven-argument constructor passes a caller-supplied index through, and the casts invoke
    // applies to its arguments fit branch 0 and the else branch.
    val switchIndex: Int
    // primary holds the MainViewModel in branch 1, the PlaylistImportUiState in branch 2, the
    // b1.a_2 value in branch 3, and the h8.B_2 scope in branch 0 and the else branch. The other
    // untyped fields are reused the same way with a different type per branch. invoke casts them
    // without checking first, so an instance run with an index whose casts do not fit its fields
    // throws ClassCastException at the first cast that fails.
    val primary: Any?
    val track: Any?
    val lyricsState: A0.g0_2<Any?>
    // urlState is the import state given to the queue rows in branch 1, the confirm callback of
    // the preview card in branch 2, and the second state shared by every HapticAction in branch 3.
    // lyricsState, the only typed field, carries the queue list in branch 1 and the link text in
    // branch 2. In branch 0 and the else branch it holds a Boolean that disables the button.
    val urlState: Any?
    val playlistState: Any?
    val callbacks: Any?

    constructor(
        viewModel: MainViewModel,
        track: Track,
        lyricsState: A0.g0_2<Any?>,
        urlState: A0.g0_2<Any?>,
        playlistState: A0.g0_2<Any?>,
        callbacks: A0.g0_2<Any?>
    ) {
        // Tab-panel constructor for branch 1. As invoke reads them, the lyricsState argument holds
        // the queue list and callbacks holds the LyricsState shown on the lyrics tab.
        // playlistState holds the selected tab index, and urlState holds the import state passed
        // to the queue items.
        switchIndex = 1
        primary = viewModel
        this.track = track
        this.lyricsState = lyricsState
        this.urlState = urlState
        this.playlistState = playlistState
        this.callbacks = callbacks
    }

    // Option-row constructor for branch 3. The three callbacks land in track, callbacks and
    // playlistState, in that order, for the leading, middle and trailing tiles. firstState and
    // secondState go to lyricsState and urlState, and all three HapticAction objects share them.
    constructor(
        haptic: b1.a_2,
        onLeading: Function1<Any?, Unit>,
        onMiddle: Function1<Any?, Unit>,
        onTrailing: Function1<Any?, Unit>,
        firstState: A0.g0_2<Any?>,
        secondState: A0.g0_2<Any?>
    ) {
        switchIndex = 3
        primary = haptic
        track = onLeading
        callbacks = onMiddle
        playlistState = onTrailing
        lyricsState = firstState
        urlState = secondState
    }

    // Import-form constructor for branch 2. The link text state goes to lyricsState, the clipboard
    // to track and the import callback to callbacks. The confirm callback goes to urlState and the
    // tracks callback to playlistState. The field, the paste action, the import action and the
    // preview card all read the same link state.
    constructor(
        importState: PlaylistImportUiState,
        linkState: A0.g0_2<Any?>,
        clipboard: m1.n0_2,
        onImport: Function1<Any?, Unit>,
        onConfirm: Function0<Unit>,
        onTracks: Function1<Any?, Unit>
    ) {
        switchIndex = 2
        primary = importState
        lyricsState = linkState
        track = clipboard
        callbacks = onImport
        urlState = onConfirm
        playlistState = onTracks
    }

    // General constructor that copies switchIndex as given. invoke reads target and extra as a
    // Function2 and a UserDeviceDto in branch 0, and as a MainViewModel and a Context in the else
    // branch. The three states reach ScopedAction in both branches, in a different order in each.
    constructor(
        scope: h8.B_2,
        target: Any?,
        extra: Any?,
        lyricsState: A0.g0_2<Any?>,
        urlState: A0.g0_2<Any?>,
        playlistState: A0.g0_2<Any?>,
        switchIndex: Int
    ) {
        this.switchIndex = switchIndex
        primary = scope
        track = target
        callbacks = extra
        this.lyricsState = lyricsState
        this.urlState = urlState
        this.playlistState = playlistState
    }

    // Emits the branch for switchIndex and returns the same unit value in every case. Each branch
    // starts with the same test. When the low two bits of flags equal 2 and B() returns true, the
    // branch only calls R() and emits nothing. Otherwise it emits its content. For example, flags
    // 2 with B() true takes the R() path, while flags 0 or 3 always emit.
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val modifier = M0.o_2.a
        val unit = J7.q_2.a
        // Each value read from L() is compared with this by identity. On a match the branch builds
        // a fresh object instead of reusing the one read, even when no input check reports a
        // change.
        val emptyValue = A0.l.a
        val composerImpl = composer as A0.s_2
        // changed must be a Number; only its two lowest bits are tested below.
        val flags = (changed as Number).toInt()
        when (switchIndex) {
            0 -> {
                if ((flags and 3) != 2 || !composerImpl.B()) {
                    composerImpl.X(2019397915)
                    // Branch 0 reads primary as the scope, track as a two-argument callback and
                    // callbacks as a UserDeviceDto.
                    val scope = primary as h8.B_2
                    val onSelect = track as Function2<Any?, Any?, Any?>
                    val dto = callbacks as UserDeviceDto
                    // The Boolean or is not short-circuit, so all three checks run on every pass,
                    // even after one has already returned true.
                    val invalid = composerImpl.i(scope) or composerImpl.i(onSelect) or composerImpl.g(dto)
                    var action = composerImpl.L()
                    // A fresh ScopedAction is built when scope, onSelect or dto is flagged, or
                    // when L() returned emptyValue. Otherwise the object read from L() is reused,
                    // so the same handler object survives passes with unchanged inputs.
                    if (invalid || action === emptyValue) {
                        action = ScopedAction(
                            scope, onSelect, dto, lyricsState,
                            urlState as A0.g0_2<Any?>, playlistState as A0.g0_2<Any?>
                        )
                        composerImpl.i0(action)
                    }
                    composerImpl.p(false)
                    // lyricsState holds a Boolean here: while it is true the enabled argument is
                    // false. StateContent reads the same state for the button content.
                    v0.q1_2.j(
                        action as Function0<Unit>, null, !(lyricsState.value as Boolean), null, null, null,
                        I0.g_2.d(1858740057, StateContent(lyricsState, 1), composerImpl),
                        composerImpl, 805306368, 506
                    )
                } else {
                    composerImpl.R()
                }
            }
            1 -> {
                if ((flags and 3) != 2 || !composerImpl.B()) {
                    // Branch 1 builds one column node holding the tab row and then the content for
                    // the tab index stored in playlistState. The padding value of 16 is reused
                    // later as the lyrics list spacing.
                    val rootModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                    val padding = 16f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(rootModifier, padding)
                    val columnPolicy = f0.v_2.a(f0.j_2.c, M0.c_2.Z, composerImpl, 0)
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnModifier = M0.a_2.c(composerImpl, paddedModifier)
                    val nodeFactory = l1.i_2.b
                    // Each b0() in this file is paired with a later p(true) after that node's
                    // children. The column opened here pairs with the p(true) at the end of the
                    // branch, so any new child of the column must be emitted before that call.
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = l1.i_2.e
                    A0.b_2.z(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocals = l1.i_2.d
                    A0.b_2.z(composerImpl, setLocals, columnLocals)
                    val setKeyHash = l1.i_2.f
                    if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.L(), columnKeyHash)) {
                        A0.j0_2.o(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = l1.i_2.c
                    A0.b_2.z(composerImpl, setModifier, columnModifier)
                    val tabState = playlistState as A0.g0_2<Any?>
                    // The tab row gets the index from tabState through s8.a_2.I and a transparent
                    // container colour. PairStateContent receives both the tab state and the queue
                    // state, so the tab row content has both the tab index and the queue list.
                    val selectedTab = s8.a_2.I(tabState)
                    val transparent = T0.r_2.i
                    val accent = ThemeColors.accent(composerImpl)
                    val indicator = I0.g_2.d(496320490, StateContent(tabState, 16), composerImpl)
                    val queue = lyricsState
                    H2_2.a(
                        selectedTab, null, transparent, accent, indicator, null,
                        I0.g_2.d(658165226, PairStateContent(tabState, queue, 3), composerImpl),
                        composerImpl, 1597824, 34
                    )
                    f0.c_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(modifier, 12f))
                    // tabState must hold a Number. Any index other than 0 or 1 emits only the
                    // empty X(-893011489) and p(false) pair below.
                    val tab = (tabState.value as Number).toInt()
                    val center = M0.c_2.R
                    val currentTrack = track as Track
                    // primary is the MainViewModel in this branch; its position flow feeds the
                    // lyrics tab and its playback state feeds the queue tab.
                    val viewModel = primary as MainViewModel
                    // Tab 0 shows the synced lyrics, tab 1 the play queue.
                    if (tab != 0) {
                        if (tab != 1) {
                            composerImpl.X(-893011489)
                            composerImpl.p(false)
                        } else {
                            composerImpl.X(-894632200)
                            // playbackState goes through s1.m_2.m only on the queue tab. The
                            // result is one of the inputs that rebuild the queue items.
                            val playback = s1.m_2.m(viewModel.playbackState, composerImpl, 0)
                            // In this branch lyricsState carries the queue as a List. An empty
                            // list shows a message in a box aligned by center instead of the list;
                            // the Italian text says the queue is empty.
                            if ((queue.value as List<*>).isEmpty()) {
                                composerImpl.X(-894545493)
                                val boxModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                                val boxPolicy = f0.p_2.d(center, false)
                                val boxKeyHash = composerImpl.P
                                val boxLocals = composerImpl.m()
                                val boxMaterialized = M0.a_2.c(composerImpl, boxModifier)
                                composerImpl.b0()
                                if (composerImpl.O) {
                                    composerImpl.l(nodeFactory)
                                } else {
                                    composerImpl.l0()
                                }
                                A0.b_2.z(composerImpl, setMeasurePolicy, boxPolicy)
                                A0.b_2.z(composerImpl, setLocals, boxLocals)
                                if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.L(), boxKeyHash)) {
                                    A0.j0_2.o(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                                }
                                A0.b_2.z(composerImpl, setModifier, boxMaterialized)
                                M2_2.b(
                                    "La coda \u00e8 vuota", null, ThemeColors.secondaryText(composerImpl), B.e_2.z(14),
                                    null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 3078, 0, 131058
                                )
                                // The p(true) pairs with the b0() of the message box, and the
                                // p(false) pairs with the X(-894545493) above.
                                composerImpl.p(true)
                                composerImpl.p(false)
                            } else {
                                composerImpl.X(-894265687)
                                // The queue list uses 8 for item spacing and content padding. It
                                // passes null where the lyrics list passes listState, so no list
                                // state is shared with a scroll effect here.
                                val listModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                                val spacing = 8f
                                val arrangement = f0.g_2(spacing)
                                val contentPadding = androidx.compose.foundation.layout.a_2.b(0.0f, spacing, 1)
                                composerImpl.X(1356634884)
                                val importState = urlState as A0.g0_2<Any?>
                                // The items lambda is rebuilt when the queue, the current track,
                                // the playback value, the import state or the view model is
                                // flagged. A playback change alone rebuilds it, even when the
                                // queue list is unchanged.
                                val invalid = composerImpl.g(queue) or composerImpl.g(currentTrack) or
                                    composerImpl.g(playback) or composerImpl.g(importState) or composerImpl.i(viewModel)
                                var itemsContent = composerImpl.L()
                                if (invalid || itemsContent === emptyValue) {
                                    // urlState is cast to a state here and handed to the queue
                                    // rows as the import state; the trailing 3 is forwarded to
                                    // QueueListContent unchanged.
                                    itemsContent = QueueListContent(queue, currentTrack, viewModel, playback, importState, 3)
                                    composerImpl.i0(itemsContent)
                                }
                                composerImpl.p(false)
                                w4.r_2.b(
                                    listModifier, null, contentPadding, arrangement, null, null, false, null,
                                    itemsContent as Function1<Any?, Unit>, composerImpl, 24966, 490
                                )
                                composerImpl.p(false)
                            }
                            // Pairs with the X(-894632200) that opens the queue tab, and runs for
                            // both the empty and the non-empty queue.
                            composerImpl.p(false)
                        }
                    } else {
                        composerImpl.X(-898246180)
                        // The position is read in milliseconds, so the active line follows it
                        // between whole seconds.
                        val position =
                            (s1.m_2.m(viewModel.positionMsFlow, composerImpl, 0).value as Number).toLong()
                        // In this branch callbacks holds the LyricsState, not a callback.
                        val lyrics = callbacks as A0.g0_2<Any?>
                        // The state's lines are used only when its trackId equals the current
                        // track's id; otherwise the fallback K7.x_2.N replaces them. Lines left in
                        // the state from another track are therefore never matched against the
                        // current position.
                        val lyricsLines: List<*> =
                            if (kotlin.jvm.internal.m_2.a((lyrics.value as LyricsState).trackId, currentTrack.id)) {
                                (lyrics.value as LyricsState).lines
                            } else {
                                K7.x_2.N
                            }
                        // isLoading is tested before the line count, so a loading state shows the
                        // progress indicator even when lines are present.
                        if ((lyrics.value as LyricsState).isLoading) {
                            composerImpl.X(-898044649)
                            val boxModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                            val boxPolicy = f0.p_2.d(center, false)
                            val boxKeyHash = composerImpl.P
                            val boxLocals = composerImpl.m()
                            val boxMaterialized = M0.a_2.c(composerImpl, boxModifier)
                            composerImpl.b0()
                            if (composerImpl.O) {
                                composerImpl.l(nodeFactory)
                            } else {
                                composerImpl.l0()
                            }
                            A0.b_2.z(composerImpl, setMeasurePolicy, boxPolicy)
                            A0.b_2.z(composerImpl, setLocals, boxLocals)
                            if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.L(), boxKeyHash)) {
                                A0.j0_2.o(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                            }
                            A0.b_2.z(composerImpl, setModifier, boxMaterialized)
                            val progressColor = ThemeColors.accent(composerImpl)
                            v0.l1_2.b(
                                androidx.compose.foundation.layout.d_2.m(modifier, 32f), progressColor,
                                0.0f, 0L, 0, composerImpl, 6, 28
                            )
                            composerImpl.p(true)
                            composerImpl.p(false)
                        } else if (lyricsLines.isEmpty()) {
                            composerImpl.X(-897749312)
                            // The message depends only on isInstrumental: true gives the
                            // instrumental text, false the no-lyrics text. The box around it uses
                            // the same node sequence as the loading case.
                            val message = if ((lyrics.value as LyricsState).isInstrumental) {
                                "Brano strumentale"
                            } else {
                                "Nessun testo disponibile"
                            }
                            val boxModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                            val boxPolicy = f0.p_2.d(center, false)
                            val boxKeyHash = composerImpl.P
                            val boxLocals = composerImpl.m()
                            val boxMaterialized = M0.a_2.c(composerImpl, boxModifier)
                            composerImpl.b0()
                            if (composerImpl.O) {
                                composerImpl.l(nodeFactory)
                            } else {
                                composerImpl.l0()
                            }
                            A0.b_2.z(composerImpl, setMeasurePolicy, boxPolicy)
                            A0.b_2.z(composerImpl, setLocals, boxLocals)
                            if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.L(), boxKeyHash)) {
                                A0.j0_2.o(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                            }
                            A0.b_2.z(composerImpl, setModifier, boxMaterialized)
                            M2_2.b(
                                message, null, ThemeColors.secondaryText(composerImpl), B.e_2.z(14), null, null,
                                0L, null, 0L, 0, false, 0, 0, null, composerImpl, 3072, 0, 131058
                            )
                            composerImpl.p(true)
                            composerImpl.p(false)
                        } else {
                            composerImpl.X(-897203123)
                            // listState is shared by the scroll effect and the lyrics list below,
                            // so ScrollToLineEffect works with the same list that shows the lines.
                            val listState = h0.z.a(composerImpl)
                            composerImpl.X(1356532386)
                            // The active index is cached and recomputed only when the lines or the
                            // position is flagged; f is the check used for the Long position.
                            val indexInvalid = composerImpl.g(lyricsLines) or composerImpl.f(position)
                            var activeIndexValue = composerImpl.L()
                            if (indexInvalid || activeIndexValue === emptyValue) {
                                // Last line already reached by playback, or the first line.
                                var activeIndex = -1
                                // Scans from the end. listIterator(size) starts past the last
                                // element, and after previous() returns an element, nextIndex() is
                                // that element's index. The result is the highest index whose
                                // actualTimestampMs is at or before position. Example: timestamps
                                // 0, 5000 and 12000 with position 7000 skip 12000, match 5000 and
                                // give index 1.
                                val iterator = lyricsLines.listIterator(lyricsLines.size)
                                while (iterator.hasPrevious()) {
                                    if ((iterator.previous() as LyricLine).actualTimestampMs <= position) {
                                        activeIndex = iterator.nextIndex()
                                        break
                                    }
                                }
                                // No match, as with position 800 and a first timestamp of 1500,
                                // leaves -1, which is clamped to 0. The first line is then active
                                // before playback reaches it. The list is never empty here,
                                // because the empty case is handled above, so 0 is always a valid
                                // index.
                                activeIndexValue = if (activeIndex < 0) 0 else activeIndex
                                composerImpl.i0(activeIndexValue)
                            }
                            val activeIndex = (activeIndexValue as Number).toInt()
                            composerImpl.p(false)
                            composerImpl.X(1356539282)
                            val scrollInvalid = composerImpl.e(activeIndex) or composerImpl.g(lyricsLines) or
                                composerImpl.g(listState)
                            var scrollEffect = composerImpl.L()
                            if (scrollInvalid || scrollEffect === emptyValue) {
                                // The effect object is rebuilt when activeIndex, the lines or
                                // listState is flagged. It is passed to A0.b_2.e together with
                                // activeIndex as the last argument, so a new active line also
                                // changes that argument.
                                scrollEffect = ScrollToLineEffect(activeIndex, lyricsLines, listState, null)
                                composerImpl.i0(scrollEffect)
                            }
                            composerImpl.p(false)
                            A0.b_2.e(composerImpl, scrollEffect as Function2<Any?, Any?, Any?>, activeIndex)
                            val listModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                            // The lyrics list uses the padding value of 16 for both item spacing
                            // and vertical content padding, twice the 8 used by the queue list.
                            val arrangement = f0.g_2(padding)
                            val contentPadding = androidx.compose.foundation.layout.a_2.b(0.0f, padding, 1)
                            composerImpl.X(1356559069)
                            // Item content depends on the position as well as the index, so it is
                            // rebuilt on every position change even when the active line stays
                            // the same.
                            val itemsInvalid = composerImpl.g(lyricsLines) or composerImpl.e(activeIndex) or
                                composerImpl.f(position) or composerImpl.i(viewModel)
                            var itemsContent = composerImpl.L()
                            if (itemsInvalid || itemsContent === emptyValue) {
                                itemsContent = LyricsListContent(lyricsLines, activeIndex, position, viewModel)
                                composerImpl.i0(itemsContent)
                            }
                            composerImpl.p(false)
                            w4.r_2.b(
                                listModifier, listState, contentPadding, arrangement, null, null, false, null,
                                itemsContent as Function1<Any?, Unit>, composerImpl, 24966, 488
                            )
                            // This p(false) pairs with the X(-897203123) of the list case; the
                            // p(false) after it pairs with the X(-898246180) of the lyrics tab.
                            composerImpl.p(false)
                        }
                        composerImpl.p(false)
                    }
                    // Pairs with the b0() of the outer column opened at the start of branch 1.
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
            }
            2 -> {
                if ((flags and 3) != 2 || !composerImpl.B()) {
                    // Branch 2 builds a padded column. It holds a header row with the link icon
                    // and title, then a hint line, a row of example chips, the link field and an
                    // actions row with paste and import buttons. An optional loading row and an
                    // optional preview card follow.
                    val padding = 16f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, padding)
                    val columnPolicy = f0.v_2.a(f0.j_2.c, M0.c_2.Z, composerImpl, 0)
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnModifier = M0.a_2.c(composerImpl, paddedModifier)
                    val nodeFactory = l1.i_2.b
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = l1.i_2.e
                    A0.b_2.z(composerImpl, setMeasurePolicy, columnPolicy)
                    val setLocals = l1.i_2.d
                    A0.b_2.z(composerImpl, setLocals, columnLocals)
                    val setKeyHash = l1.i_2.f
                    if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.L(), columnKeyHash)) {
                        A0.j0_2.o(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = l1.i_2.c
                    A0.b_2.z(composerImpl, setModifier, columnModifier)
                    val centerVertically = M0.c_2.X
                    // The header row node holds the icon, a call with 8 units and the title; it
                    // pairs with the p(true) right after the title.
                    val headerPolicy = f0.V_2.a(f0.j_2.a, centerVertically, composerImpl, 48)
                    val headerKeyHash = composerImpl.P
                    val headerLocals = composerImpl.m()
                    val headerModifier = M0.a_2.c(composerImpl, modifier)
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    A0.b_2.z(composerImpl, setMeasurePolicy, headerPolicy)
                    A0.b_2.z(composerImpl, setLocals, headerLocals)
                    if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.L(), headerKeyHash)) {
                        A0.j0_2.o(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                    }
                    A0.b_2.z(composerImpl, setModifier, headerModifier)
                    val linkIcon = B.e_2.x()
                    val colorScheme = v0.L_2.a
                    v0.q0_2.a(linkIcon, "Link", null, (composerImpl.k(colorScheme) as v0.J_2).a, composerImpl, 48, 4)
                    val spacing = 8f
                    f0.c_2.b(composerImpl, androidx.compose.foundation.layout.d_2.q(modifier, spacing))
                    val typography = S2_2.a
                    val titleStyle = (composerImpl.k(typography) as R2_2).h
                    M2_2.b(
                        "Incolla link della playlist", null, 0L, 0L, A1.v_2.V, null, 0L, null, 0L, 0, false, 0,
                        0, titleStyle, composerImpl, 196614, 0, 65502
                    )
                    composerImpl.p(true)
                    val smallSpacing = 4f
                    val hintStyle = (kotlin.jvm.internal.k.j(
                        modifier, smallSpacing, composerImpl, composerImpl, typography
                    ) as R2_2).l
                    M2_2.b(
                        "Supporta link completi e abbreviati (spotify.link, deezer.page.link, youtu.be, ecc.)",
                        null, (composerImpl.k(colorScheme) as v0.J_2).s, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, hintStyle, composerImpl, 6, 0, 65530
                    )
                    val chipsModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 0.0f, smallSpacing, 1
                    )
                    // The chips row is spaced by 6 and aligned by rowAlignment; its node pairs
                    // with the p(true) after the loop.
                    val chipsArrangement = f0.g_2(6f)
                    val rowAlignment = M0.c_2.W
                    val chipsPolicy = f0.V_2.a(chipsArrangement, rowAlignment, composerImpl, 6)
                    val chipsKeyHash = composerImpl.P
                    val chipsLocals = composerImpl.m()
                    val chipsMaterialized = M0.a_2.c(composerImpl, chipsModifier)
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    A0.b_2.z(composerImpl, setMeasurePolicy, chipsPolicy)
                    A0.b_2.z(composerImpl, setLocals, chipsLocals)
                    if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.L(), chipsKeyHash)) {
                        A0.j0_2.o(chipsKeyHash, composerImpl, chipsKeyHash, setKeyHash)
                    }
                    A0.b_2.z(composerImpl, setModifier, chipsMaterialized)
                    composerImpl.X(-331864630)
                    // Four fixed example labels. Each gets its own chip built from LabelContent,
                    // and the chip colour is read again from the colour scheme on every iteration.
                    val examples = K7.p_2.p0(arrayOf("Spotify", "YouTube Music", "Deezer", "Apple Music"))
                    for (example in examples) {
                        val chipColor = (composerImpl.k(v0.L_2.a) as v0.J_2).p
                        v0.m2_2.a(
                            null, l0.e_2.a(spacing), chipColor, 0L, 2f, 0.0f, null,
                            I0.g_2.d(-1329002704, LabelContent(example as String, 6), composerImpl),
                            composerImpl, 12607488, 105
                        )
                    }
                    // The p(false) pairs with X(-331864630) before the loop, and the p(true) pairs
                    // with the chips row node.
                    composerImpl.p(false)
                    composerImpl.p(true)
                    f0.c_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(modifier, spacing))
                    val linkState = lyricsState
                    val link = linkState.value as String
                    val fieldModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    composerImpl.X(-1692984715)
                    // The link setter is built only when L() returns emptyValue, with no input
                    // checks; on every other pass the value from L() is reused.
                    var onLinkChange = composerImpl.L()
                    if (onLinkChange === emptyValue) {
                        onLinkChange = StateSetter(linkState, 22)
                        composerImpl.i0(onLinkChange)
                    }
                    composerImpl.p(false)
                    // The field shows the current value of linkState and gets onLinkChange as its
                    // change handler. StateIconContent is given the same state.
                    v0.W0_2.a(
                        link, onLinkChange as Function1<Any?, Unit>, fieldModifier, false, null, null,
                        ImportFieldLambdas.linkPlaceholder, null,
                        I0.g_2.d(-65460361, StateIconContent(linkState, 21), composerImpl),
                        null, null, null, null, true, 0, 0, null, null, composerImpl, 817889712, 12582912, 8256888
                    )
                    // The actions row is spaced by 8 and holds the paste and import buttons.
                    val actionsModifier = kotlin.jvm.internal.k.g(modifier, spacing, composerImpl, modifier, 1.0f)
                    val actionsPolicy = f0.V_2.a(f0.g_2(spacing), rowAlignment, composerImpl, 6)
                    val actionsKeyHash = composerImpl.P
                    val actionsLocals = composerImpl.m()
                    val actionsMaterialized = M0.a_2.c(composerImpl, actionsModifier)
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    A0.b_2.z(composerImpl, setMeasurePolicy, actionsPolicy)
                    A0.b_2.z(composerImpl, setLocals, actionsLocals)
                    if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.L(), actionsKeyHash)) {
                        A0.j0_2.o(actionsKeyHash, composerImpl, actionsKeyHash, setKeyHash)
                    }
                    A0.b_2.z(composerImpl, setModifier, actionsMaterialized)
                    composerImpl.X(-331800062)
                    val clipboard = track as m1.n0_2
                    // The paste action is rebuilt only when the clipboard is flagged; linkState is
                    // not one of its checks.
                    val clipboardInvalid = composerImpl.i(clipboard)
                    var onPaste = composerImpl.L()
                    if (clipboardInvalid || onPaste === emptyValue) {
                        onPaste = BoundAction(18, clipboard, linkState)
                        composerImpl.i0(onPaste)
                    }
                    composerImpl.p(false)
                    // Row weight checks, as done by RowScope.weight.
                    if (!(1.0f > 0.0)) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val pasteWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                    v0.q1_2.h(
                        onPaste as Function0<Unit>, LayoutWeightElement(pasteWeight, true), false, null, null, null, null,
                        ImportFieldLambdas.pasteButtonContent, composerImpl, 805306368, 508
                    )
                    val linkBlank = f8.l.p0(linkState.value as String)
                    val importState = primary as PlaylistImportUiState
                    // Import is enabled only when linkBlank is false and urlLoading is false, so
                    // this button cannot start a second import while a URL request is loading.
                    val canImport = !linkBlank && !importState.urlLoading
                    if (!(1.5f > 0.0)) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Paste weight 1.0 and import weight 1.5 split the row's remaining width 1 :
                    // 1.5, so the paste button gets 40 percent of it and the import button 60
                    // percent.
                    val importWeight = if (1.5f > Float.MAX_VALUE) Float.MAX_VALUE else 1.5f
                    val importWeightElement = LayoutWeightElement(importWeight, true)
                    composerImpl.X(-331776899)
                    val onImport = callbacks as Function1<Any?, Unit>
                    val importInvalid = composerImpl.g(onImport)
                    var importAction = composerImpl.L()
                    if (importInvalid || importAction === emptyValue) {
                        // Rebuilt only when onImport is flagged. ImportLinkAction gets the
                        // linkState object itself rather than the link string read above.
                        importAction = ImportLinkAction(onImport, linkState, 3)
                        composerImpl.i0(importAction)
                    }
                    composerImpl.p(false)
                    v0.q1_2.b(
                        importAction as Function0<Unit>, importWeightElement, canImport, null, null, null, null, null,
                        I0.g_2.d(-1716307188, ImportButtonContent(importState, 4), composerImpl),
                        composerImpl, 805306368, 504
                    )
                    composerImpl.p(true)
                    composerImpl.X(-1692892625)
                    // The loading row is emitted only while urlLoading is true. The X(-1692892625)
                    // before it and the p(false) after it run in both cases.
                    if (importState.urlLoading) {
                        val loadingModifier = kotlin.jvm.internal.k.g(modifier, 12f, composerImpl, modifier, 1.0f)
                        val loadingPolicy = f0.V_2.a(f0.j_2.d, centerVertically, composerImpl, 54)
                        val loadingKeyHash = composerImpl.P
                        val loadingLocals = composerImpl.m()
                        val loadingMaterialized = M0.a_2.c(composerImpl, loadingModifier)
                        composerImpl.b0()
                        if (composerImpl.O) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.l0()
                        }
                        A0.b_2.z(composerImpl, setMeasurePolicy, loadingPolicy)
                        A0.b_2.z(composerImpl, setLocals, loadingLocals)
                        if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.L(), loadingKeyHash)) {
                            A0.j0_2.o(loadingKeyHash, composerImpl, loadingKeyHash, setKeyHash)
                        }
                        A0.b_2.z(composerImpl, setModifier, loadingMaterialized)
                        val loadingStyle = (composerImpl.k(S2_2.a) as R2_2).l
                        M2_2.b(
                            "Risoluzione shortlink e recupero tracce in corso...", null,
                            (composerImpl.k(v0.L_2.a) as v0.J_2).a, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            loadingStyle, composerImpl, 6, 0, 65530
                        )
                        composerImpl.p(true)
                    }
                    composerImpl.p(false)
                    // Copied to a local so the null check below can smart-cast it. The preview
                    // card appears only when a response is present and comes after a call with the
                    // padding value of 16.
                    val urlPreview: PlaylistImportUrlResponse? = importState.urlPreview
                    composerImpl.X(-1692857099)
                    if (urlPreview != null) {
                        f0.c_2.b(composerImpl, androidx.compose.foundation.layout.d_2.g(modifier, padding))
                        val cardColor = (composerImpl.k(v0.L_2.a) as v0.J_2).p
                        val cardShape = l0.e_2.a(14f)
                        val cardModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                        // In this branch urlState is the confirm callback and playlistState the
                        // tracks callback; both go to PreviewCardContent together with the link
                        // state.
                        val onConfirm = urlState as Function0<Unit>
                        val onTracks = playlistState as Function1<Any?, Unit>
                        v0.m2_2.a(
                            cardModifier, cardShape, cardColor, 0L, smallSpacing, 0.0f, null,
                            I0.g_2.d(
                                706393455,
                                PreviewCardContent(urlPreview, importState, onConfirm, onTracks, linkState, 3),
                                composerImpl
                            ),
                            composerImpl, 12607494, 104
                        )
                    }
                    composerImpl.p(false)
                    // The p(false) pairs with X(-1692857099), and the p(true) pairs with the outer
                    // column's b0().
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
            }
            3 -> {
                if ((flags and 3) != 2 || !composerImpl.B()) {
                    // Branch 3 builds one row of three tiles, spaced by 10. Each tile chains a
                    // clickable modifier, a clip to a 16-corner shape and a tinted background. It
                    // then emits a transparent surface of the same shape with fixed content from
                    // OptionLambdas.
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(modifier, 14f, 8f)
                    val rowPolicy = f0.V_2.a(f0.g_2(10f), M0.c_2.X, composerImpl, 54)
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowMaterialized = M0.a_2.c(composerImpl, rowModifier)
                    val nodeFactory = l1.i_2.b
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    A0.b_2.z(composerImpl, l1.i_2.e, rowPolicy)
                    A0.b_2.z(composerImpl, l1.i_2.d, rowLocals)
                    val setKeyHash = l1.i_2.f
                    if (composerImpl.O || !kotlin.jvm.internal.m_2.a(composerImpl.L(), rowKeyHash)) {
                        A0.j0_2.o(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    A0.b_2.z(composerImpl, l1.i_2.c, rowMaterialized)
                    composerImpl.X(-412340055)
                    // haptic is checked again for each tile rather than once for the row, and each
                    // check is or-ed with that tile's own callback check.
                    val haptic = primary as b1.a_2
                    val hapticInvalid = composerImpl.i(haptic)
                    val onLeading = track as Function1<Any?, Unit>
                    val leadingInvalid = hapticInvalid or composerImpl.g(onLeading)
                    var leadingAction = composerImpl.L()
                    val secondState = urlState as A0.g0_2<Any?>
                    val firstState = lyricsState
                    if (leadingInvalid || leadingAction === emptyValue) {
                        // All three HapticAction objects share haptic, firstState and secondState;
                        // they differ only in their callback and the trailing index 0, 1 or 2.
                        leadingAction = HapticAction(haptic, onLeading, firstState, secondState, 0)
                        composerImpl.i0(leadingAction)
                    }
                    composerImpl.p(false)
                    val leadingClickable = s8.a_2.S(modifier, leadingAction as Function0<Unit>, composerImpl, 6)
                    val corner = 16f
                    val leadingClipped = t4.a_2.h(leadingClickable, l0.e_2.a(corner))
                    val white = T0.r_2.f
                    // The leading and middle tiles use a tint built from white with 0.08; the
                    // trailing tile uses a different colour with 0.2.
                    val tint = T0.r_2.c(0.08f, white)
                    val rectangle = T0.I_2.a_3
                    val leadingBackground = androidx.compose.foundation.a_2.b(leadingClipped, tint, rectangle)
                    val transparent = T0.r_2.i
                    // The surface gets the transparent colour, and the tint comes only from
                    // leadingBackground.
                    v0.m2_2.a(
                        leadingBackground, l0.e_2.a(corner), transparent, 0L, 0.0f, 0.0f, null,
                        OptionLambdas.leadingOptionContent, composerImpl, 12583296, 120
                    )
                    composerImpl.X(-412281843)
                    val middleHapticInvalid = composerImpl.i(haptic)
                    val onMiddle = callbacks as Function1<Any?, Unit>
                    val middleInvalid = middleHapticInvalid or composerImpl.g(onMiddle)
                    var middleAction = composerImpl.L()
                    if (middleInvalid || middleAction === emptyValue) {
                        middleAction = HapticAction(haptic, onMiddle, firstState, secondState, 1)
                        composerImpl.i0(middleAction)
                    }
                    composerImpl.p(false)
                    v0.m2_2.a(
                        androidx.compose.foundation.a_2.b(
                            t4.a_2.h(s8.a_2.S(modifier, middleAction as Function0<Unit>, composerImpl, 6), l0.e_2.a(corner)),
                            T0.r_2.c(0.08f, white), rectangle
                        ),
                        l0.e_2.a(corner), transparent, 0L, 0.0f, 0.0f, null,
                        OptionLambdas.middleOptionContent, composerImpl, 12583296, 120
                    )
                    composerImpl.X(-412223422)
                    val trailingHapticInvalid = composerImpl.i(haptic)
                    val onTrailing = playlistState as Function1<Any?, Unit>
                    val trailingInvalid = trailingHapticInvalid or composerImpl.g(onTrailing)
                    var trailingAction = composerImpl.L()
                    if (trailingInvalid || trailingAction === emptyValue) {
                        trailingAction = HapticAction(haptic, onTrailing, firstState, secondState, 2)
                        composerImpl.i0(trailingAction)
                    }
                    composerImpl.p(false)
                    // The trailing tile repeats the same chain with onTrailing and its own tint.
                    v0.m2_2.a(
                        androidx.compose.foundation.a_2.b(
                            t4.a_2.h(s8.a_2.S(modifier, trailingAction as Function0<Unit>, composerImpl, 6), l0.e_2.a(corner)),
                            T0.r_2.c(0.2f, T0.I_2.e(4292030255L)), rectangle
                        ),
                        l0.e_2.a(corner), transparent, 0L, 0.0f, 0.0f, null,
                        OptionLambdas.trailingOptionContent, composerImpl, 12583296, 120
                    )
                    // Pairs with the b0() of the row node opened at the start of branch 3.
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
            }
            else -> {
                if ((flags and 3) != 2 || !composerImpl.B()) {
                    // The else branch serves every index other than 0 to 3. It emits a button with
                    // accent colours that is disabled while lyricsState holds true.
                    val buttonColors = v0.o_2.a(ThemeColors.accent(composerImpl), 0L, 0L, 0L, composerImpl, 14)
                    val enabled = !(lyricsState.value as Boolean)
                    composerImpl.X(236900410)
                    val scope = primary as h8.B_2
                    val scopeInvalid = composerImpl.i(scope)
                    val viewModel = track as MainViewModel
                    // callbacks is cast to Context here and again when the action is built, so a
                    // value that is not a Context throws at this check before any action exists.
                    val invalid = scopeInvalid or composerImpl.i(viewModel) or composerImpl.i(callbacks as Context)
                    var action = composerImpl.L()
                    if (invalid || action === emptyValue) {
                        val context = callbacks as Context
                        // This ScopedAction takes its arguments in a different order from branch
                        // 0: scope, urlState, lyricsState, viewModel, context and playlistState.
                        // It is rebuilt when scope, viewModel or context is flagged; the three
                        // states are not checked.
                        action = ScopedAction(
                            scope, urlState as A0.g0_2<Any?>, lyricsState, viewModel, context,
                            playlistState as A0.g0_2<Any?>
                        )
                        composerImpl.i0(action)
                    }
                    composerImpl.p(false)
                    // StateContent reads lyricsState for the button content, the same state that
                    // sets enabled.
                    v0.q1_2.b(
                        action as Function0<Unit>, null, enabled, null, buttonColors, null, null, null,
                        I0.g_2.d(1886188009, StateContent(lyricsState, 19), composerImpl),
                        composerImpl, 805306368, 490
                    )
                } else {
                    composerImpl.R()
                }
            }
        }
        // Every branch, including the R() path, returns this same value.
        return unit
    }
}
