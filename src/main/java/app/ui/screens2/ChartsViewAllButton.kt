/*
 * Draws one of five pieces of UI from a single function object: the caseIndex set by a constructor
 * picks, inside invoke, a chart block with an open button and a tappable play card (0), a
 * sync-offset calibration panel with five step buttons (1), a PartyPanel (2), a card headed "IN
 * RIPRODUZIONE" with a like button (3), or a playlist import flow with a cached backup icon (any
 * other value). The four argument slots hold differently typed values in each case and are cast
 * only when invoke runs, so a constructor call must put each value in the slot its case reads.
 * Each click lambda built here, in cases 0, 1 and 3, is stored with the composer and rebuilt only
 * when a value it captures reports a change. The file-level suppression lets the code reference
 * internal declarations such as LayoutWeightElement.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.screens2

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.LayoutWeightElement
import app.library.compose.CoverImage
import app.sonora.actions.DispatchingAction
import app.sonora.actions.SonoraAction
import app.theme.AuroraColors
import app.theme.AuroraDefaults
import app.theme.GlassStyle
import app.ui.artist.ComposableFlagContent
import app.ui.artist.ComposableStateContent
import app.ui.artist.PlayerButtonContent
import app.ui.artist.PlaylistImportLambda2
import app.ui.components.PartyPanel
import app.ui.settings.PlaylistFlowHolder
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.displayCoverUrl
import com.example.spotifyclone.party.PartyUiState
import A0.*

// Several composable bodies share this class; caseIndex selects which one runs.
class ChartsViewAllButton : (Any?, Any?, Any?) -> Any? {
    // Values 0 to 3 select a when branch; any other value, including the 4 set by the first
    // constructor, runs the else branch.
    val caseIndex: Int
    // Slot meanings by case: in 0, firstArg is the MainViewModel, secondArg the play callback,
    // thirdArg the track list and fourthArg the region state; in 1, haptics, SharedPreferences,
    // Track and the offset state; in 2, a Function0, the party action, another Function1 and the
    // PartyUiState; in 3, the liked-id set, the like toggle, haptics and the Track; otherwise the
    // dismiss callback, the result callback, a Context and the region state. A wrong type shows up
    // as a ClassCastException inside invoke, not at construction.
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val fourthArg: Any?

    constructor(firstArg: Function0<*>, secondArg: Function1<*, *>, thirdArg: Context, fourthArg: A0.g0_2<Any?>) {
        // Builds the playlist import variant; 4 is not a when branch, so it reaches else, which
        // casts the four slots in the same order they are stored here.
        this.caseIndex = 4
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    // Builds the case 3 card; parameters are stored out of order so each lands in the slot case 3
    // casts: track to fourthArg, likedIds to firstArg, onToggleLike to secondArg and haptics to
    // thirdArg.
    constructor(track: Track, likedIds: Set<*>, haptics: b1.a_2, onToggleLike: Function1<*, *>) {
        this.caseIndex = 3
        this.fourthArg = track
        this.firstArg = likedIds
        this.thirdArg = haptics
        this.secondArg = onToggleLike
    }

    // General form used for cases 0, 1 and 2: fourthArg comes first in the parameter list and
    // caseIndex last, and nothing checks that caseIndex fits the types of the values passed.
    constructor(fourthArg: Any?, firstArg: Any?, secondArg: Any?, thirdArg: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.fourthArg = fourthArg
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
    }

    // Ignores scope; each branch casts composerArg to A0.s_2 and changedArg to Number, so both
    // must have those types whichever case runs.
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Read before dispatch and shared by the branches: companion starts most modifier chains,
        // empty is compared by identity with each value read back from composer.L(), and
        // rectangleShape goes with every background call.
        val companion = M0.o_2.a
        val empty = A0.l.a
        val rectangleShape = T0.I_2.a_3
        when (caseIndex) {
            0 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                // Only composer.R() runs, and nothing is emitted, when changed masked with 0x11
                // equals 16 and composer.B() returns true. For changed = 16 the mask gives 16 and
                // B() decides; for changed = 17 it gives 17, so the column is always emitted.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val region = fourthArg as A0.g0_2<Any?>
                    // All four values hinge on the same test: region.value "IT" selects chart_it,
                    // "Top 50 Italia", deezer_playlist_1116187241 and the first cover URL; any
                    // other value, null included, selects the global set.
                    val chart = if (region.value as String? == "IT") "chart_it" else "chart_global"
                    val chartName = if (region.value as String? == "IT") "Top 50 Italia" else "Top 50 Global"
                    val dzId = if (region.value as String? == "IT") "deezer_playlist_1116187241" else "deezer_playlist_3155776842"
                    val cover = if (region.value as String? == "IT")
                        "https://cdn-images.dzcdn.net/images/playlist/99a09b06bcabba31bafbe095740085c4/1000x1000-000000-80-0-0.jpg"
                    else
                        "https://cdn-images.dzcdn.net/images/playlist/0b92c2f9e94a1a3650f0de769c4fc07c/1000x1000-000000-80-0-0.jpg"
                    val columnModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.d_2.e(companion, 1.0f), 0.0f, 6f, 0.0f, 24f, 5)
                    val startArrangement = f0.j_2.a
                    // The column holds two children, the open button and the play card, spaced by
                    // the 8f passed to f0.g_2.
                    val columnPolicy = f0.v_2.a(f0.g_2(8f), M0.c_2.Z, composer, 6)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = M0.a_2.c(composer, columnModifier)
                    val nodeFactory = l1.i_2.b
                    // Every layout node in this file is emitted in one fixed order: composer.b0(),
                    // then composer.l(nodeFactory) when composer.O is true or composer.l0()
                    // otherwise, then the l1.i_2 setters for measure policy, locals, key hash and
                    // modifier. A new node added here should follow the same sequence.
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = l1.i_2.e
                    A0.b_2.z(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = l1.i_2.d
                    A0.b_2.z(composer, setLocals, columnLocals)
                    val setKeyHash = l1.i_2.f
                    // The key hash is written only when composer.O is true or the value read from
                    // composer.L() differs from columnKeyHash; otherwise the stored value is left
                    // untouched.
                    if (composer.O || composer.L() != columnKeyHash) {
                        A0.j0_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = l1.i_2.c
                    A0.b_2.z(composer, setModifier, columnMaterialized)
                    val buttonPadding = v0.o_2.a
                    // Button colors come from AuroraColors.surface and onSurface read through the
                    // composer, so the button follows the active theme.
                    val buttonColors = v0.o_2.a(AuroraColors.surface(composer), AuroraColors.onSurface(composer), 0L, 0L, composer, 12)
                    val spacing14 = 14f
                    val buttonShape = l0.e_2.a(spacing14)
                    val buttonModifier = androidx.compose.foundation.layout.d_2.g(
                        androidx.compose.foundation.layout.d_2.e(companion, 1.0f), 46f)
                    // Each composer.X call with a fixed integer key is matched by one
                    // composer.p(false) after the cached value; this pairing surrounds every
                    // cached lambda in the file.
                    composer.X(1235405976)
                    val viewModel = firstArg as MainViewModel
                    // Kotlin's Boolean `or` evaluates both sides, so every check runs on each
                    // pass; the region reaches this check only through chart, chartName and dzId,
                    // so switching region rebuilds the action.
                    val openChartChanged = composer.i(viewModel) or composer.g(chart) or composer.g(chartName) or composer.g(dzId)
                    var openChart = composer.L()
                    // A new DispatchingAction is built and passed to composer.i0 only when a check
                    // reported a change or the value read back is identical to empty; otherwise
                    // the earlier instance is reused, which keeps the click lambda the same object
                    // across passes.
                    if (openChartChanged || openChart === empty) {
                        openChart = DispatchingAction(viewModel, chart, chartName, dzId, 7)
                        composer.i0(openChart)
                    }
                    val onOpenChart = openChart as Function0<*>
                    composer.p(false)
                    // The open action becomes the button's click handler; its content is
                    // ComposableStateContent over the region state, wrapped by I0.g_2.d with key
                    // 639467556.
                    v0.q1_2.b(onOpenChart, buttonModifier, false, buttonShape, buttonColors, null, null, null,
                        I0.g_2.d(639467556, ComposableStateContent(region, 12), composer), composer, 805306416, 484)
                    val fullWidthRow = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
                    val spacing12 = 12f
                    val clippedRow = t4.a_2.h(fullWidthRow, l0.e_2.a(spacing12))
                    val localColorScheme = v0.L_2.a
                    // The card background passes 0.4f and the color scheme's r field to T0.r_2.c,
                    // then adds a 1f border in AuroraColors.outline, using the same 12f rounded
                    // shape as the clip.
                    val cardModifier = a.a_2.f(androidx.compose.foundation.a_2.b(clippedRow,
                        T0.r_2.c(0.4f, (composer.k(localColorScheme) as v0.J_2).r), rectangleShape),
                        1f, AuroraColors.outline(composer), l0.e_2.a(spacing12))
                    composer.X(1235474819)
                    val onPlayList = secondArg as Function1<*, *>
                    // The play action depends on the callback, the three region-derived strings
                    // chart, chartName and cover, and, through the next check, the track list.
                    val playChanged = composer.g(onPlayList) or composer.g(chart) or composer.g(chartName) or composer.g(cover)
                    val tracks = thirdArg as List<*>
                    val playListChanged = playChanged or composer.g(tracks)
                    var playList = composer.L()
                    if (playListChanged || playList === empty) {
                        // PlayerButtonContent captures all six values, so a tap uses the chart
                        // identity, cover and tracks from the pass that last rebuilt it.
                        playList = PlayerButtonContent(onPlayList, chart, chartName, cover, tracks, region)
                        composer.i0(playList)
                    }
                    val onPlay = playList as Function0<*>
                    composer.p(false)
                    // onPlay is attached to the whole card through
                    // androidx.compose.foundation.a_2.g, and 14f and 10f padding sits inside; the
                    // row's only child is the link text.
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.g(cardModifier,
                        false, null, onPlay, 7), spacing14, 10f)
                    val rowPolicy = f0.V_2.a(f0.j_2.d, M0.c_2.X, composer, 54)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = M0.a_2.c(composer, rowModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, setMeasurePolicy, rowPolicy)
                    A0.b_2.z(composer, setLocals, rowLocals)
                    if (composer.O || composer.L() != rowKeyHash) {
                        A0.j0_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    A0.b_2.z(composer, setModifier, rowMaterialized)
                    // The link style starts from typography field n, with size B.e_2.z(12) and
                    // weight A1.v_2.U.
                    val linkStyle = w1.K_2.a((composer.k(v0.S2_2.a) as v0.R2_2).n, 0L, B.e_2.z(12), A1.v_2.U, null, null, 0L,
                        0L, null, 16777209)
                    // The link sentence is the same Italian text for both regions; its color is
                    // the color scheme's s field.
                    v0.M2_2.b("Vedi tutte le 50 tracce della classifica \u2192", null, (composer.k(localColorScheme) as v0.J_2).s, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, linkStyle, composer, 6, 0, 65530)
                    // Two composer.p(true) calls, one for each composer.b0() node opened in this
                    // case: the row's first, then the column's.
                    composer.p(true)
                    composer.p(true)
                }
            }
            1 -> {
                // Unlike the other branches, changedArg is cast but never tested, so this panel
                // has no skip path and is emitted on every call.
                val composer = composerArg as A0.s_2
                (changedArg as Number).toInt()
                val fullWidth = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
                val spacing8 = 8f
                val paddedPanel = androidx.compose.foundation.layout.a_2.m(fullWidth, 0.0f, spacing8, 1)
                val radius16 = 16f
                val panelBackground = androidx.compose.foundation.a_2.b(t4.a_2.h(paddedPanel, l0.e_2.a(radius16)),
                    T0.r_2.c(0.85f, T0.I_2.e(4280164386L)), rectangleShape)
                val white = T0.r_2.f
                val panelModifier = androidx.compose.foundation.layout.a_2.l(a.a_2.f(panelBackground, 1f, T0.r_2.c(0.12f, white),
                    l0.e_2.a(radius16)), 14f, 10f)
                // The panel column holds three children in order: the header row, an 8f spacer and
                // the button row.
                val columnPolicy = f0.v_2.a(f0.j_2.c, M0.c_2.Z, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = M0.a_2.c(composer, panelModifier)
                val nodeFactory = l1.i_2.b
                composer.b0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.l0()
                }
                val setMeasurePolicy = l1.i_2.e
                A0.b_2.z(composer, setMeasurePolicy, columnPolicy)
                val setLocals = l1.i_2.d
                A0.b_2.z(composer, setLocals, columnLocals)
                val setKeyHash = l1.i_2.f
                if (composer.O || composer.L() != columnKeyHash) {
                    A0.j0_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = l1.i_2.c
                A0.b_2.z(composer, setModifier, columnMaterialized)
                // Calibration label and current value
                val headerModifier = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
                val spaceBetween = f0.j_2.e
                val centerVertically = M0.c_2.X
                val headerPolicy = f0.V_2.a(spaceBetween, centerVertically, composer, 54)
                val headerKeyHash = composer.P
                val headerLocals = composer.m()
                val headerMaterialized = M0.a_2.c(composer, headerModifier)
                composer.b0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.l0()
                }
                A0.b_2.z(composer, setMeasurePolicy, headerPolicy)
                A0.b_2.z(composer, setLocals, headerLocals)
                if (composer.O || composer.L() != headerKeyHash) {
                    A0.j0_2.o(headerKeyHash, composer, headerKeyHash, setKeyHash)
                }
                A0.b_2.z(composer, setModifier, headerMaterialized)
                val fontFamily = AuroraDefaults.fontFamily
                val labelSize = B.e_2.y(12.5)
                val semiBold = A1.v_2.V
                v0.M2_2.b("Calibrazione Sincronia:", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    w1.K_2(white, labelSize, semiBold, null, fontFamily, 0L, 0, 0L, 16777176), composer, 6, 0, 65534)
                // The label divides offsetState.h() by 1000 and shows two decimals followed by an
                // s.
                val offsetState = fourthArg as A0.o0_2
                // Zero shows the fixed default label. Otherwise "+" is prepended only for positive
                // values, because String.format already prints the minus sign: 250 passes "+",
                // "0.25" and "s" to A0.j0_2.g, and -1500 passes "", "-1.50" and "s". Formatting
                // follows the default locale, so the decimal separator may be a comma.
                val offsetText = if (offsetState.h() == 0L) {
                    "0.0s (Default)"
                } else {
                    A0.j0_2.g(if (offsetState.h() > 0L) "+" else "",
                        String.format("%.2f", offsetState.h() / 1000.0f),
                        "s")
                }
                val valueSize = B.e_2.y(12.5)
                val accent = AuroraColors.accent(composer)
                v0.M2_2.b(offsetText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    w1.K_2(accent, valueSize, semiBold, null, fontFamily, 0L, 0, 0L, 16777176), composer, 0, 0, 65534)
                // Closes the header row; the panel column stays open until the end of the case.
                composer.p(true)
                f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.g(companion, spacing8))
                // Offset adjustment buttons
                val buttonsModifier = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
                // The five step buttons sit side by side with 6f between them, vertically
                // centered.
                val buttonsPolicy = f0.V_2.a(f0.g_2(6f), centerVertically, composer, 54)
                val buttonsKeyHash = composer.P
                val buttonsLocals = composer.m()
                val buttonsMaterialized = M0.a_2.c(composer, buttonsModifier)
                composer.b0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.l0()
                }
                A0.b_2.z(composer, setMeasurePolicy, buttonsPolicy)
                A0.b_2.z(composer, setLocals, buttonsLocals)
                if (composer.O || composer.L() != buttonsKeyHash) {
                    A0.j0_2.o(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash)
                }
                A0.b_2.z(composer, setModifier, buttonsMaterialized)
                composer.X(-766849847)
                // All five step buttons capture the same four values, haptics, offsetState,
                // preferences and track, and each has its own keyed cache, so a change in any of
                // the four rebuilds all five actions on that pass.
                val haptics = firstArg as b1.a_2
                val hapticsChanged = composer.i(haptics) or composer.g(offsetState)
                val preferences = secondArg as SharedPreferences
                val preferencesChanged = hapticsChanged or composer.i(preferences)
                val track = thirdArg as Track
                val decreaseLargeChanged = preferencesChanged or composer.g(track)
                var decreaseLargeAction = composer.L()
                if (decreaseLargeChanged || decreaseLargeAction === empty) {
                    // Mode 0 of SyncOffsetAction; the other step buttons use modes 1, 3 and 4, and
                    // reset goes through a different constructor.
                    decreaseLargeAction = SyncOffsetAction(offsetState, haptics, preferences, track, 0)
                    composer.i0(decreaseLargeAction)
                }
                val onDecreaseLarge = decreaseLargeAction as Function0<*>
                composer.p(false)
                val decreaseLargeLabel = SyncOffsetLabels.decreaseLarge
                val buttonMinSize = v0.m_2.a
                // Colors come from v0.m_2.a with 0.08f white as the first argument, white as the
                // second and flag 252; the label comes from SyncOffsetLabels rather than a
                // literal.
                v0.I_2.a(onDecreaseLarge, decreaseLargeLabel, null, false, null, v0.m_2.a(T0.r_2.c(0.08f, white), white, composer, 252),
                    null, null, composer, 48, 1916)
                composer.X(-766837463)
                val decreaseSmallChanged = composer.i(haptics) or composer.g(offsetState) or composer.i(preferences) or composer.g(track)
                var decreaseSmallAction = composer.L()
                if (decreaseSmallChanged || decreaseSmallAction === empty) {
                    decreaseSmallAction = SyncOffsetAction(offsetState, haptics, preferences, track, 1)
                    composer.i0(decreaseSmallAction)
                }
                val onDecreaseSmall = decreaseSmallAction as Function0<*>
                composer.p(false)
                v0.I_2.a(onDecreaseSmall, SyncOffsetLabels.decreaseSmall, null, false, null,
                    v0.m_2.a(T0.r_2.c(0.08f, white), white, composer, 252), null, null, composer, 48, 1916)
                composer.X(-766825066)
                val resetChanged = composer.i(haptics) or composer.g(offsetState) or composer.i(preferences) or composer.g(track)
                var resetAction = composer.L()
                if (resetChanged || resetAction === empty) {
                    // Reset uses the four-argument SyncOffsetAction constructor, which takes
                    // haptics first and offsetState last, unlike the mode constructor that starts
                    // with offsetState.
                    resetAction = SyncOffsetAction(haptics, preferences, track, offsetState)
                    composer.i0(resetAction)
                }
                val onReset = resetAction as Function0<*>
                composer.p(false)
                // Reset differs from the step buttons only in colors: it passes 0L where the
                // others pass white, with flag 254 instead of 252.
                v0.I_2.a(onReset, SyncOffsetLabels.reset, null, false, null,
                    v0.m_2.a(T0.r_2.c(0.08f, white), 0L, composer, 254), null, null, composer, 48, 1916)
                composer.X(-766812791)
                val increaseSmallChanged = composer.i(haptics) or composer.g(offsetState) or composer.i(preferences) or composer.g(track)
                var increaseSmallAction = composer.L()
                if (increaseSmallChanged || increaseSmallAction === empty) {
                    increaseSmallAction = SyncOffsetAction(offsetState, haptics, preferences, track, 3)
                    composer.i0(increaseSmallAction)
                }
                val onIncreaseSmall = increaseSmallAction as Function0<*>
                composer.p(false)
                v0.I_2.a(onIncreaseSmall, SyncOffsetLabels.increaseSmall, null, false, null,
                    v0.m_2.a(T0.r_2.c(0.08f, white), white, composer, 252), null, null, composer, 48, 1916)
                composer.X(-766800375)
                val increaseLargeChanged = composer.i(haptics) or composer.g(offsetState) or composer.i(preferences) or composer.g(track)
                var increaseLargeAction = composer.L()
                if (increaseLargeChanged || increaseLargeAction === empty) {
                    increaseLargeAction = SyncOffsetAction(offsetState, haptics, preferences, track, 4)
                    composer.i0(increaseLargeAction)
                }
                val onIncreaseLarge = increaseLargeAction as Function0<*>
                composer.p(false)
                v0.I_2.a(onIncreaseLarge, SyncOffsetLabels.increaseLarge, null, false, null,
                    v0.m_2.a(T0.r_2.c(0.08f, white), white, composer, 252), null, null, composer, 48, 1916)
                // Closes the button row and then the panel column; with the earlier header close,
                // each of the three nodes opened in this case gets one close.
                composer.p(true)
                composer.p(true)
            }
            2 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val onPartyAction = secondArg as Function1<*, *>
                    // Delegates entirely to PartyPanel; the fifth argument is always null and the
                    // flag is 0.
                    PartyPanel(fourthArg as PartyUiState, firstArg as Function0<*>, onPartyAction, thirdArg as Function1<*, *>, null, composer, 0)
                }
            }
            3 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val spacing8 = 8f
                    // From top to bottom this case emits an 8f spacer, the header row, the glass
                    // card and a trailing 20f spacer.
                    f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.g(companion, spacing8))
                    val centerVertically = M0.c_2.X
                    val headerModifier = androidx.compose.foundation.layout.a_2.o(companion, 0.0f, 0.0f, 0.0f, spacing8, 7)
                    val startArrangement = f0.j_2.a
                    val headerPolicy = f0.V_2.a(startArrangement, centerVertically, composer, 48)
                    val headerKeyHash = composer.P
                    val headerLocals = composer.m()
                    val headerMaterialized = M0.a_2.c(composer, headerModifier)
                    val nodeFactory = l1.i_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = l1.i_2.e
                    A0.b_2.z(composer, setMeasurePolicy, headerPolicy)
                    val setLocals = l1.i_2.d
                    A0.b_2.z(composer, setLocals, headerLocals)
                    val setKeyHash = l1.i_2.f
                    if (composer.O || composer.L() != headerKeyHash) {
                        A0.j0_2.o(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    val setModifier = l1.i_2.c
                    A0.b_2.z(composer, setModifier, headerMaterialized)
                    val headerIcon = E.e_2.F()
                    val iconTint = AuroraColors.accent(composer)
                    // The header icon from E.e_2.F() is 18f in size and tinted with the accent
                    // color, with a 6f gap before the label.
                    v0.q0_2.a(headerIcon, null, androidx.compose.foundation.layout.d_2.m(companion, 18f), iconTint, composer, 432, 0)
                    f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(companion, 6f))
                    val localTypography = v0.S2_2.a
                    val labelBase = (composer.k(localTypography) as v0.R2_2).o
                    val fontFamily = AuroraDefaults.fontFamily
                    val semiBold = A1.v_2.V
                    // The label style copies typography field o with semibold weight, the app font
                    // family and the value B.e_2.y(1.2).
                    val labelStyle = w1.K_2.a(labelBase, 0L, 0L, semiBold, null, fontFamily, B.e_2.y(1.2), 0L, null, 16777051)
                    v0.M2_2.b("IN RIPRODUZIONE", null, AuroraColors.accent(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        labelStyle, composer, 6, 0, 65530)
                    composer.p(true)
                    val cardBase = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
                    val cardColor = T0.I_2.e(4280165408L)
                    val glowColor = AuroraColors.accent(composer)
                    val borderWidth = 1f
                    val colorTag = T0.r_2.k
                    // The array is filled in a fixed order, 0.28f white, 0.05f white, then 0.2f
                    // accent, before K7.p_2.p0 turns it into the brush's color list.
                    val borderColors = arrayOfNulls<T0.r_2>(3)
                    // Inlined glass surface: clipped tinted background with a gradient border
                    composer.X(42704117)
                    val glassStyle = GlassStyle.PlatformBlur
                    val glassShape = l0.e_2.a(16f)
                    val white = T0.r_2.f
                    val topEdge = T0.r_2.c(0.28f, white)
                    borderColors[0] = T0.r_2(topEdge)
                    val middleEdge = T0.r_2.c(0.05f, white)
                    borderColors[1] = T0.r_2(middleEdge)
                    val glowEdge = T0.r_2.c(0.2f, glowColor)
                    borderColors[2] = T0.r_2(glowEdge)
                    val colorList = K7.p_2.p0(borderColors)
                    val borderBrush = T0.A_2(colorList, null, 0L, 9187343241974906880L)
                    val glassColor = T0.r_2.c(0.88f, cardColor)
                    // The card is clipped to the 16f shape, filled with cardColor combined with
                    // 0.88f, and given a 1f border drawn with the brush on the same shape, so the
                    // clip and the border line up.
                    val glassModifier = a.a_2.g(androidx.compose.foundation.a_2.b(t4.a_2.h(cardBase, glassShape), glassColor, rectangleShape),
                        borderWidth, borderBrush, glassShape)
                    composer.p(false)
                    val spacing12 = 12f
                    // 12f padding around the box content; the box's only child is the row below.
                    val boxModifier = androidx.compose.foundation.layout.a_2.k(glassModifier, spacing12)
                    val boxPolicy = f0.p_2.d(M0.c_2.N, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = M0.a_2.c(composer, boxModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, setMeasurePolicy, boxPolicy)
                    A0.b_2.z(composer, setLocals, boxLocals)
                    if (composer.O || composer.L() != boxKeyHash) {
                        A0.j0_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    A0.b_2.z(composer, setModifier, boxMaterialized)
                    val rowModifier = androidx.compose.foundation.layout.d_2.e(companion, 1.0f)
                    val rowPolicy = f0.V_2.a(startArrangement, centerVertically, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = M0.a_2.c(composer, rowModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, setMeasurePolicy, rowPolicy)
                    A0.b_2.z(composer, setLocals, rowLocals)
                    if (composer.O || composer.L() != rowKeyHash) {
                        A0.j0_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    A0.b_2.z(composer, setModifier, rowMaterialized)
                    // fourthArg must be a Track in this case; its cover URL, title, artist and id
                    // feed the cover, both text lines and the like lookup.
                    val track = fourthArg as Track
                    val displayCoverUrl = track.displayCoverUrl
                    val title = track.title
                    val coverModifier = androidx.compose.foundation.layout.d_2.m(companion, 54f)
                    val coverRadius = 10f
                    // The cover is 54f square, clipped to 10f corners, with a 0.5f border in 0.2f
                    // white.
                    CoverImage(displayCoverUrl, title,
                        a.a_2.f(t4.a_2.h(coverModifier, l0.e_2.a(coverRadius)), 0.5f, T0.r_2.c(0.2f, white), l0.e_2.a(coverRadius)),
                        composer, 1572864, 4024)
                    f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(companion, spacing12))
                    if (!(1.0f > 0.0)) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0f with fill true gives the text column the row width left after
                    // the 54f cover and the 12f gap, so the like button at the end keeps its 36f
                    // size.
                    val element = LayoutWeightElement(1.0f, true)
                    val textColumnPolicy = f0.v_2.a(f0.j_2.c, M0.c_2.Z, composer, 0)
                    val textColumnKeyHash = composer.P
                    val textColumnLocals = composer.m()
                    val textColumnMaterialized = M0.a_2.c(composer, element)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, setMeasurePolicy, textColumnPolicy)
                    A0.b_2.z(composer, setLocals, textColumnLocals)
                    if (composer.O || composer.L() != textColumnKeyHash) {
                        A0.j0_2.o(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash)
                    }
                    A0.b_2.z(composer, setModifier, textColumnMaterialized)
                    val trackTitle = track.title
                    val titleStyle = w1.K_2.a((composer.k(localTypography) as v0.R2_2).j, 0L, 0L, semiBold, null, fontFamily, 0L, 0L,
                        null, 16777179)
                    v0.M2_2.b(trackTitle, null, AuroraColors.textPrimary(composer), 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                        titleStyle, composer, 0, 3120, 55290)
                    f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.g(companion, 2f))
                    val artist = track.artist
                    val artistStyle = w1.K_2.a((composer.k(localTypography) as v0.R2_2).k, 0L, 0L, null, null, fontFamily, 0L, 0L,
                        null, 16777183)
                    v0.M2_2.b(artist, null, AuroraColors.textSecondary(composer), 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                        artistStyle, composer, 0, 3120, 55290)
                    composer.p(true)
                    val id = track.id
                    // Liked state is whether the set contains track.id; a set holding the current
                    // id gives true. The set is not among the cache checks because isLiked goes to
                    // the icon content, not into the cached action.
                    val isLiked = (firstArg as Set<*>).contains(id)
                    composer.X(134059350)
                    val haptics = thirdArg as b1.a_2
                    val hapticsChanged = composer.i(haptics)
                    val onToggleLike = secondArg as Function1<*, *>
                    // The like action depends on haptics, the toggle callback and the track; a
                    // different track rebuilds it, so a tap targets the track currently shown.
                    val likeChanged = hapticsChanged or composer.g(onToggleLike) or composer.g(track)
                    var likeAction = composer.L()
                    if (likeChanged || likeAction === empty) {
                        // SonoraAction mode 22 captures haptics, the toggle callback and the
                        // track.
                        likeAction = SonoraAction(haptics, onToggleLike, track, 22)
                        composer.i0(likeAction)
                    }
                    val onLikeClick = likeAction as Function0<*>
                    composer.p(false)
                    // The 36f button runs onLikeClick; its content, ComposableFlagContent(isLiked,
                    // 13), receives the liked flag.
                    v0.q1_2.g(onLikeClick, androidx.compose.foundation.layout.d_2.m(companion, 36f), false, null,
                        I0.g_2.d(-2105439967, ComposableFlagContent(isLiked, 13), composer), composer, 196656, 28)
                    // Closes the row and then the box; the header and text column were closed
                    // earlier, so each of the four nodes opened in this case gets one close.
                    composer.p(true)
                    composer.p(true)
                    f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.g(companion, 20f))
                }
            }
            else -> {
                // Reached for caseIndex 4, which the first constructor sets, and for any other
                // value not handled above.
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // The title is read through B.e_2.J from string resource id 2131820969.
                    val title = B.e_2.J(2131820969, composer)
                    // Filled.Backup icon, built once and cached
                    var backupIcon = B.e_2.e_3
                    // The icon is kept in the static field B.e_2.e_3, so the path is built only on
                    // a call that finds the field null; later calls reuse the stored vector.
                    if (backupIcon == null) {
                        val builder = Z0.e_2("Filled.Backup", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = Z0.H_2.a
                        val black = T0.r_2.b
                        val fill = T0.O_2(black)
                        val path = kotlin.jvm.internal.k.d(19.35f, 10.04f)
                        path.n(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                        path.n(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
                        path.n(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                        path.o(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                        path.s(13.0f)
                        path.o(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                        path.o(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                        path.l()
                        path.v(14.0f, 13.0f)
                        path.C(4.0f)
                        path.s(-4.0f)
                        path.C(-4.0f)
                        path.r(7.0f)
                        path.u(5.0f, -5.0f)
                        path.u(5.0f, 5.0f)
                        path.s(-3.0f)
                        path.l()
                        // The finished path is added to the builder with the black fill, and the
                        // result of builder.b() is what the cache field receives.
                        Z0.e_2.a(builder, path.b, 0, fill)
                        backupIcon = builder.b()
                        B.e_2.e_3 = backupIcon
                    }
                    // The four slots are cast in the order the caseIndex 4 constructor filled
                    // them.
                    val context = thirdArg as Context
                    val regionState = fourthArg as A0.g0_2<Any?>
                    val onDismiss = firstArg as Function0<*>
                    val onResult = secondArg as Function1<*, *>
                    // PlaylistFlowHolder gets the title, the icon and a content lambda keyed
                    // 1820037120 that wraps PlaylistImportLambda2 over the dismiss and result
                    // callbacks, the context and the region state.
                    PlaylistFlowHolder(title, backupIcon,
                        I0.g_2.d(1820037120, PlaylistImportLambda2(onDismiss, onResult, context, regionState), composer),
                        composer, 384)
                }
            }
        }
        // Every branch, whether skipped or drawn, ends here and returns Unit.
        return Unit
    }
}

/** This class under the name the compiled lyrics screen (LyricsBackgroundContent) gives it: R0_2(offset, haptics, preferences, track, 1) is case 1, the offset calibration panel. */
typealias R0_2 = ChartsViewAllButton
