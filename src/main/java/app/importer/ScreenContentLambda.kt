/*
 * Emits one of ten composable bodies, chosen by kind. The receiver and extra fields carry that
 * body's inputs and are cast to whatever the chosen branch expects. Every branch first tests the
 * changed flags: when their low two bits equal 2 and composer.B() returns true, it calls only
 * composer.R(). Otherwise it emits its content, which kind 6 does only when its string passes a
 * check. Click lambdas live in composer slots and are built only when composer.L() returns the
 * empty marker or a key object reports a change, so later passes reuse the stored lambda. Every
 * call returns the same value, done.
 */
package app.importer

import A0.g0_2
import A0.j0_2
import A0.k1_2
import A0.n0_2
import A0.o0_2
import T0.O_2
import android.content.Context
import com.example.spotifyclone.model.LyricLine
import com.example.spotifyclone.playback.LoudnessTarget
import com.example.spotifyclone.playback.NormalizationSettings
import components.CallbackLambda
import components.TabContentLambda
import f0.V_2
import screens.LoudnessTargetLambda
import screens.ScreenComposables
import screens.StateToggleLambda
import screens.TabSelectLambda
import settings.SettingsRows
import theme.AppColors
import theme.AppFonts
import v0.A2_2
import v0.M2_2
import v0.R2_2
import v0.S2_2
import v0.o1_2
import v0.q0_2
import v0.q1_2
import java.util.ArrayList
import T3.S
import A0.*

