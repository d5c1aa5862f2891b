/*
 * Draws the inside of a button whose wording depends on saved, with p2 as the composer that every
 * drawing call receives and p3 as Int flags. Kind 0 shows one follow text, kind 1 shows an icon, a
 * 6f spacer and a library text, and any other kind shows an artists heading.
 */
package app.ui.screens2

import A0.*

class ButtonContentLambda2(
    @JvmField val saved: Boolean,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val comp = p2 as A0.s_2
        // If p3 masked with 0b10001 equals 0b10000 and comp.B() returns true, only comp.R() runs
        // and nothing is drawn. Any other combination draws the branch chosen by kind.
        if ((((p3 as Number).toInt()) and 0b10001) == 0b10000 && comp.B()) {
            comp.R()
        } else {
            when (kind) { // 0=Follow 1=Library else=Artists
                0 -> v0.M2_2.b(
                    if (saved) "Seguito" else "Segui", null, 0L, B.e_2.z(13), A1.v_2.V, null, 0L, null, 0L, 0,
                    false, 0, 0, null, comp, 199680, 0, 131030,
                )
                1 -> {
                    // The icon and its description both test saved, so they switch together. The
                    // text after the spacer also has its own saved/unsaved pair.
                    val icon: Z0.g_2 = if (saved) H2.j_2.q() else F.j_2.p()
                    val modifier = M0.o_2.a
                    v0.q0_2.a(
                        icon,
                        if (saved) "Salvata in Libreria" else "Aggiungi a Libreria",
                        androidx.compose.foundation.layout.d_2.m(modifier, 18f), 0L, comp, 384, 8,
                    )
                    f0.c_2.b(comp, androidx.compose.foundation.layout.d_2.q(modifier, 6f))
                    v0.M2_2.b(
                        if (saved) "Salvata" else "Aggiungi a Libreria", null, 0L, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0,
                        w1.K_2.a(
                            (comp.k(v0.S2_2.a) as v0.R2_2).n, 0L, 0L, A1.v_2.V, null, null, 0L, 0L, null,
                            16777211,
                        ),
                        comp, 0, 0, 65534,
                    )
                }
                else -> v0.M2_2.b(
                    if (saved) "Altri artisti" else "Artisti",
                    androidx.compose.foundation.layout.a_2.o(M0.o_2.a, 0f, 0f, 0f, 12f, 7), 0L, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, (comp.k(v0.S2_2.a) as v0.R2_2).e, comp, 48, 0, 65532,
                )
            }
        }
        return Unit
    }
}
