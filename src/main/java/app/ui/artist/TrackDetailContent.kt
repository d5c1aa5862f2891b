/*
 * Renders one of four composable bodies, picked by variant, each casting the single captured value
 * to the type its branch needs, so a mismatched value makes that cast throw. Variant 0 passes to
 * M2_2.b a sentence built around a UserDeviceDto's device_name. Variant 1 hands a Function0 to
 * v0.q1_2.j with dialog button content, and variant 2 passes a List's size as a short label. Any
 * other variant treats captured as a Track and builds an outer node holding a box, a spacer and
 * two texts; the box holds an icon and, depending on the cover URL, the result of J4.r_2.b. Every
 * branch returns J7.q_2.a.
 */
package app.ui.artist

import android.content.Context
import compose.platform.AndroidCompositionLocals_androidKt
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.UserDeviceDto
import v0.M2_2
import v0.R2_2
import v0.S2_2
import app.theme.AppFonts
import app.theme.AuroraColors
import A0.*

class TrackDetailContent(val variant: Int, val captured: Any?) : X7.e_2 {

    // Each variant renders a different composable body over the captured value.
    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = o1 as A0.s_2
                // As in the other branches, composer.R() runs alone only when o2's low two bits
                // equal 2 and composer.B() returns true.
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // device_name is placed between the two literal parts by X.T_2.o; the text
                    // color is a fixed value rather than one taken from AuroraColors.
                    M2_2.b(X.T_2.o("Vuoi revocare l'accesso per \"", (captured as UserDeviceDto).device_name,
                            "\"? Questo dispositivo verr\u00e0 disconnesso immediatamente dall'account."), null,
                            T0.I_2.e(4291611852L), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 384, 0,
                            131066)
                }
                return J7.q_2.a
            }
            1 -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val content = app.ui.screens2.ComposableSingletonsDialogs.buttonContent
                    // captured must be a Function0; unlike the device buttons, the third argument
                    // here is the constant false.
                    v0.q1_2.j(captured as Function0<Unit>, null, false, null, null, null, content, composer, 805306368, 510)
                }
                return J7.q_2.a
            }
            2 -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // Only the number is passed, so a three-item list gives "3", with no
                    // surrounding text.
                    val count = (captured as List<*>).size.toString()
                    val labelStyle = (composer.k(S2_2.a) as R2_2).o
                    val fontFamily = AppFonts.family
                    val style = w1.K_2.a(labelStyle, 0L, 0L, A1.v_2.V, null, fontFamily, 0L, 0L, null, 16777179)
                    val color = AuroraColors.textSecondary(composer)
                    M2_2.b(count, androidx.compose.foundation.layout.a_2.l(M0.o_2.a, 8f, 3f), color, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, style, composer, 48, 0, 65528)
                }
                return J7.q_2.a
            }
            else -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val modifierCompanion = M0.o_2.a
                    val spacing = 8f
                    val padded = androidx.compose.foundation.layout.a_2.k(modifierCompanion, spacing)
                    val columnPolicy = f0.v_2.a(f0.j_2.c, M0.c_2.Z, composer, 0)
                    val compoundKey = composer.P
                    val localMap = composer.m()
                    val materialized = M0.a_2.c(composer, padded)
                    // factory and the setter values read below are kept in locals because the
                    // inner box node reuses them with its own policy, local map and modifier.
                    val factory = l1.i_2.b
                    // This composer.b0() opens the outer node, closed by the last
                    // composer.p(true); the box's own b0 is closed by the composer.p(true) right
                    // after the image branch.
                    composer.b0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = l1.i_2.e
                    A0.b_2.z(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = l1.i_2.d
                    A0.b_2.z(composer, setLocalMap, localMap)
                    val setCompoundHash = l1.i_2.f
                    if (composer.O || composer.L() != compoundKey) {
                        A0.j0_2.o(compoundKey, composer, compoundKey, setCompoundHash)
                    }
                    val setModifier = l1.i_2.c
                    A0.b_2.z(composer, setModifier, materialized)
                    // The cover box is built from the 114f size, a shape from l0.e_2.a using the
                    // same 8f spacing, and the surface color.
                    val coverModifier = androidx.compose.foundation.a_2.b(t4.a_2.h(androidx.compose.foundation.layout.d_2.m(modifierCompanion,
                            114f), l0.e_2.a(spacing)), AuroraColors.surface(composer), T0.I_2.a_3)
                    val boxPolicy = f0.p_2.d(M0.c_2.R, false)
                    val boxKey = composer.P
                    val boxLocalMap = composer.m()
                    val boxMaterialized = M0.a_2.c(composer, coverModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, setMeasurePolicy, boxPolicy)
                    A0.b_2.z(composer, setLocalMap, boxLocalMap)
                    if (composer.O || composer.L() != boxKey) {
                        A0.j0_2.o(boxKey, composer, boxKey, setCompoundHash)
                    }
                    A0.b_2.z(composer, setModifier, boxMaterialized)
                    // Placeholder icon, covered by the artwork when a cover URL is present.
                    v0.q0_2.a(Z7.a_2.A(), null, null, AuroraColors.textSecondary(composer), composer, 48, 4)
                    // composer.X and the composer.p(false) below bracket the conditional image, so
                    // the pair runs whether or not f8.l.p0 returns true.
                    composer.X(1734124842)
                    val track = captured as Track
                    // The image is requested only when f8.l.p0 returns false for coverUrl; the
                    // icon above is emitted either way, before it.
                    if (!f8.l.p0(track.coverUrl)) {
                        val request = T4.h_2(composer.k(AndroidCompositionLocals_androidKt.b) as Context)
                        // The field c receives the URL before the methods b and c(228, 228) run.
                        // request.a() is called last, and its result is passed to J4.r_2.b along
                        // with the track title.
                        request.c = track.coverUrl
                        request.b()
                        request.c(228, 228)
                        J4.r_2.b(request.a(), track.title, androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f), composer,
                                1573248, 4024)
                    }
                    composer.p(false)
                    composer.p(true)
                    f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifierCompanion, spacing))
                    val title = track.title
                    val typography = S2_2.a
                    val titleStyle = (composer.k(typography) as R2_2).k
                    val weight = A1.v_2.U
                    // Title and artist use different typography fields, colors and sizes: 13 with
                    // weight A1.v_2.U for the title, and 11 with no weight for the artist.
                    M2_2.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                            w1.K_2.a(titleStyle, AuroraColors.textPrimary(composer), B.e_2.z(13), weight, null, null, 0L, 0L, null, 16777208), composer, 0,
                            3072, 57342)
                    M2_2.b(track.artist, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                            w1.K_2.a((composer.k(typography) as R2_2).l, AuroraColors.textSecondary(composer), B.e_2.z(11), null, null, null, 0L, 0L, null,
                                    16777212), composer, 0, 3072, 57342)
                    composer.p(true)
                }
                return J7.q_2.a
            }
        }
    }
}