class ScreenContentLambda(
    val kind: Int,
    val receiver: Any?,
    val extra: Any?,
) : X7.e_2 {

    // Fixes kind at 2, storing importerContext as receiver and dispatchItem as extra. Branch 2
    // casts them back in exactly this order, so swapping them would throw a ClassCastException.
    constructor(dispatchItem: T3.j_2, importerContext: X.m_2) : this(2, importerContext, dispatchItem)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // emptyValue is compared with what composer.L() returns to decide whether a remembered
        // lambda must be created. modifier is the base that every branch extends, and done is the
        // single value returned from all branches.
        val emptyValue = A0.l.a
        val modifier = M0.o_2.a
        val done = J7.q_2.a
        when (kind) {
            0 -> {
                val composer = composerArg as A0.s_2
                // Skip when nothing changed and the composer allows skipping
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // The content function comes from the receiver's T field and gets extra as its
                    // first argument, followed by the composer and 0.
                    val content = (receiver as t_2).T
                    content.invoke(extra as T3.j_2, composer, 0)
                }
                return done
            }
            1 -> {
                val composer = composerArg as A0.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val content = extra as I0.f_2
                    // F.j_2.e receives receiver as J0.h_2 and extra as I0.f_2, in that order, with
                    // change flags of 0.
                    F.j_2.e(receiver as J0.h_2, content, composer, 0)
                }
                return done
            }
            2 -> {
                val composer = composerArg as A0.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val item = extra as T3.j_2
                    // item.O must hold an h_2. The S member of that h_2 then receives the importer
                    // context stored in receiver and the same item.
                    val destination = item.O
                    val dest = destination as h_2
                    dest.S.b(receiver as X.m_2, item, composer, 0)
                }
                return done
            }
            3 -> {
                val composer = composerArg as A0.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val tabState = receiver as n0_2
                    // Tab 0 is drawn as selected only when tabState.h() returns 0, and tab 1 below
                    // only when it returns 1. Any other value leaves both tabs unselected.
                    val firstSelected = tabState.h() == 0
                    composer.X(-514615626)
                    var firstClick = composer.L()
                    val selection = extra as g0_2<*>
                    // The TabSelectLambda for index 0 is created only when the slot is empty.
                    // Later passes reuse it without comparing tabState or selection.
                    if (firstClick == emptyValue) {
                        firstClick = TabSelectLambda(tabState, selection, 0)
                        composer.i0(firstClick)
                    }
                    val onFirstClick = firstClick as Function0<Unit>
                    composer.p(false)
                    // Both tabs share the flags 24624 and zero longs. They differ only in their
                    // composed label (TabContentLambda variant 4 or 5), their click lambda and
                    // their selected flag.
                    A2_2.b(24624, 0L, 0L, composer, I0.g_2.d(-530550099, TabContentLambda(tabState, 4), composer), null, onFirstClick, firstSelected, false)
                    val secondSelected = tabState.h() == 1
                    composer.X(-514595370)
                    var secondClick = composer.L()
                    if (secondClick == emptyValue) {
                        secondClick = TabSelectLambda(tabState, selection, 1)
                        composer.i0(secondClick)
                    }
                    val onSecondClick = secondClick as Function0<Unit>
                    composer.p(false)
                    A2_2.b(24624, 0L, 0L, composer, I0.g_2.d(1573551894, TabContentLambda(tabState, 5), composer), null, onSecondClick, secondSelected, false)
                }
                return done
            }
            4 -> {
                val composer = composerArg as A0.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val spacing = 16f
                    // Padding of 16 is applied through a_2.l with flag 10. The same spacing value
                    // also sizes the icon below.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(modifier, spacing, 10)
                    val verticalAlignment = M0.c_2.X
                    val rowPolicy = V_2.a(f0.j_2.a, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = M0.a_2.c(composer, paddedModifier)
                    val nodeFactory = l1.i_2.b
                    composer.b0()
                    // Each layout node in this class follows the same sequence. It calls b0(),
                    // then l(nodeFactory) when composer.O is true and l0() otherwise. It then sets
                    // the measure policy and the locals, sets the key hash only when O is true or
                    // the stored value differs, and finally sets the modifier.
                    if (composer.O) composer.l(nodeFactory) else composer.l0()
                    val setPolicy = l1.i_2.e
                    A0.b_2.z(composer, setPolicy, rowPolicy)
                    val setLocals = l1.i_2.d
                    A0.b_2.z(composer, setLocals, rowLocals)
                    val setKeyHash = l1.i_2.f
                    if (composer.O || composer.L() != rowKeyHash) {
                        j0_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = l1.i_2.c
                    A0.b_2.z(composer, setModifier, rowModifier)
                    // Lazily built and cached navigation icon
                    var navigationIcon = a.a_2.g
                    if (navigationIcon == null) {
                        val builder = Z0.e_2("Filled.Navigation", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val fillType = Z0.H_2.a
                        val fill = O_2(T0.r_2.b)
                        val list = ArrayList<Any>(32)
                        list.add(Z0.o_2(12f, 2f))
                        list.add(Z0.n_2(4.5f, 20.29f))
                        list.add(Z0.v_2(0.71f, 0.71f))
                        list.add(Z0.n_2(12f, 18f))
                        list.add(Z0.v_2(6.79f, 3f))
                        list.add(Z0.v_2(0.71f, -0.71f))
                        list.add(Z0.k.c)
                        Z0.e_2.a(builder, list, 0, fill)
                        navigationIcon = builder.b()
                        a.a_2.g = navigationIcon
                    }
                    val iconTint = AppColors.accent(composer)
                    // The icon is drawn at d_2.m(modifier, 16) and tinted with the accent colour.
                    // An 8-wide spacer then separates it from the text column.
                    q0_2.a(navigationIcon, null, androidx.compose.foundation.layout.d_2.m(modifier, spacing), iconTint, composer, 432, 0)
                    f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifier, 8))
                    val columnPolicy = f0.v_2.a(f0.j_2.c, M0.c_2.Z, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = M0.a_2.c(composer, modifier)
                    composer.b0()
                    if (composer.O) composer.l(nodeFactory) else composer.l0()
                    A0.b_2.z(composer, setPolicy, columnPolicy)
                    A0.b_2.z(composer, setLocals, columnLocals)
                    if (composer.O || composer.L() != columnKeyHash) {
                        j0_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    A0.b_2.z(composer, setModifier, columnModifier)
                    val fontFamily = AppFonts.family
                    val titleSize = B.e_2.z(12)
                    val weight = A1.v_2.V
                    val white = T0.r_2.f
                    // The fixed title uses white, size 12, weight V and the app font family.
                    M2_2.b(
                        "Torna al sincrono",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        w1.K_2(
                            white,
                            titleSize,
                            weight,
                            null,
                            fontFamily,
                            0L,
                            0,
                            0L,
                            16777176,
                        ),
                        composer,
                        6,
                        0,
                        65534,
                    )
                    // extra holds the current index as a Number. K7.o_2.L0 takes the receiver list
                    // and that index, and its result is cast to LyricLine?, so a null result means
                    // no second line is drawn.
                    val index = ((extra as k1_2<*>).value as Number).toInt()
                    val line = K7.o_2.L0(receiver as List<*>, index) as LyricLine?
                    val text = line?.text
                    composer.X(-1436988999)
                    // The lyric text is drawn only when it is non-null and f8.l.p0 returns false
                    // for it. It uses white at 0.65 and size 10.5.
                    if (text != null && !f8.l.p0(text)) {
                        val lineSize = B.e_2.y(10.5)
                        val dimmedWhite = T0.r_2.c(0.65f, white)
                        val lineStyle = w1.K_2(
                            dimmedWhite,
                            lineSize,
                            null,
                            null,
                            fontFamily,
                            0L,
                            0,
                            0L,
                            16777180,
                        )
                        M2_2.b(
                            text,
                            androidx.compose.foundation.layout.d_2.r(modifier, 0.0f, 200, 1),
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            2,
                            false,
                            1,
                            0,
                            lineStyle,
                            composer,
                            48,
                            3120,
                            55292,
                        )
                    }
                    // This call is reached after the optional lyric block whether or not the text
                    // was drawn, so the branch ends the same way in both cases.
                    j0_2.r(composer, false, true, true)
                }
                return done
            }
            5 -> {
                val composer = composerArg as A0.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val icon = work.E_2.A()
                    composer.X(-766969841)
                    // Worked cases: a false receiver value with extra.h() equal to 0 gives
                    // T0.r_2.f. A true receiver value, or h() returning 5, gives the accent
                    // colour.
                    val tint = if (!((receiver as g0_2<*>).value as Boolean) && (extra as o0_2).h() == 0L) {
                        T0.r_2.f
                    } else {
                        AppColors.accent(composer)
                    }
                    composer.p(false)
                    q0_2.a(
                        icon,
                        "Calibra sincronizzazione",
                        androidx.compose.foundation.layout.d_2.m(modifier, 20),
                        tint,
                        composer,
                        432,
                        0,
                    )
                }
                return done
            }
            6 -> {
                val composer = composerArg as A0.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else if (!f8.l.p0(receiver as String)) {
                    composer.X(-1123004594)
                    val callback = extra as Function1<Any?, Unit>
                    // composer.g(callback) reports whether the callback differs from the last
                    // pass. When it does, a new CallbackLambda variant 3 replaces the stored one,
                    // so the button never keeps a stale callback.
                    val callbackChanged = composer.g(callback)
                    var remembered = composer.L()
                    if (callbackChanged || remembered == emptyValue) {
                        remembered = CallbackLambda(callback, 3)
                        composer.i0(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composer.p(false)
                    q1_2.g(onClick, null, false, null, ScreenComposables.clearIcon, composer, 196608, 30)
                }
                return done
            }
            7 -> {
                val composer = composerArg as A0.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val selected = (extra as g0_2<*>).value as Set<*>
                    // Worked cases: 3 selected of 3 items gives "Deseleziona", and 2 of 3 gives
                    // "Tutti". Sizes are compared, not contents, so 0 selected of an empty list
                    // also gives "Deseleziona".
                    val s = if (selected.size == (receiver as List<*>).size) "Deseleziona" else "Tutti"
                    // The base text style is read from composer.k(S2_2.a) as an R2_2's n field. It
                    // is then copied with weight V and the app font family.
                    val base = (composer.k(S2_2.a) as R2_2).n
                    val fontFamily = AppFonts.family
                    val style = w1.K_2.a(base, 0L, 0L, A1.v_2.V, null, fontFamily, 0L, 0L, null, 16777179)
                    val accent = AppColors.accent(composer)
                    M2_2.b(s, androidx.compose.foundation.layout.a_2.l(modifier, 14, 7), accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 65528)
                }
                return done
            }
            8 -> {
                val composer = composerArg as A0.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val icon = Z7.a_2.B()
                    composer.X(-380079084)
                    var remembered = composer.L()
                    // StateToggleLambda variant 22 over extra is created only when the slot is
                    // empty. No key is checked, so a later extra is not picked up by the stored
                    // lambda.
                    if (remembered == emptyValue) {
                        remembered = StateToggleLambda(extra as g0_2<*>, 22)
                        composer.i0(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composer.p(false)
                    // The receiver string is passed to SettingsItem after the fixed title and
                    // before the click lambda.
                    SettingsRows.SettingsItem(icon, "Profilo Visivo & GlassMode", receiver as String, onClick, composer, 3120)
                }
                return done
            }
            else -> {
                val composer = composerArg as A0.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                    return done
                }
                // The panel is built as a full-width column. First comes a row holding the label
                // and the switch. Then, only while normalization is enabled, a label and one
                // option row per loudness target are added.
                val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                val columnArrangement = f0.j_2.c
                val horizontalAlignment = M0.c_2.Z
                val columnPolicy = f0.v_2.a(columnArrangement, horizontalAlignment, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.m()
                val columnModifier = M0.a_2.c(composer, fullWidth)
                val nodeFactory = l1.i_2.b
                composer.b0()
                if (composer.O) composer.l(nodeFactory) else composer.l0()
                val setPolicy = l1.i_2.e
                A0.b_2.z(composer, setPolicy, columnPolicy)
                val setLocals = l1.i_2.d
                A0.b_2.z(composer, setLocals, columnLocals)
                val setKeyHash = l1.i_2.f
                if (composer.O || composer.L() != columnKeyHash) {
                    j0_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = l1.i_2.c
                A0.b_2.z(composer, setModifier, columnModifier)
                val paddedRow = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 0.0f, 4, 1)
                val rowArrangement = f0.j_2.e
                val verticalAlignment = M0.c_2.X
                val rowPolicy = V_2.a(rowArrangement, verticalAlignment, composer, 54)
                val rowKeyHash = composer.P
                val rowLocals = composer.m()
                val rowModifier = M0.a_2.c(composer, paddedRow)
                composer.b0()
                if (composer.O) composer.l(nodeFactory) else composer.l0()
                A0.b_2.z(composer, setPolicy, rowPolicy)
                A0.b_2.z(composer, setLocals, rowLocals)
                if (composer.O || composer.L() != rowKeyHash) {
                    j0_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                A0.b_2.z(composer, setModifier, rowModifier)
                val weight = A1.v_2.U
                M2_2.b(
                    "Attiva Normalizzazione",
                    null,
                    0L,
                    0L,
                    weight,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    196614,
                    0,
                    131038,
                )
                val settingsState = extra as g0_2<*>
                // enabled is read once here for the switch. The checks below read
                // settingsState.value again, each one seeing the value at the moment it runs.
                val enabled = (settingsState.value as NormalizationSettings).enabled
                composer.X(-66605855)
                val context = receiver as Context
                // When the context differs from the last pass, the stored ContextCallbackLambda
                // variant 2 is replaced, so the switch always calls back with the current context.
                val contextChanged = composer.i(context)
                var remembered = composer.L()
                if (contextChanged || remembered == emptyValue) {
                    remembered = ContextCallbackLambda(context, 2)
                    composer.i0(remembered)
                }
                val onCheckedChange = remembered as Function1<Any?, Unit>
                composer.p(false)
                androidx.compose.material3.a_2.a(
                    enabled,
                    onCheckedChange,
                    null,
                    false,
                    q1_2.m(AppColors.accent(composer), 0L, 0L, 0L, composer, 65534),
                    composer,
                    0,
                    92,
                )
                // This p(true) follows the switch and matches the b0() of the label row. The
                // p(true) after the loop matches the b0() of the outer column.
                composer.p(true)
                // X(620092136) and the p(false) after the loop enclose the conditional target
                // list, whether or not that list is emitted.
                composer.X(620092136)
                if ((settingsState.value as NormalizationSettings).enabled) {
                    f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 12))
                    val labelSize = B.e_2.z(13)
                    M2_2.b(
                        "Target di Loudness (LUFS):",
                        null,
                        T0.r_2.e,
                        labelSize,
                        weight,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        200070,
                        0,
                        131026,
                    )
                    // One option row is emitted per LoudnessTarget entry, in declaration order.
                    for (target in LoudnessTarget.entries) {
                        val optionWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                        composer.X(-66578620)
                        // The non-short-circuit `or` makes both composer.i and composer.g run
                        // every time. This keeps the sequence of composer calls the same on each
                        // pass. The lambda is rebuilt when either the context or the target
                        // changed.
                        val rowChanged = composer.i(context) or composer.g(target)
                        var rowClick = composer.L()
                        if (rowChanged || rowClick == emptyValue) {
                            rowClick = LoudnessTargetLambda(context, target, 0)
                            composer.i0(rowClick)
                        }
                        val onRowClick = rowClick as Function0<Unit>
                        composer.p(false)
                        // Clicking anywhere in the row calls LoudnessTargetLambda variant 0, while
                        // the radio button itself calls variant 1. Both lambdas are built from the
                        // same context and target.
                        val clickableRow = androidx.compose.foundation.a_2.g(optionWidth, false, null, onRowClick, 7)
                        val gap = 6f
                        val optionModifier = androidx.compose.foundation.layout.a_2.m(clickableRow, 0.0f, gap, 1)
                        val optionPolicy = V_2.a(f0.j_2.a, verticalAlignment, composer, 48)
                        val optionKeyHash = composer.P
                        val optionLocals = composer.m()
                        val optionNodeModifier = M0.a_2.c(composer, optionModifier)
                        composer.b0()
                        if (composer.O) composer.l(nodeFactory) else composer.l0()
                        A0.b_2.z(composer, setPolicy, optionPolicy)
                        A0.b_2.z(composer, setLocals, optionLocals)
                        if (composer.O || composer.L() != optionKeyHash) {
                            j0_2.o(optionKeyHash, composer, optionKeyHash, setKeyHash)
                        }
                        A0.b_2.z(composer, setModifier, optionNodeModifier)
                        // The selected state is decided by reference equality between the stored
                        // target and this entry. For enum entries this matches ==.
                        val isSelected = (settingsState.value as NormalizationSettings).target === target
                        composer.X(-948943485)
                        val radioChanged = composer.i(context) or composer.g(target)
                        var radioClick = composer.L()
                        if (radioChanged || radioClick == emptyValue) {
                            radioClick = LoudnessTargetLambda(context, target, 1)
                            composer.i0(radioClick)
                        }
                        val onRadioClick = radioClick as Function0<Unit>
                        composer.p(false)
                        o1_2.a(
                            isSelected,
                            onRadioClick,
                            null,
                            false,
                            q1_2.n(AppColors.accent(composer), 0L, composer, 14),
                            composer,
                            0,
                        )
                        f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifier, gap))
                        val textPolicy = f0.v_2.a(f0.j_2.c, horizontalAlignment, composer, 0)
                        val textKeyHash = composer.P
                        val textLocals = composer.m()
                        val textModifier = M0.a_2.c(composer, modifier)
                        composer.b0()
                        if (composer.O) composer.l(nodeFactory) else composer.l0()
                        A0.b_2.z(composer, setPolicy, textPolicy)
                        A0.b_2.z(composer, setLocals, textLocals)
                        if (composer.O || composer.L() != textKeyHash) {
                            j0_2.o(textKeyHash, composer, textKeyHash, setKeyHash)
                        }
                        A0.b_2.z(composer, setModifier, textModifier)
                        val s = target.label
                        val weight1 = if ((settingsState.value as NormalizationSettings).target === target) A1.v_2.V else A1.v_2.S
                        // The selected target gets the accent colour and weight V, and all others
                        // get the secondary colour and weight S. Each colour path calls X with its
                        // own constant, and both paths then reach the single p(false) below.
                        val labelColor = if ((settingsState.value as NormalizationSettings).target === target) 1652832089.also { composer.X(it) }.let {
                            AppColors.accent(composer)
                        } else {
                            1652832664.also { composer.X(it) }.let {
                                AppColors.secondary(composer)
                            }
                        }
                        composer.p(false)
                        M2_2.b(s, null, labelColor, 0L, weight1, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131034)
                        // The description line is drawn in gray at size 11 under the label, with
                        // no weight override.
                        val descriptionSize = B.e_2.z(11)
                        val gray = T0.r_2.d
                        M2_2.b(
                            target.description,
                            null,
                            gray,
                            descriptionSize,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            3456,
                            0,
                            131058,
                        )
                        // Two p(true) calls match the two b0() calls made in this iteration, for
                        // the text column and the option row. Dropping one would leave the counts
                        // unequal.
                        composer.p(true)
                        composer.p(true)
                    }
                }
                composer.p(false)
                composer.p(true)
                return done
            }
        }
    }
}
