/*
 * Draws a lyrics screen for one track: an optional cover image with a blur effect sits at the
 * back, and a padded column on top holds a header row, an animated offset panel and a body chosen
 * from the lyrics state. The header shows the title, a clickable artist, one status line and icon
 * buttons. Which buttons appear depends on anyIdx, the padding and value holders and whether l is
 * empty. The body shows, in order of precedence, an error with retry, an instrumental note, focus
 * or synced lyrics, a not-found note with retry, or a progress indicator while padded is false or
 * line.isLoading is true. Shared state comes in through holders: paddedVerses holds line indices
 * into l, coroutineScope.h() holds the millisecond offset, value2 opens the offset panel and
 * value3 opens the share sheet drawn last.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.screens2

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.compose.foundation.layout.LayoutWeightElement
import com.example.spotifyclone.model.LyricLine
import com.example.spotifyclone.model.Track
import lyricsui.LyricsComposables
import o5.LyricsUiState
import o5.error
import theme.AppFonts
import theme.ShareStyle
import theme.ThemeColors
import A0.*
import M0.*
import X.*

class LyricsBackgroundContent(
    val track: Track,
    val context: Context,
    val paddedVerses: K0.s_2<Int>,
    val anyIdx: Boolean,
    val padded: Boolean,
    val line: LyricsUiState,
    val onRetry: (Any?, Any?) -> Unit,
    val l: List<LyricLine>,
    val lC: k8.O_2<*>,
    val lD: k8.O_2<*>,
    val h: Float,
    val onLineClick: (Int) -> Unit,
    val onArtistClick: (Int) -> Unit,
    val it: () -> Unit,
    val padding: A0.g0_2<Boolean>,
    val value: A0.g0_2<Boolean>,
    val coroutineScope: A0.o0_2,
    val controller: b1.a_2,
    val setValue: A0.n0_2,
    val prefs: SharedPreferences,
    val it2: () -> Unit,
    val value2: A0.g0_2<Boolean>,
    val value3: A0.g0_2<Boolean>,
    val shareStyle: A0.g0_2<ShareStyle>,
) : (f0.t_2, A0.s_2, Int) -> Unit {
    // Each composer.X(key) below is matched by a composer.p(false) in the same branch, including
    // the empty else of the status chain. Each b0 node sequence is later matched by a p(true) or
    // by the flags of A0.j0_2.r. Keep both matchings when adding or removing branches.
    override fun invoke(scope: f0.t_2, composer: A0.s_2, changed: Int) {
        // When the masked changed bits equal 16 and composer.B() returns true, only composer.R()
        // runs and nothing below is emitted.
        if ((changed and 0x11) == 16 && composer.B()) {
            composer.R()
        } else {
            composer.X(-1333465044)
            // When f8.l.p0 returns true for the cover URL, the whole image block is skipped and
            // only the closing p(false) after it runs.
            val coverBlank = f8.l.p0(track.coverUrl)
            // Shared marker for the cached values below. A request or lambda is built only when
            // composer.L() returns this exact object, checked by identity, or when a tracked input
            // changed. The new value is then written back with i0.
            val empty = A0.l.a
            val modifier = M0.o_2.a
            // Blurred cover art behind the content
            if (!coverBlank) {
                val coverUrl = track.coverUrl
                composer.X(-1333463456)
                val contextChanged = composer.g(context)
                // The non-short-circuit or makes both g calls run on every pass. A change to
                // either the cover URL or the context rebuilds the request.
                val requestInvalid = composer.g(coverUrl) or contextChanged
                var request = composer.L()
                if (requestInvalid || request === empty) {
                    // The request is built from the cover URL, with 96, 96 passed to c, then b()
                    // and a(). The cast to T4.i_2 below relies on a() returning that type.
                    val builder = T4.h_2(context)
                    builder.c = track.coverUrl
                    builder.c(96, 96)
                    builder.b()
                    request = builder.a()
                    composer.i0(request)
                }
                val imageRequest = request as T4.i_2
                composer.p(false)
                val blur: M0.r_2
                // The 24f radius effect from Q0.a_2 is attached only on API 31 and above. On older
                // releases blur is the plain modifier, so the cover is drawn without it.
                if (Build.VERSION.SDK_INT >= 31) {
                    val radius = 24f
                    val zero = 0f
                    if (radius.compareTo(zero) > 0) {
                        radius.compareTo(zero)
                    }
                    blur = androidx.compose.ui.graphics.a_2.a(modifier, Q0.a_2(radius, radius, 0, true))
                } else {
                    blur = modifier
                }
                val coverModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                composer.X(-1333442281)
                // O1_2(4) has no tracked inputs, so it is created only on the first pass and then
                // reused from the slot.
                var layerBlock = composer.L()
                if (layerBlock === empty) {
                    layerBlock = O1_2(4)
                    composer.i0(layerBlock)
                }
                val coverLayer = layerBlock as (Any?) -> Unit
                composer.p(false)
                // coverModifier, then the cached layer block, then blur are chained in that order
                // before being passed to J4.r_2.b with the request.
                J4.r_2.b(
                    imageRequest, null,
                    androidx.compose.ui.graphics.a_2.a(coverModifier, coverLayer).f(blur),
                    composer, 1572912, 4024
                )
            }
            // Closes the group opened at the top of the else branch, so it runs whether or not the
            // cover was drawn.
            composer.p(false)
            // The main column starts from the 1.0f modifier, passes it through f0.c_2.g and then
            // f0.c_2.f, and applies horizontalPadding (20f) and 12f through a_2.l.
            val columnModifier = f0.c_2.f(f0.c_2.g(androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)))
            val horizontalPadding = 20f
            val paddedModifier = androidx.compose.foundation.layout.a_2.l(columnModifier, horizontalPadding, 12f)
            val verticalArrangement = f0.j_2.c
            val startAlignment = M0.c_2.Z
            // Every layout node in this method repeats the same order: measure policy, hash P,
            // locals m(), materialized modifier, b0, then l(nodeConstructor) when composer.O is
            // true or l0() otherwise, then policy, locals, hash and modifier are set. Keep that
            // order when copying the sequence.
            val columnMeasure = f0.v_2.a(verticalArrangement, startAlignment, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = M0.a_2.c(composer, paddedModifier)
            val nodeConstructor = l1.i_2.b
            composer.b0()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.l0()
            }
            val setMeasurePolicy = l1.i_2.e
            A0.b_2.z(composer, setMeasurePolicy, columnMeasure)
            val setLocals = l1.i_2.d
            A0.b_2.z(composer, setLocals, columnLocals)
            val setHash = l1.i_2.f
            // The hash is written only when composer.O is true or the stored value differs from
            // columnHash. Otherwise the stored value is left as it is.
            if (composer.O || composer.L() != columnHash) {
                A0.j0_2.o(columnHash, composer, columnHash, setHash)
            }
            val setModifier = l1.i_2.c
            A0.b_2.z(composer, setModifier, columnMaterialized)

            // Header row: title, artist, status line and action buttons
            val headerModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            val spaceBetween = f0.j_2.e
            val centerVertically = M0.c_2.X
            // The header row spaces its children with f0.j_2.e and aligns them with M0.c_2.X. The
            // text column gets weight 1f with fill true, so it takes the width the buttons row
            // leaves free.
            val headerMeasure = f0.V_2.a(spaceBetween, centerVertically, composer, 54)
            val headerHash = composer.P
            val headerLocals = composer.m()
            val headerMaterialized = M0.a_2.c(composer, headerModifier)
            composer.b0()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.l0()
            }
            A0.b_2.z(composer, setMeasurePolicy, headerMeasure)
            A0.b_2.z(composer, setLocals, headerLocals)
            if (composer.O || composer.L() != headerHash) {
                A0.j0_2.o(headerHash, composer, headerHash, setHash)
            }
            A0.b_2.z(composer, setModifier, headerMaterialized)
            if (!(1.0f > 0.0)) {
                g0.a_2.a("invalid weight; must be greater than zero")
            }
            val weightModifier = LayoutWeightElement(1.0f, true)
            val infoMeasure = f0.v_2.a(verticalArrangement, startAlignment, composer, 0)
            val infoHash = composer.P
            val infoLocals = composer.m()
            val infoMaterialized = M0.a_2.c(composer, weightModifier)
            composer.b0()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.l0()
            }
            A0.b_2.z(composer, setMeasurePolicy, infoMeasure)
            A0.b_2.z(composer, setLocals, infoLocals)
            if (composer.O || composer.L() != infoHash) {
                A0.j0_2.o(infoHash, composer, infoHash, setHash)
            }
            A0.b_2.z(composer, setModifier, infoMaterialized)
            val title = track.title
            val fontFamily = AppFonts.family
            // The title is white, uses size 17 and bold weight, and uses the shared font family
            // also used by the artist and status styles.
            val titleSize = B.e_2.z(17)
            val boldWeight = A1.v_2.V
            val white = T0.r_2.f
            v0.M2_2.b(
                title, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                w1.K_2(white, titleSize, boldWeight, null, fontFamily, 0L, 0, 0L, 16777176), composer, 0, 3120, 55294
            )
            val artist = track.artist
            val artistSize = B.e_2.z(13)
            val artistWeight = A1.v_2.U
            val artistColor = ThemeColors.accent(composer)
            val artistStyle = w1.K_2(artistColor, artistSize, artistWeight, null, fontFamily, 0L, 0, 0L, 16777176)
            val artistModifier = t4.a_2.h(modifier, l0.e_2.a(4f))
            composer.X(2044733142)
            // The click lambda v5.c_2(22, it) is rebuilt whenever g reports a change in it. A new
            // it instance on each pass therefore recreates the lambda each time.
            val onArtistTextClick = it
            val artistClickChanged = composer.g(onArtistTextClick)
            var artistClick = composer.L()
            if (artistClickChanged || artistClick === empty) {
                artistClick = v5.c_2(22, onArtistTextClick)
                composer.i0(artistClick)
            }
            val artistClickAction = artistClick as () -> Unit
            composer.p(false)
            // The artist text is made clickable with a_2.g on a 4f-based modifier from t4.a_2.h.
            // Its size is 13 and its colour is the theme accent.
            v0.M2_2.b(
                artist, androidx.compose.foundation.a_2.g(artistModifier, false, null, artistClickAction, 7),
                0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, artistStyle, composer, 0, 3120, 55292
            )
            // The status line takes the first true case: the padding check, then the value check,
            // then anyIdx. When none is true, an empty X/p pair still runs.
            if (LyricsComposables.isSelectionMode(padding)) {
                composer.X(-1037687982)
                // Passes paddedVerses.size to u.q_2.c together with the pieces "Seleziona versi ("
                // and "/4)".
                val selectionText = u.q_2.c(paddedVerses.size, "Seleziona versi (", "/4)")
                val statusSize = B.e_2.z(11)
                val statusColor = ThemeColors.accent(composer)
                v0.M2_2.b(
                    selectionText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    w1.K_2(statusColor, statusSize, boldWeight, null, fontFamily, 0L, 0, 0L, 16777176),
                    composer, 0, 0, 65534
                )
                composer.p(false)
            } else if (LyricsComposables.isFocusMode(value)) {
                composer.X(-1037201685)
                val statusSize = B.e_2.z(11)
                val statusColor = ThemeColors.accent(composer)
                v0.M2_2.b(
                    "Modalit\u00e0 Focus Karaoke", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    w1.K_2(statusColor, statusSize, boldWeight, null, fontFamily, 0L, 0, 0L, 16777176),
                    composer, 6, 0, 65534
                )
                composer.p(false)
            } else if (anyIdx) {
                composer.X(-1036738545)
                val statusText: String
                // A zero offset falls to the fixed synced text. Only positive values get a leading
                // "+", because append of a negative Long writes its own minus. For example, 150
                // gives "+150ms" and -80 gives "-80ms" as the middle piece passed to X.T_2.o.
                if (coroutineScope.h() != 0L) {
                    val offsetMs: Long
                    val builder: StringBuilder
                    if (coroutineScope.h() > 0L) {
                        offsetMs = coroutineScope.h()
                        builder = StringBuilder("+")
                    } else {
                        offsetMs = coroutineScope.h()
                        builder = StringBuilder()
                    }
                    statusText = X.T_2.o(
                        "Offset: ", builder.append(offsetMs).append("ms").toString(), " \u00b7 tocca per saltare"
                    )
                } else {
                    statusText = "Testo sincronizzato \u00b7 tocca per saltare"
                }
                val statusSize = B.e_2.z(11)
                val statusWeight = A1.v_2.T
                composer.X(2044786286)
                // The accent colour marks a non-zero offset. At zero, white is passed with 0.65f
                // to T0.r_2.c.
                val statusColor = if (coroutineScope.h() != 0L) ThemeColors.accent(composer) else T0.r_2.c(0.65f, white)
                composer.p(false)
                v0.M2_2.b(
                    statusText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    w1.K_2(statusColor, statusSize, statusWeight, null, fontFamily, 0L, 0, 0L, 16777176),
                    composer, 0, 0, 65534
                )
                composer.p(false)
            } else {
                composer.X(-1035985121)
                composer.p(false)
            }
            // Matches the b0 of the text column. The buttons row that follows becomes the second
            // child of the header row.
            composer.p(true)
            // The buttons row uses f0.j_2.a and the same vertical alignment as the header.
            val buttonsMeasure = f0.V_2.a(f0.j_2.a, centerVertically, composer, 48)
            val buttonsHash = composer.P
            val buttonsLocals = composer.m()
            val buttonsMaterialized = M0.a_2.c(composer, modifier)
            composer.b0()
            if (composer.O) {
                composer.l(nodeConstructor)
            } else {
                composer.l0()
            }
            A0.b_2.z(composer, setMeasurePolicy, buttonsMeasure)
            A0.b_2.z(composer, setLocals, buttonsLocals)
            if (composer.O || composer.L() != buttonsHash) {
                A0.j0_2.o(buttonsHash, composer, buttonsHash, setHash)
            }
            A0.b_2.z(composer, setModifier, buttonsMaterialized)
            composer.X(2044796812)
            // The focus button appears only when anyIdx is true and padding.value is false. Its
            // lambda r_2(controller, value, 1) captures value but is rebuilt only when controller
            // changes, so value must stay the same holder.
            if (anyIdx && !padding.value) {
                composer.X(2044798751)
                val controllerChanged = composer.i(controller)
                var focusClick = composer.L()
                if (controllerChanged || focusClick === empty) {
                    focusClick = r_2(controller, value, 1)
                    composer.i0(focusClick)
                }
                val onFocusClick = focusClick as () -> Unit
                composer.p(false)
                v0.q1_2.g(
                    onFocusClick, null, false, null, I0.g_2.d(-1096167392, app.ui.artist.F0_2(value, 11), composer),
                    composer, 196608, 30
                )
            }
            composer.p(false)
            composer.X(2044823799)
            // The settings button is always shown. The non-short-circuit ors make all three checks
            // run, and a change in controller, setValue or prefs rebuilds F4.q_2 with tag 11.
            val settingsControllerChanged = composer.i(controller)
            val settingsStateChanged = settingsControllerChanged or composer.g(setValue)
            val settingsChanged = settingsStateChanged or composer.i(prefs)
            var settingsClick = composer.L()
            if (settingsChanged || settingsClick === empty) {
                settingsClick = F4.q_2(controller, prefs, setValue, 11)
                composer.i0(settingsClick)
            }
            val onSettingsClick = settingsClick as () -> Unit
            composer.p(false)
            v0.q1_2.g(
                onSettingsClick, null, false, null, I0.g_2.d(1358898629, app.ui.artist.Z1_2(setValue, 8), composer),
                composer, 196608, 30
            )
            composer.X(2044839137)
            // The offset button needs anyIdx, no selection and no focus mode. The icon built from
            // U3.p_2 reads value2 and coroutineScope, while the click lambda is rebuilt only on a
            // controller change.
            if (anyIdx && !padding.value && !LyricsComposables.isFocusMode(value)) {
                composer.X(2044841855)
                val controllerChanged = composer.i(controller)
                var offsetClick = composer.L()
                if (controllerChanged || offsetClick === empty) {
                    offsetClick = r_2(controller, value2, 2)
                    composer.i0(offsetClick)
                }
                val onOffsetClick = offsetClick as () -> Unit
                composer.p(false)
                val offsetIcon = I0.g_2.d(791978391, U3.p_2(5, value2, coroutineScope), composer)
                v0.q1_2.g(onOffsetClick, null, false, null, offsetIcon, composer, 196608, 30)
            }
            composer.p(false)
            composer.X(2044864550)
            // The select button depends only on l being non-empty and focus mode being off, so it
            // can appear even when anyIdx is false. Its lambda captures paddedVerses and padding.
            if (!l.isEmpty() && !LyricsComposables.isFocusMode(value)) {
                composer.X(2044867041)
                val controllerChanged = composer.i(controller)
                var selectClick = composer.L()
                if (controllerChanged || selectClick === empty) {
                    selectClick = F4.q_2(controller, paddedVerses, padding, 12)
                    composer.i0(selectClick)
                }
                val onSelectClick = selectClick as () -> Unit
                composer.p(false)
                val selectIcon = I0.g_2.d(1030844824, app.ui.artist.F0_2(padding, 12), composer)
                v0.q1_2.g(onSelectClick, null, false, null, selectIcon, composer, 196608, 30)
            }
            composer.p(false)
            // The close button is always the last button. it2 is passed directly with no cached
            // wrapper.
            val closeIcon = j0_2.a
            v0.q1_2.g(it2, null, false, null, closeIcon, composer, 196608, 30)
            // Matches the b0 of the buttons row. The p(true) on the next line matches the header
            // row.
            composer.p(true)
            composer.p(true)
            // The panel built from R0_2 with coroutineScope, controller, prefs and track is
            // visible only while value2.value and anyIdx are true and focus mode is off. Closing
            // focus mode or losing anyIdx hides it even if value2 stays true.
            androidx.compose.animation.b_2.b(
                value2.value && anyIdx && !LyricsComposables.isFocusMode(value), null, null, null, null,
                I0.g_2.d(81244472, R0_2(coroutineScope, controller, prefs, track, 1), composer),
                composer, 1572870, 30
            )
            // f0.c_2.b with a 10f modifier from d_2.g sits between the header and the body.
            f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 10f))
            // Lyrics body: error, instrumental, lyrics, not found or loading
            if (padded && !line.isLoading) {
                val error = line.error
                if (error != null) {
                    composer.X(1685916037)
                    composer.X(885676028)
                    // The retry lambda h2_2(onRetry, track, 0) is rebuilt when onRetry or track
                    // changes. The not-found branch builds the same lambda with tag 1.
                    val retryChanged = composer.g(onRetry) or composer.g(track)
                    var retryClick = composer.L()
                    if (retryChanged || retryClick === empty) {
                        retryClick = h2_2(onRetry, track, 0)
                        composer.i0(retryClick)
                    }
                    val onRetryClick = retryClick as () -> Unit
                    composer.p(false)
                    LyricsComposables.LyricsMessage(
                        "Impossibile recuperare il testo", error, "Riprova", onRetryClick, composer, 390, 0
                    )
                    composer.p(false)
                } else if (line.isInstrumental) {
                    composer.X(1686264477)
                    LyricsComposables.LyricsMessage(
                        "Questo brano \u00e8 strumentale", "Goditi la musica senza interruzioni vocali.", null,
                        null, composer, 54, 12
                    )
                    composer.p(false)
                } else if (!l.isEmpty()) {
                    // Focus mode replaces the synced list, the share bar and the verse toggle with
                    // FocusLyrics, which receives the offset read from h() on this pass.
                    val focusMode = LyricsComposables.isFocusMode(value)
                    if (focusMode) {
                        composer.X(1686946508)
                        LyricsComposables.FocusLyrics(
                            l, anyIdx, lC, lD, coroutineScope.h(), h, onLineClick, onArtistClick, composer, 0
                        )
                        composer.p(false)
                    } else {
                        composer.X(1687519450)
                        val boxModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                        val boxMeasure = f0.p_2.d(M0.c_2.N, false)
                        val boxHash = composer.P
                        val boxLocals = composer.m()
                        val boxMaterialized = M0.a_2.c(composer, boxModifier)
                        composer.b0()
                        if (composer.O) {
                            composer.l(nodeConstructor)
                        } else {
                            composer.l0()
                        }
                        A0.b_2.z(composer, setMeasurePolicy, boxMeasure)
                        A0.b_2.z(composer, setLocals, boxLocals)
                        if (composer.O || composer.L() != boxHash) {
                            A0.j0_2.o(boxHash, composer, boxHash, setHash)
                        }
                        A0.b_2.z(composer, setModifier, boxMaterialized)
                        val boxScope = androidx.compose.foundation.layout.b_2.a
                        // The offset and the selection flag are read once here, and SyncedLyrics
                        // gets those values from this pass.
                        val offsetMs = coroutineScope.h()
                        val selecting = padding.value
                        composer.X(-1058929043)
                        val controllerChanged = composer.i(controller)
                        var verseToggle = composer.L()
                        if (controllerChanged || verseToggle === empty) {
                            // T3.m_2(27, controller, paddedVerses) is rebuilt only when controller
                            // changes. The same paddedVerses instance is passed to SyncedLyrics
                            // and to the share bar content.
                            verseToggle = T3.m_2(27, controller, paddedVerses)
                            composer.i0(verseToggle)
                        }
                        val onVerseToggle = verseToggle as (Any?) -> Unit
                        composer.p(false)
                        LyricsComposables.SyncedLyrics(
                            l, anyIdx, lC, lD, offsetMs, selecting, paddedVerses, h, onVerseToggle,
                            onLineClick, onArtistClick, composer, 1572864
                        )
                        // The bar is placed inside the box with M0.c_2.U. Only the fourth padding
                        // value is set, to horizontalPadding (20f).
                        val barModifier = androidx.compose.foundation.layout.a_2.o(
                            boxScope.a(modifier, M0.c_2.U), 0.0f, 0.0f, 0.0f, horizontalPadding, 7
                        )
                        val barMeasure = f0.v_2.a(verticalArrangement, startAlignment, composer, 0)
                        val barHash = composer.P
                        val barLocals = composer.m()
                        val barMaterialized = M0.a_2.c(composer, barModifier)
                        composer.b0()
                        if (composer.O) {
                            composer.l(nodeConstructor)
                        } else {
                            composer.l0()
                        }
                        A0.b_2.z(composer, setMeasurePolicy, barMeasure)
                        A0.b_2.z(composer, setLocals, barLocals)
                        if (composer.O || composer.L() != barHash) {
                            A0.j0_2.o(barHash, composer, barHash, setHash)
                        }
                        A0.b_2.z(composer, setModifier, barMaterialized)
                        // Share bar appears while verses are selected
                        val showShareBar = padding.value && !paddedVerses.isEmpty()
                        composer.X(2045150281)
                        // The enter and exit slides use separate B5.b_2(24) lambdas. They have no
                        // inputs, so each is created once. Enter combines K_2.i with K_2.c(null,
                        // 3), and exit combines K_2.j with K_2.d(null, 3).
                        var enterOffset = composer.L()
                        if (enterOffset === empty) {
                            enterOffset = B5.b_2(24)
                            composer.i0(enterOffset)
                        }
                        val enterSlide = enterOffset as (Int) -> Int
                        composer.p(false)
                        val enterTransition = X.K_2.i(enterSlide).a(X.K_2.c(null, 3))
                        composer.X(2045152745)
                        var exitOffset = composer.L()
                        if (exitOffset === empty) {
                            exitOffset = B5.b_2(24)
                            composer.i0(exitOffset)
                        }
                        val exitSlide = exitOffset as (Int) -> Int
                        composer.p(false)
                        // The bar content comes from J4.E_2 with value3 and paddedVerses.
                        androidx.compose.animation.b_2.b(
                            showShareBar, null, enterTransition, X.K_2.j(exitSlide).a(X.K_2.d(null, 3)), null,
                            I0.g_2.d(848665333, J4.E_2(8, value3, paddedVerses), composer),
                            composer, 1600518, 18
                        )
                        // The flags true, true, false line up with the bar node, the box node and
                        // the X(1687519450) group opened in this branch.
                        A0.j0_2.r(composer, true, true, false)
                    }
                } else {
                    composer.X(1686529155)
                    // The track title is quoted inside the message. For the title Song, the text
                    // reads Non abbiamo ancora trovato le parole per "Song". Puoi riprovare tra
                    // poco.
                    val notFoundText = "Non abbiamo ancora trovato le parole per \"" + track.title +
                        "\". Puoi riprovare tra poco."
                    composer.X(885697852)
                    val retryChanged = composer.g(onRetry) or composer.g(track)
                    var retryClick = composer.L()
                    if (retryChanged || retryClick === empty) {
                        retryClick = h2_2(onRetry, track, 1)
                        composer.i0(retryClick)
                    }
                    val onRetryClick = retryClick as () -> Unit
                    composer.p(false)
                    LyricsComposables.LyricsMessage(
                        "Testo non disponibile", notFoundText, "Cerca di nuovo", onRetryClick, composer, 390, 0
                    )
                    composer.p(false)
                }
            } else {
                // The loading box uses M0.c_2.R alignment and holds a progress indicator in the
                // accent colour. Here p(true) matches the box node and p(false) matches the group.
                composer.X(1685655978)
                val boxModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                val boxMeasure = f0.p_2.d(M0.c_2.R, false)
                val boxHash = composer.P
                val boxLocals = composer.m()
                val boxMaterialized = M0.a_2.c(composer, boxModifier)
                composer.b0()
                if (composer.O) {
                    composer.l(nodeConstructor)
                } else {
                    composer.l0()
                }
                A0.b_2.z(composer, setMeasurePolicy, boxMeasure)
                A0.b_2.z(composer, setLocals, boxLocals)
                if (composer.O || composer.L() != boxHash) {
                    A0.j0_2.o(boxHash, composer, boxHash, setHash)
                }
                A0.b_2.z(composer, setModifier, boxMaterialized)
                val progressColor = ThemeColors.accent(composer)
                v0.l1_2.b(null, progressColor, 0.0f, 0L, 0, composer, 0, 29)
                composer.p(true)
                composer.p(false)
            }
            // Matches the b0 of the main column, so the share sheet below is emitted outside it.
            composer.p(true)
            // The list of texts is rebuilt on every pass while value3 is true. Indices come from
            // K7.o_2.X0 over paddedVerses, each is converted with toInt and looked up with
            // K7.o_2.L0, and any null line or null text is skipped. The list can therefore be
            // shorter than paddedVerses.
            if (value3.value) {
                val selectedTexts = ArrayList<String>()
                for (index in K7.o_2.X0(paddedVerses)) {
                    val lyricLine = K7.o_2.L0(l, index.toInt()) as LyricLine?
                    val text: String?
                    if (lyricLine != null) {
                        text = lyricLine.text
                    } else {
                        text = null
                    }
                    if (text != null) {
                        selectedTexts.add(text)
                    }
                }
                val style = shareStyle.value
                composer.X(-1332908477)
                var dismissClick = composer.L()
                // U3.B_2(value3, 29) has no tracked inputs, so the dismiss lambda is created once
                // and reused.
                if (dismissClick === empty) {
                    dismissClick = U3.B_2(value3, 29)
                    composer.i0(dismissClick)
                }
                val onDismiss = dismissClick as () -> Unit
                composer.p(false)
                // The style is the value read from shareStyle on this pass. It is passed with the
                // track and the collected texts.
                LyricsComposables.ShareLyricsSheet(track, selectedTexts, style, onDismiss, composer, 3072)
            }
        }
    }
}
