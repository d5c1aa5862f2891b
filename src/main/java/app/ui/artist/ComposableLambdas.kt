/*
 * Supplies a fixed set of small UI fragments through one three-argument function object, where the
 * integer index picks the branch that invoke runs. Each call casts its arguments to a scope or
 * content value, a composer of type A0.s_2 and an Int of change flags. It then either calls
 * composer.R() or emits content through M2_2.b, v0.q0_2.a and f0.c_2.b. Two branches build a
 * vector icon on first use and keep it in a static field, so later calls reuse it. The companion
 * exposes one shared instance for each index from 0 to 26.
 */
package app.ui.artist

import v0.M2_2
import app.theme.AuroraColors
import A0.*

// Composable button, card and icon-label contents, selected by index.
class ComposableLambdas(@JvmField val index: Int) : X7.f_2 {
    // Every branch casts p1, p2 and p3 before doing anything, so a caller passing the wrong types
    // gets a ClassCastException rather than empty output.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (index) {
        0 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            // The draw is skipped only when changed masked with 0x11 equals exactly 16 and
            // composer.B() returns true. For example, changed = 16 gives 16 and goes on to test
            // B(); changed = 17 gives 17, so the text is emitted no matter what B() returns.
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // AuroraColors.getOutline(composer) fills the argument position that other
                // branches fill with T0.I_2.e(...) values, White, Black or 0L, so this label's
                // color comes from the theme helper on each draw.
                M2_2.b("Chiudi", null, AuroraColors.getOutline(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
            }
        }
        1 -> run {
            // Unlike every other branch, index 1 casts p1 to f0.x_2 (lowercase x). A caller must
            // pass that type here, or the cast throws.
            val scope = p1 as f0.x_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // The modifier, alignment and value from f0.V_2.a are all computed before
                // composer.b0(), and are then handed to A0.b_2.z after the node branch below.
                val modifier = androidx.compose.foundation.layout.a_2.k(M0.o_2.a, 10)
                val innerAlignment = M0.c_2.X
                val restartBoxColMeasurePolicy = f0.V_2.a(f0.j_2.a, innerAlignment, composer, 48)
                // The key hash and the local map are read from the composer before b0() runs. The
                // hash is compared again at the conditional update further down.
                val compositeKeyHash = composer.P
                val currentCompositionLocalMap = composer.m()
                val materialized = M0.a_2.c(composer, modifier)
                val factory = l1.i_2.b
                // composer.b0() here and composer.p(true) at the end of this branch bracket the
                // icon, spacer and text. Anything added to this card belongs between the two
                // calls.
                composer.b0()
                // When composer.O is true, composer.l is given the factory from l1.i_2.b;
                // otherwise composer.l0() is called instead. Exactly one of the two runs before
                // the A0.b_2.z calls.
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.l0()
                }
                // Each A0.b_2.z call pairs an l1.i_2 key with a value: e with the measure value, d
                // with the local map, and later c with the materialized modifier. They keep this
                // order, with the hash update placed between d and c.
                A0.b_2.z(composer, l1.i_2.e, restartBoxColMeasurePolicy)
                A0.b_2.z(composer, l1.i_2.d, currentCompositionLocalMap)
                val setCompositeKeyHash = l1.i_2.f
                // The hash setter runs whenever composer.O is true. Otherwise it runs only when
                // composer.L() differs from the hash read earlier: a stored 5 against a current 7
                // triggers the call, while equal values skip it.
                if (composer.O || composer.L() != compositeKeyHash) {
                    A0.j0_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                A0.b_2.z(composer, l1.i_2.c, materialized)
                // The icon comes from work.E_2.y() with size 20 and a fixed T0.I_2.e color. A
                // spacer of 8 follows, and then the text, which is given B.e_2.z(11) as its fourth
                // argument and B.e_2.z(15) as its ninth.
                v0.q0_2.a(work.E_2.y(), null, androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 20), T0.I_2.e(4294948685L), composer, 3504, 0)
                f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(M0.o_2.a, 8))
                val textSize = B.e_2.z(11)
                val fontWeight = null
                // The escaped double quotes are part of the displayed text and wrap the permission
                // name.
                M2_2.b("Tocca qui per concedere il permesso \"Installa app sconosciute\".",
                    fontWeight,
                    T0.I_2.e(4294959282L),
                    textSize,
                    fontWeight,
                    fontWeight,
                    0L,
                    fontWeight,
                    B.e_2.z(15),
                    0,
                    false,
                    0,
                    0,
                    fontWeight,
                    composer,
                    6 or 3456,
                    6,
                    130034)
                // Pairs with composer.b0() above; moving this call before the text would leave the
                // text outside the bracketed children.
                composer.p(true)
            }
        }
        2 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // d1.c_2.f acts as a static cache: it is null until the first draw of this branch
                // builds the icon, and every later draw reuses the stored value.
                var icon = d1.c_2.f
                if (icon == null) {
                    // The builder is named "Filled.OpenInBrowser" and gets 24.0f for all four size
                    // arguments; the trailing arguments are passed through as they stand.
                    val imageVector = Z0.e_2("Filled.OpenInBrowser", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val FillType_NonZero = 0
                    val fill = T0.O_2(T0.r_2.b)
                    // kotlin.jvm.internal.k.e creates the object that collects the path calls
                    // below. Its field b is what Z0.e_2.a receives once all the calls are done.
                    val pathData = kotlin.jvm.internal.k.e(19.0f, 4.0f, 5.0f, 4.0f)
                    pathData.o(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    pathData.C(12.0f)
                    pathData.o(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                    pathData.s(4.0f)
                    pathData.C(-2.0f)
                    pathData.t(5.0f, 18.0f)
                    pathData.t(5.0f, 8.0f)
                    pathData.s(14.0f)
                    pathData.C(10.0f)
                    pathData.s(-4.0f)
                    pathData.C(2.0f)
                    pathData.s(4.0f)
                    pathData.o(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    pathData.t(21.0f, 6.0f)
                    pathData.o(0.0f, -1.1f, -0.89f, -2.0f, -2.0f, -2.0f)
                    // The two pathData.l() calls split the calls into two groups. The second group
                    // starts from pathData.v(12.0f, 10.0f).
                    pathData.l()
                    pathData.v(12.0f, 10.0f)
                    pathData.u(-4.0f, 4.0f)
                    pathData.s(3.0f)
                    pathData.C(6.0f)
                    pathData.s(2.0f)
                    pathData.C(-6.0f)
                    pathData.s(3.0f)
                    pathData.u(-4.0f, -4.0f)
                    pathData.l()
                    // The collected path is added with fill type 0 and a fill built from T0.r_2.b,
                    // the same value branches 13 and 21 name Black.
                    Z0.e_2.a(imageVector, pathData.b, FillType_NonZero, fill)
                    // The built icon is stored in d1.c_2.f only after the path has been added, so
                    // the cache never holds a half-built icon.
                    icon = imageVector.b()
                    d1.c_2.f = icon
                }
                // The value named White colors both the icon and the text of this branch.
                val White = T0.r_2.d
                // The icon is drawn at size 16, with a spacer of 6 before the label.
                v0.q0_2.a(icon, null, androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 16), White, composer, 3504, 0)
                f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(M0.o_2.a, 6))
                val sp12 = B.e_2.z(12)
                M2_2.b("Oppure scarica direttamente dal browser",
                    null,
                    White,
                    sp12,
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
                    3462,
                    0,
                    131058)
            }
        }
        3 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // This "Chiudi" uses AuroraColors.getSurface instead of getOutline and passes
                // A1.v_2.V in the fifth position, the same position branch 21 fills from its
                // variable fontWeight.
                M2_2.b("Chiudi", null, AuroraColors.getSurface(composer), 0L, A1.v_2.V, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131034)
            }
        }
        4 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // This cancel label uses a fixed T0.I_2.e color rather than a theme lookup, which
                // is the only difference from branches 5, 12, 14 and the else branch.
                M2_2.b("Annulla", null, T0.I_2.e(4289374890L), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066)
            }
        }
        5 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // Branches 5, 12, 14 and else make this identical call, so changing one of them
                // does not change the others.
                M2_2.b("Annulla", null, AuroraColors.getOutline(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
            }
        }
        6 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // The trailing integers change along with the non-null fifth argument. Branches
                // that pass A1.v_2.V here use different values than those that pass null.
                M2_2.b("Crea", null, 0L, 0L, A1.v_2.V, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038)
            }
        }
        7 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // "Riprova" and "Chiudi" in branch 8 differ only in their text.
                M2_2.b("Riprova", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
        }
        8 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                M2_2.b("Chiudi", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
            }
        }
        9 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                val fontWeight = null
                // Unlike the other icon calls, the second argument here is not null but a string
                // looked up through B.e_2.J by integer id with the composer.
                v0.q0_2.a(work.E_2.v(), B.e_2.J(2131820662, composer), androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 20), 0L, composer, 384, 8)
                f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(M0.o_2.a, 8))
                // The label text also comes from a B.e_2.J lookup rather than a literal, so it
                // follows the app's resources and not this file.
                M2_2.b(B.e_2.J(2131820667, composer),
                    fontWeight,
                    0L,
                    0L,
                    A1.v_2.V,
                    fontWeight,
                    0L,
                    fontWeight,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    fontWeight,
                    composer,
                    196608,
                    0,
                    131038)
            }
        }
        10 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // A resource-looked-up label in the outline color. Its first trailing integer is
                // 0, where literal-text branches pass 6.
                M2_2.b(B.e_2.J(2131820661, composer), null, AuroraColors.getOutline(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
            }
        }
        11 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // A resource-looked-up label with A1.v_2.V.
                M2_2.b(B.e_2.J(2131820665, composer), null, 0L, 0L, A1.v_2.V, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038)
            }
        }
        12 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                M2_2.b("Annulla", null, AuroraColors.getOutline(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
            }
        }
        13 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // Black is T0.r_2.b, the same value used as the fill in both icon builders.
                val Black = T0.r_2.b
                val spTextCta = B.e_2.z(15)
                AppButtonsText@ run {}
                M2_2.b("Accedi con la nuova password",
                    null,
                    Black,
                    spTextCta,
                    A1.v_2.V,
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
                    131026)
            }
        }
        14 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                M2_2.b("Annulla", null, AuroraColors.getOutline(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
            }
        }
        15 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // Passes B.e_2.z(12) and A1.v_2.U together with the surface color.
                M2_2.b("Invia di nuovo codice", null, AuroraColors.getSurface(composer), B.e_2.z(12), A1.v_2.U, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026)
            }
        }
        16 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                M2_2.b("Indietro", null, AuroraColors.getOutline(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
            }
        }
        17 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // A fixed T0.I_2.e color paired with A1.v_2.V.
                M2_2.b("Concedi Permesso", null, T0.I_2.e(4279374868L), 0L, A1.v_2.V, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196998, 0, 131034)
            }
        }
        18 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // f6.c_2.g is a separate static cache from d1.c_2.f, so this icon and the one in
                // branch 2 are each built at most once, on their own.
                var icon = f6.c_2.g
                if (icon == null) {
                    // Built the same way as the branch 2 icon, but named "Filled.Image".
                    val imageVector = Z0.e_2("Filled.Image", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val FillType_NonZero = 0
                    val fill = T0.O_2(T0.r_2.b)
                    // This path object comes from A4.p_2(4) rather than kotlin.jvm.internal.k.e.
                    // Its field b is still what gets passed to Z0.e_2.a.
                    val pathData = A4.p_2(4)
                    pathData.v(21.0f, 19.0f)
                    pathData.B(5.0f)
                    pathData.o(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    pathData.r(5.0f)
                    pathData.o(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    pathData.C(14.0f)
                    pathData.o(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    pathData.s(14.0f)
                    pathData.o(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    pathData.l()
                    pathData.v(8.5f, 13.5f)
                    pathData.u(2.5f, 3.01f)
                    pathData.t(14.5f, 12.0f)
                    pathData.u(4.5f, 6.0f)
                    pathData.r(5.0f)
                    pathData.u(3.5f, -4.5f)
                    pathData.l()
                    Z0.e_2.a(imageVector, pathData.b, FillType_NonZero, fill)
                    // The built icon is stored in f6.c_2.g only after its path has been added.
                    icon = imageVector.b()
                    f6.c_2.g = icon
                }
                // The icon is drawn at size 18, followed by the label "Scegli da galleria" with
                // A1.v_2.U.
                v0.q0_2.a(icon, null, androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 18), 0L, composer, 432, 8)
                f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 8))
                M2_2.b("Scegli da galleria", null, 0L, 0L, A1.v_2.U, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038)
            }
        }
        19 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // The icon comes from w4.r_2.t() at size 18, with a spacer of 6 before the label.
                v0.q0_2.a(w4.r_2.t(), null, androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 18), 0L, composer, 432, 8)
                f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(M0.o_2.a, 6))
                val sp13 = B.e_2.z(13)
                M2_2.b("Partecipa Subito",
                    null,
                    0L,
                    sp13,
                    A1.v_2.V,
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
                    199686,
                    0,
                    131030)
            }
        }
        20 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // This is the only branch passing A1.v_2.T in the fifth position.
                M2_2.b("Ignora", null, 0L, B.e_2.z(13), A1.v_2.T, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131030)
            }
        }
        21 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // The icon from work.E_2.t() and the label both use Black, and the same
                // B.e_2.z(13) and A1.v_2.V values as branch 19's text.
                val icon = work.E_2.t()
                val Black = T0.r_2.b
                v0.q0_2.a(icon, null, androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 18), Black, composer, 3504, 0)
                f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(M0.o_2.a, 8))
                val spUiLabel = B.e_2.z(13)
                val fontWeight = A1.v_2.V
                M2_2.b("Passa a Sonora Pro a Vita", null, Black, spUiLabel, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)
            }
        }
        22 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                // Passes B.e_2.z(12) with no fifth argument, so its first trailing integer is
                // 3078.
                M2_2.b("Non ora", null, AuroraColors.getOutline(composer), B.e_2.z(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058)
            }
        }
        23 -> run {
            // This branch expects a Function2 as its first argument instead of a scope; any other
            // value throws at the cast.
            val content = p1 as Function2<*, *, *>
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            }
        }
        24 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                val textSize = B.e_2.z(14)
                // Passes T0.r_2.b directly instead of through a named local.
                M2_2.b("Ho compreso e accetto", null, T0.r_2.b, textSize, A1.v_2.V, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)
            }
        }
        25 -> run {
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                val fontWeight = null
                val spButtonRow = B.e_2.z(12)
                M2_2.b("Non hai ricevuto l\u0027email? Invia di nuovo",
                    fontWeight,
                    AuroraColors.getSurface(composer),
                    spButtonRow,
                    A1.v_2.U,
                    fontWeight,
                    0L,
                    fontWeight,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    fontWeight,
                    composer,
                    199686,
                    0,
                    131026)
            }
        }
        else -> run {
            // Reached for every index outside 0 to 25, including the companion's index 26, and
            // draws the same "Annulla" label as branches 5, 12 and 14.
            val scope = p1 as f0.X_2
            val composer = p2 as A0.s_2
            val changed = p3 as Int
            if ((changed and 0x11) == 16 && composer.B()) {
                composer.R()
            } else {
                M2_2.b("Annulla", null, AuroraColors.getOutline(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066)
            }
        }
    }

    // Each field is a single instance shared by every user of this class, and its index selects
    // the branch as described on invoke.
    companion object {
        @JvmField val CloseTextButton = ComposableLambdas(0) // index = 0
        @JvmField val PermissionInfoCard = ComposableLambdas(1) // index = 1
        @JvmField val OpenInBrowserButton = ComposableLambdas(2) // index = 2
        @JvmField val CloseSurfaceButton = ComposableLambdas(3) // index = 3
        @JvmField val CancelTextButton = ComposableLambdas(4) // index = 4
        @JvmField val CancelButton = ComposableLambdas(5) // index = 5
        @JvmField val CreateButton = ComposableLambdas(6) // index = 6
        @JvmField val RetryButton = ComposableLambdas(7) // index = 7
        @JvmField val CloseButton = ComposableLambdas(8) // index = 8
        @JvmField val OpenSettingsOutlinedButton = ComposableLambdas(9) // index = 9
        @JvmField val ResourceTextButton = ComposableLambdas(10) // index = 10
        @JvmField val ResourceButton = ComposableLambdas(11) // index = 11
        @JvmField val CancelOutlinedButton = ComposableLambdas(12) // index = 12
        @JvmField val LoginNewPasswordButton = ComposableLambdas(13) // index = 13
        @JvmField val DismissOutlinedButton = ComposableLambdas(14) // index = 14
        @JvmField val ResendCodeButton = ComposableLambdas(15) // index = 15
        @JvmField val BackOutlinedButton = ComposableLambdas(16) // index = 16
        @JvmField val GrantPermissionButton = ComposableLambdas(17) // index = 17
        @JvmField val PickFromGalleryButton = ComposableLambdas(18) // index = 18
        @JvmField val JoinNowButton = ComposableLambdas(19) // index = 19
        @JvmField val IgnoreButton = ComposableLambdas(20) // index = 20
        @JvmField val UpgradeProButton = ComposableLambdas(21) // index = 21
        @JvmField val NotNowButton = ComposableLambdas(22) // index = 22
        @JvmField val NoOpEventContent = ComposableLambdas(23) // index = 23
        @JvmField val AcceptButton = ComposableLambdas(24) // index = 24
        @JvmField val ResendEmailButton = ComposableLambdas(25) // index = 25
        /**
         * Index 26 has no branch of its own, so this instance always runs the else branch.
         */
        @JvmField val FallbackCancelButton = ComposableLambdas(26) // index = 26
    }

}
