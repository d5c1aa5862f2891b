/*
 * Renders one of six composable bodies, picked by variant, from two shared state holders whose
 * value types differ per branch. Variant 0 and the fallback pass a cached callback and button
 * content to v0.q1_2.j, with the third argument false while secondState holds true. Variant 1
 * builds a connection title and variant 2 a count label for a List. Variant 3 shows two A2_2 items
 * selected by an integer in firstState and nests a variant-2 instance with the states swapped, and
 * variant 4 lays out one radio row per SortOrder entry. Every branch casts o1 to A0.s_2 and
 * returns J7.q_2.a.
 */
package app.ui.artist

import U3.ShuffleIconsHelper
import app.dlna.DlnaDevice
import v0.A2_2
import v0.M2_2
import v0.R2_2
import v0.S2_2
import app.ui.screens2.ComposableSingletonsMenus
import app.ui.screens2.SetValueAndCloseAction
import app.ui.screens2.SortOrder
import app.ui.screens2.StateAction
import app.ui.screens2.StateCallback
import app.theme.AuroraColors
import A0.*

class DevicesSectionContent(
    val firstState: A0.g0_2<Any?>,
    val secondState: A0.g0_2<Any?>,
    val variant: Int
) : X7.e_2 {

    // Each variant renders a different composable body over the two captured states.
    override fun invoke(o1: Any?, o2: Any?): Any? {
        // empty is the sentinel that composer.L() results are compared with by identity; in
        // variants 0, 3 and the fallback, a match is the only case in which a new callback is
        // built and handed to composer.i0.
        val empty = A0.l.a
        // Variants 0 to 4 are matched explicitly; any other Int, such as 5 or -1, takes the
        // fallback branch.
        when (variant) {
            0 -> {
                val composer = o1 as A0.s_2
                // Keeps the low two bits of o2. composer.R() runs alone only when those bits equal
                // 2 and composer.B() returns true, and because of && B() is not called otherwise.
                // For o2 = 6, 6 and 3 is 2, so B() decides; for o2 = 3 the bits are 3 and the body
                // is always built.
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // composer.X with this key is closed by the composer.p(false) below, after the
                    // cached value is read or stored; keep the pair around the lookup.
                    composer.X(2019426411)
                    var value = composer.L()
                    if (value === empty) {
                        value = ShuffleIconsHelper(firstState, 7)
                        composer.i0(value)
                    }
                    val onClick = value as Function0<Unit>
                    composer.p(false)
                    // The third argument is the negation of secondState.value, so the holder must
                    // hold a non-null Boolean here or the cast throws.
                    v0.q1_2.j(onClick, null, !(secondState.value as Boolean), null, null, null, ComposableSingletonsDevices.buttonContent, composer, 805306374, 506)
                }
                return J7.q_2.a
            }
            1 -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val title: String
                    // With firstState true, the title is the prefix plus the device name. A null
                    // device or null name leaves only the prefix with its trailing space; a device
                    // named Kitchen gives "Connesso a Kitchen".
                    if (firstState.value as Boolean) {
                        val device = secondState.value as DlnaDevice?
                        val name: String?
                        if (device != null) {
                            name = device.name
                        } else {
                            name = null
                        }
                        title = "Connesso a " + (name ?: "")
                    } else {
                        title = "Dispositivi DLNA"
                    }
                    M2_2.b(title, null, 0L, 0L, A1.v_2.V, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038)
                }
                return J7.q_2.a
            }
            2 -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // firstState must hold a List here. In the instance nested by variant 3 that
                    // List is the outer secondState, because the states are passed swapped.
                    val label = u.q_2.c((firstState.value as List<*>).size, "CODA (", ")")
                    val style = w1.K_2.a((composer.k(S2_2.a) as R2_2).o, 0L, 0L, A1.v_2.V, null, null, 0L, 0L, null, 16777211)
                    val color: Long
                    // The color test reads secondState through s8.a_2.I against 1 while the label
                    // reads firstState. For the nested instance this secondState is the integer
                    // holder that variant 3 uses for selection.
                    if (s8.a_2.I(secondState) == 1) {
                        color = kotlin.jvm.internal.k.c(composer, -2045403987, composer, false)
                    } else {
                        composer.X(-2045403414)
                        color = AuroraColors.textSecondary(composer)
                        composer.p(false)
                    }
                    M2_2.b(label, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65530)
                }
                return J7.q_2.a
            }
            3 -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Both flags come from the same holder: firstSelected via s8.a_2.I(firstState)
                    // == 0, secondSelected by reading the value directly against 1. A value of 0
                    // marks the first item, 1 the second, and any other number neither.
                    val firstSelected = s8.a_2.I(firstState) == 0
                    composer.X(-2091435467)
                    var value = composer.L()
                    if (value === empty) {
                        // StateAction codes 20 and 21 tell the two items' callbacks apart; each is
                        // cached under its own composer.X key.
                        value = StateAction(firstState, 20)
                        composer.i0(value)
                    }
                    val onFirstClick = value as Function0<Unit>
                    composer.p(false)
                    A2_2.b(24624, 0L, 0L, composer, I0.g_2.d(-461213244, StateLabelContent(firstState, 15), composer), null, onFirstClick, firstSelected, false)
                    val secondSelected = (firstState.value as Number).toInt() == 1
                    composer.X(-2091419691)
                    var secondValue = composer.L()
                    if (secondValue === empty) {
                        secondValue = StateAction(firstState, 21)
                        composer.i0(secondValue)
                    }
                    val onSecondClick = secondValue as Function0<Unit>
                    composer.p(false)
                    A2_2.b(24624, 0L, 0L, composer, I0.g_2.d(-1528796243, DevicesSectionContent(secondState, firstState, 2), composer), null, onSecondClick, secondSelected,
                            false)
                }
                return J7.q_2.a
            }
            4 -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val modifierCompanion = M0.o_2.a
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f)
                    val spacing = 4f
                    val padded = androidx.compose.foundation.layout.a_2.o(fillWidth, 0.0f, spacing, 0.0f, 0.0f, 13)
                    val arrangementStart = f0.j_2.a
                    val columnPolicy = f0.v_2.a(f0.g_2(spacing), M0.c_2.Z, composer, 6)
                    // compoundKey, the local map and the materialized modifier are read before
                    // composer.b0(). Then composer.l(factory) is called when composer.O is true
                    // and composer.l0() otherwise, after which the three values are applied. The
                    // row block repeats this order. This b0 is closed by the final
                    // composer.p(true), and the composer.X opened after it by the
                    // composer.p(false) just before that.
                    val compoundKey = composer.P
                    val localMap = composer.m()
                    val materialized = M0.a_2.c(composer, padded)
                    val factory = l1.i_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, l1.i_2.e, columnPolicy)
                    A0.b_2.z(composer, l1.i_2.d, localMap)
                    val setCompoundHash = l1.i_2.f
                    if (composer.O || composer.L() != compoundKey) {
                        A0.j0_2.o(compoundKey, composer, compoundKey, setCompoundHash)
                    }
                    A0.b_2.z(composer, l1.i_2.c, materialized)
                    composer.X(836283687)
                    // One selectable row (radio button and label) per option.
                    for (option in SortOrder.entries) {
                        val selected = (firstState.value as SortOrder?) == option
                        val rowBase = kotlin.jvm.internal.k.f(8, 1658999534, composer,
                                androidx.compose.foundation.layout.d_2.e(modifierCompanion, 1.0f))
                        // Uses or rather than ||, so composer.g runs for both firstState and
                        // option on every pass; the callback is rebuilt when either call returns
                        // true or nothing is stored.
                        val rowChanged = composer.g(firstState) or composer.g(option)
                        var rowValue = composer.L()
                        if (rowChanged || rowValue === empty) {
                            rowValue = SetValueAndCloseAction(option, firstState, secondState, 0)
                            composer.i0(rowValue)
                        }
                        val onRowClick = rowValue as Function0<Unit>
                        composer.p(false)
                        val rowModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.g(rowBase,
                                false, null, onRowClick, 7), spacing, 10f)
                        val verticalCenter = M0.c_2.X
                        val rowPolicy = f0.V_2.a(f0.j_2.a, verticalCenter, composer, 48)
                        val rowKey = composer.P
                        val rowLocalMap = composer.m()
                        val rowMaterialized = M0.a_2.c(composer, rowModifier)
                        val rowFactory = l1.i_2.b
                        composer.b0()
                        if (composer.O) {
                            composer.l(rowFactory)
                        } else {
                            composer.l0()
                        }
                        A0.b_2.z(composer, l1.i_2.e, rowPolicy)
                        A0.b_2.z(composer, l1.i_2.d, rowLocalMap)
                        val setRowHash = l1.i_2.f
                        if (composer.O || composer.L() != rowKey) {
                            A0.j0_2.o(rowKey, composer, rowKey, setRowHash)
                        }
                        A0.b_2.z(composer, l1.i_2.c, rowMaterialized)
                        composer.X(-280818515)
                        val radioChanged = composer.g(firstState) or composer.g(option)
                        var radioValue = composer.L()
                        if (radioChanged || radioValue === empty) {
                            // The trailing 1 here and the 0 for the row callback give the row and
                            // its radio control distinct SetValueAndCloseAction instances over the
                            // same option and states.
                            radioValue = SetValueAndCloseAction(option, firstState, secondState, 1)
                            composer.i0(radioValue)
                        }
                        val onRadioClick = radioValue as Function0<Unit>
                        composer.p(false)
                        v0.o1_2.a(selected, onRadioClick, null, false, v0.q1_2.n(AuroraColors.accent(composer), T0.I_2.e(4286217605L), composer, 12), composer,
                                0)
                        f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifierCompanion, 16f))
                        val label = option.label
                        val bodyStyle = (composer.k(S2_2.a) as R2_2).j
                        // Only the selected entry's label gets weight A1.v_2.V; the others use
                        // A1.v_2.T at the same size.
                        val weight = if (selected) A1.v_2.V else A1.v_2.T
                        val fontSize = B.e_2.z(16)
                        M2_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                w1.K_2.a(bodyStyle, T0.r_2.f, fontSize, weight, null, null, 0L, 0L, null, 16777208), composer, 0, 0, 65534)
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return J7.q_2.a
            }
            else -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    composer.X(236938225)
                    var value = composer.L()
                    if (value === empty) {
                        // Same structure as variant 0, but with a StateCallback(firstState, 15)
                        // callback and ComposableSingletonsMenus.buttonContent.
                        value = StateCallback(firstState, 15)
                        composer.i0(value)
                    }
                    val onClick = value as Function0<Unit>
                    composer.p(false)
                    v0.q1_2.j(onClick, null, !(secondState.value as Boolean), null, null, null, ComposableSingletonsMenus.buttonContent, composer, 805306374, 506)
                }
                return J7.q_2.a
            }
        }
    }
}
