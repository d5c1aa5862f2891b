/*
 * Draws small pieces of the auth and legal screens as a two-argument composable lambda: invoke
 * casts its first argument to the composer and its second to change flags, then branches on
 * variant. Variants 0, 1, 4, 5 and the fallback draw labels whose weight and color follow
 * selectedIndex; 3, 6 and 7 draw hint, label or placeholder text; 8 draws a vector icon cached in
 * a static slot. Variant 2 builds the terms/privacy tab pair, reusing variants 0 and 1 as the tab
 * labels and attaching click actions cached in the composer. The only state shared across variants
 * is selectedIndex, read through h() each time a branch draws.
 */
package app.ui.artist

import app.theme.AuroraColors
import v0.A2_2
import v0.M2_2
import A0.*

/** Composable bodies of the auth and legal screens; [variant] picks which one is drawn. */
class AuthFormContent(@JvmField val selectedIndex: A0.n0_2, @JvmField val variant: Int) : X7.e_2 {

    // Every branch returns J7.q_2.a; any variant above 8 or below 0 takes the else branch.
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val unit = J7.q_2.a
        val selected = selectedIndex
        when (variant) {
            0 -> {
                val composer = o1 as A0.s_2
                // The drawing branch is entered unless the flags masked with 3 equal 2 and
                // composer.B() is true, in which case only composer.R() runs. For example flags 6
                // give 6 and 3 = 2, so the outcome rests on B(); flags 4 give 0 and always draw.
                // Every variant repeats this test.
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // The label's own index is 0 here: when selectedIndex.h() matches it the label
                    // gets weight A1.v_2.V and the color from k.c, anything else gets A1.v_2.S and
                    // the theme's secondary text color.
                    val weight = if (selected.h() == 0) A1.v_2.V else A1.v_2.S
                    val color: Long
                    if (selected.h() == 0) {
                        color = kotlin.jvm.internal.k.c(composer, 1707784702, composer, false)
                    } else {
                        // The unselected color is read between composer.X with its own key and
                        // composer.p(false); the selected branch passes a different key to k.c
                        // instead.
                        composer.X(1707785275)
                        color = AuroraColors.secondaryText(composer)
                        composer.p(false)
                    }
                    M2_2.b("Termini di Servizio", null, color, B.e_2.z(13), weight, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 3078, 0, 131026)
                }
                return unit
            }
            1 -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Mirror of variant 0 for index 1, so for index 0 or 1 exactly one of the two
                    // legal labels takes the matching style, and for any other index neither does.
                    val weight = if (selected.h() == 1) A1.v_2.V else A1.v_2.S
                    val color: Long
                    if (selected.h() == 1) {
                        color = kotlin.jvm.internal.k.c(composer, 1707803102, composer, false)
                    } else {
                        composer.X(1707803675)
                        color = AuroraColors.secondaryText(composer)
                        composer.p(false)
                    }
                    M2_2.b("Privacy (GDPR)", null, color, B.e_2.z(13), weight, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 3078, 0, 131026)
                }
                return unit
            }
            2 -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Both tabs are built in order, terms then privacy; termsSelected and
                    // privacySelected come from the same selectedIndex value, so at most one of
                    // them is true.
                    val termsSelected = selected.h() == 0
                    composer.X(-1618922106)
                    // The value read by composer.L() is compared by identity with A0.l.a; only on
                    // a match is a new SelectTabAction(selected, 0) built and handed to
                    // composer.i0, otherwise the object read back is used as the click action.
                    var termsAction = composer.L()
                    val empty = A0.l.a
                    if (termsAction === empty) {
                        termsAction = SelectTabAction(selected, 0)
                        composer.i0(termsAction)
                    }
                    val onTermsClick = termsAction as Function0<Unit>
                    composer.p(false)
                    // The label argument is a new AuthFormContent with variant 0 wrapped by
                    // I0.g_2.d, so the styling of variant 0 is what appears inside this tab.
                    A2_2.b(24624, 0L, 0L, composer, I0.g_2.d(374775381, AuthFormContent(selected, 0), composer), null,
                            onTermsClick, termsSelected, false)
                    val privacySelected = selected.h() == 1
                    // Same caching pattern as the terms tab under its own key, building
                    // SelectTabAction(selected, 1) only when the read value is A0.l.a.
                    composer.X(-1618903546)
                    var privacyAction = composer.L()
                    if (privacyAction === empty) {
                        privacyAction = SelectTabAction(selected, 1)
                        composer.i0(privacyAction)
                    }
                    val onPrivacyClick = privacyAction as Function0<Unit>
                    composer.p(false)
                    A2_2.b(24624, 0L, 0L, composer, I0.g_2.d(1210602366, AuthFormContent(selected, 1), composer), null,
                            onPrivacyClick, privacySelected, false)
                }
                return unit
            }
            3 -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else if (selected.h() == 1) {
                    M2_2.b("Almeno 8 caratteri (lettere e numeri/simboli)", null, 0L, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, null, composer, 6, 0, 131070)
                }
                return unit
            }
            4 -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Variants 4 and 5 use the same selected/unselected styling as 0 and 1 but
                    // pass 0L where the legal labels pass B.e_2.z(13); 4 matches index 0 and 5
                    // matches index 1.
                    val weight = if (selected.h() == 0) A1.v_2.V else A1.v_2.S
                    val color: Long
                    if (selected.h() == 0) {
                        color = kotlin.jvm.internal.k.c(composer, 1397050150, composer, false)
                    } else {
                        composer.X(1397050723)
                        color = AuroraColors.secondaryText(composer)
                        composer.p(false)
                    }
                    M2_2.b("Accedi", null, color, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            131034)
                }
                return unit
            }
            5 -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val weight = if (selected.h() == 1) A1.v_2.V else A1.v_2.S
                    val color: Long
                    if (selected.h() == 1) {
                        color = kotlin.jvm.internal.k.c(composer, 1397070534, composer, false)
                    } else {
                        composer.X(1397071107)
                        color = AuroraColors.secondaryText(composer)
                        composer.p(false)
                    }
                    M2_2.b("Registrati", null, color, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 131034)
                }
                return unit
            }
            6 -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Index 0 shows the combined username-or-email label; every other index,
                    // including values above 1, shows the username-only label.
                    M2_2.b(if (selected.h() == 0) "Nome utente o Email" else "Nome utente", null, 0L, 0L, null, null,
                            0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
                }
                return unit
            }
            7 -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else if (selected.h() == 1) {
                    M2_2.b("Es. mario_rossi", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 131070)
                }
                return unit
            }
            8 -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Builds and caches the "format size" vector icon on first use
                    var icon = z8.d_2.f
                    // z8.d_2.f is a static slot shared by all instances, so the path below is
                    // built only while the slot is null; once stored, later calls go straight to
                    // drawing with the same icon.
                    if (icon == null) {
                        val builder = Z0.e_2("Filled.FormatSize", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = Z0.H_2.a
                        val fill = T0.O_2(T0.r_2.b)
                        val path = A4.p_2(4)
                        path.v(9.0f, 4.0f)
                        path.C(3.0f)
                        path.s(5.0f)
                        path.C(12.0f)
                        path.s(3.0f)
                        path.t(17.0f, 7.0f)
                        path.s(5.0f)
                        kotlin.jvm.internal.k.u(path, 22.0f, 4.0f, 9.0f, 4.0f)
                        kotlin.jvm.internal.k.s(path, 3.0f, 12.0f, 3.0f, 7.0f)
                        path.s(3.0f)
                        path.C(-7.0f)
                        path.s(3.0f)
                        path.t(12.0f, 9.0f)
                        kotlin.jvm.internal.k.r(path, 3.0f, 9.0f, 3.0f)
                        Z0.e_2.a(builder, path.b, 0, fill)
                        icon = builder.b()
                        z8.d_2.f = icon
                    }
                    composer.X(-766993705)
                    // The test is > 0, so any positive index, not only 1, gets the accent tint;
                    // index 0 gets T0.r_2.f.
                    val tint = if (selected.h() > 0) AuroraColors.accent(composer) else T0.r_2.f
                    composer.p(false)
                    v0.q0_2.a(icon, "Dimensione testo", androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 20f), tint,
                            composer, 432, 0)
                }
                return unit
            }
            else -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Fallback label: index 1 gets weight A1.v_2.V and T0.r_2.f as color; any
                    // other index gets A1.v_2.S and the fixed color T0.I_2.e(4287533458L).
                    val weight = if (selected.h() == 1) A1.v_2.V else A1.v_2.S
                    M2_2.b("Aggiungi Brani", null, if (selected.h() == 1) T0.r_2.f else T0.I_2.e(4287533458L), 0L,
                            weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131034)
                }
                return unit
            }
        }
    }
}
