package app.ui.artist

import A0.*
import app.theme.AuroraColors
import v0.R2_2
import v0.S2_2

/**
 * The first tab's label of DevicesSectionContent variant 3 (the second is variant 2, "CODA (n)"):
 * "DISPOSITIVI", from the section's name, in the accent colour while [state] (a Number) reads 0,
 * the selected tab, and in the secondary text colour otherwise. [kind] is the caller's slot index (15).
 */
class StateLabelContent(private val state: A0.g0_2<Any?>, private val kind: Int) : X7.e_2 {
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer = o1 as A0.s_2
        if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
            composer.R()
        } else {
            val style = w1.K_2.a((composer.k(S2_2.a) as R2_2).o, 0L, 0L, A1.v_2.V, null, null, 0L, 0L, null, 16777211)
            val color = if (s8.a_2.I(state) == 0) AuroraColors.accent(composer) else AuroraColors.textSecondary(composer)
            v0.M2_2.b("DISPOSITIVI", null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65530)
        }
        return J7.q_2.a
    }
}
