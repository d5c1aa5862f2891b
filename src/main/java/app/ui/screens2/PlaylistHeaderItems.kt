/*
 * Emits one clickable header card: a bordered card whose click handler is built from onClick,
 * holding a 60f icon tile, a 14f gap and a weighted group with the fixed title "Brani che ti
 * piacciono" and a subtitle built from count. A 10f spacer follows after the card. invoke either
 * calls composer.R() or builds these parts in a fixed order of nested groups. Each group is opened
 * with composer.b0() and matched by a later composer.p(true), so the nesting depends on that call
 * order. The two constructor values are the only state, and count is read only for the subtitle.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.screens2

import app.ui.artist.CuratedPlaylistAction
import androidx.compose.foundation.layout.LayoutWeightElement
import A0.*

class PlaylistHeaderItems(
    val count: Int,
    val onClick: () -> Unit,
) : (h0.b_2, A0.s_2, Int) -> Unit {
    // The instance is itself a (h0.b_2, A0.s_2, Int) -> Unit function, so it can be passed on
    // directly as content; every result comes from calls on composer.
    override fun invoke(item: h0.b_2, composer: A0.s_2, flags: Int) {
        // The body runs unless flags masked with 0x11 equals exactly 0x10 and composer.B() is
        // true. For flags 0x10 the B() result decides; for 0x11 or 0x01 the mask differs from
        // 0x10, so the body runs. TrackSectionItems writes the same test in negated form.
        if ((flags and 0x11) != 0x10 || !composer.B()) {
            // Each modifier call below takes the previous result as its first argument, so the
            // order of the calls is the order of the chain.
            val modifier = androidx.compose.foundation.layout.d_2.e(M0.o_2.a, 1.0f)
            // The same l0.e_2.a(16.0f) value goes to t4.a_2.h here and to a.a_2.g below, so both
            // steps use matching sizes. The fill color is derived from 0.85f and a fixed ARGB
            // value.
            val customBackground = androidx.compose.foundation.a_2.b(
                t4.a_2.h(modifier, l0.e_2.a(16.0f)),
                T0.r_2.c(0.85f, T0.I_2.e(0xFF1E201EL)),
                T0.I_2.a_3,
            )
            val strokeColor = T0.r_2.c(0.18f, T0.r_2.f)
            // The two border colors are both derived from T0.r_2.f, with 0.18f first and 0.04f
            // second; the list order fixes their order in the brush.
            val step3Brush = J6.e_2.Q(
                K7.p_2.p0(
                    arrayOf<T0.r_2?>(
                        T0.r_2(strokeColor),
                        T0.r_2(T0.r_2.c(0.04f, T0.r_2.f)),
                    ),
                ),
            )
            val finalCard = a.a_2.g(
                customBackground,
                1.0f,
                step3Brush,
                l0.e_2.a(16.0f),
            )
            // A group keyed by the literal 1156553523 wraps only the handler lookup and is matched
            // by composer.p(false) once the handler is chosen.
            composer.X(1156553523)
            val openPlaylist = onClick
            val invalidated = composer.g(openPlaylist)
            var callback = composer.L()
            // A new CuratedPlaylistAction(19, onClick) is built and passed to composer.i0 when
            // composer.g reported onClick as changed, or when composer.L() returned A0.l.a.
            // Otherwise the object that L() returned is used as the handler.
            if (invalidated || callback === A0.l.a) {
                callback = CuratedPlaylistAction(19, openPlaylist)
                composer.i0(callback)
            }
            // The cast needs the chosen object to be a () -> Unit, which CuratedPlaylistAction is
            // used as here.
            val onClickHandler = callback as () -> Unit
            val modifierLocal = false
            composer.p(modifierLocal)
            // The clickable step wraps the background and border chain; the 12.0f step from a_2.k
            // is applied after it.
            val step3Modifier = androidx.compose.foundation.a_2.g(finalCard, false, null, onClickHandler, 7)
            val step4Modifier = androidx.compose.foundation.layout.a_2.k(step3Modifier, 12.0f)
            val step5Alignment = M0.c_2.X
            val step5Policy = f0.V_2.a(f0.j_2.a, step5Alignment, composer, 48)
            val step5Invalidation = composer.P
            val step5Composition = composer.m()
            // composer.P, composer.m() and M0.a_2.c are all read before composer.b0(). They are
            // only written into the group after the composer.O branch.
            val step5Modifier = M0.a_2.c(composer, step4Modifier)
            val step5Init = l1.i_2.b
            composer.b0()
            // composer.O picks composer.l(step5Init) or composer.l0(); the z writes that follow
            // run in both cases.
            if (composer.O) {
                composer.l(step5Init)
            } else {
                composer.l0()
            }
            // Three A0.b_2.z writes pass the policy, the locals and the modifier under the keys
            // l1.i_2.e, d and c. Every group in this file repeats this order.
            A0.b_2.z(composer, l1.i_2.e, step5Policy)
            A0.b_2.z(composer, l1.i_2.d, step5Composition)
            val step5Function2 = l1.i_2.f
            // A0.j0_2.o with l1.i_2.f runs only when composer.O is true or composer.L() differs
            // from the hash read before b0().
            if (composer.O || composer.L() != step5Invalidation) {
                A0.j0_2.o(step5Invalidation, composer, step5Invalidation, step5Function2)
            }
            A0.b_2.z(composer, l1.i_2.c, step5Modifier)
            // Icon tile: 60f goes to d_2.m, followed by the 12.0f shape value, a two-color brush
            // and a border derived from 0.25f.
            val step6Modifier = androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 60f)
            val step6WithBase = t4.a_2.h(step6Modifier, l0.e_2.a(12.0f))
            val step6Colors = arrayOfNulls<T0.r_2>(2)
            step6Colors[0] = T0.r_2(T0.I_2.e(0xFF4F46E5L))
            step6Colors[1] = T0.r_2(T0.I_2.e(0xFF7C3AEDL))
            val step6Brush = J6.e_2.Q(K7.p_2.p0(step6Colors))
            val step6Backed = androidx.compose.foundation.a_2.a(step6WithBase, step6Brush, null, 6)
            val step6Border = a.a_2.f(
                step6Backed,
                1.0f,
                T0.r_2.c(0.25f, T0.r_2.f),
                l0.e_2.a(12.0f),
            )
            // This second group opens inside the card group and reuses step5Init and
            // step5Function2.
            val step6Alignment = f0.p_2.d(M0.c_2.R, false)
            val step6Invalidation = composer.P
            val step6Composition = composer.m()
            val step6Modifier2 = M0.a_2.c(composer, step6Border)
            composer.b0()
            if (composer.O) {
                composer.l(step5Init)
            } else {
                composer.l0()
            }
            A0.b_2.z(composer, l1.i_2.e, step6Alignment)
            A0.b_2.z(composer, l1.i_2.d, step6Composition)
            if (composer.O || composer.L() != step6Invalidation) {
                A0.j0_2.o(step6Invalidation, composer, step6Invalidation, step5Function2)
            }
            A0.b_2.z(composer, l1.i_2.c, step6Modifier2)
            val icon = f6.c_2.t()
            val iconDescription = "Brani piaciuti"
            val step6Color = T0.r_2.f
            val iconModifier = androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 26f)
            val step8TintSlot = 3504
            val step8MiscSlot = 0
            // 3504 and 0 are passed unchanged. The label "Brani piaciuti" is separate from the
            // title text below.
            v0.q0_2.a(icon, iconDescription, iconModifier, step6Color, composer, step8TintSlot, step8MiscSlot)
            // This closes the icon group, so the 14f spacer and the text group are emitted beside
            // the tile inside the card.
            composer.p(true)
            val verticalSpacer = androidx.compose.foundation.layout.d_2.q(M0.o_2.a, 14f)
            f0.c_2.b(composer, verticalSpacer)
            // Argument check of the weight modifier
            if (!(1.0f > 0.0)) {
                g0.a_2.a("invalid weight; must be greater than zero")
            }
            // The text group gets weight 1.0f with fill true. As the only weighted child, it gets
            // the space left after the tile and the gap.
            val step8Weighted = LayoutWeightElement(1.0f, true)
            val step8Arrangement = f0.j_2.c
            val step8Alignment = M0.c_2.Z
            val step8Policy = f0.v_2.a(step8Arrangement, step8Alignment, composer, 0)
            val step8Invalidation = composer.P
            val step8Composition = composer.m()
            val step8Modifier = M0.a_2.c(composer, step8Weighted)
            composer.b0()
            if (composer.O) {
                composer.l(step5Init)
            } else {
                composer.l0()
            }
            A0.b_2.z(composer, l1.i_2.e, step8Policy)
            A0.b_2.z(composer, l1.i_2.d, step8Composition)
            if (composer.O || composer.L() != step8Invalidation) {
                A0.j0_2.o(step8Invalidation, composer, step8Invalidation, step5Function2)
            }
            A0.b_2.z(composer, l1.i_2.c, step8Modifier)
            val typographyToken = v0.S2_2.a
            val typography = composer.k(typographyToken) as v0.R2_2
            // The title style copies typography.h at size 16 with weight A1.v_2.V. The trailing
            // 16777209 is passed as given.
            val titleStyle = w1.K_2.a(
                typography.h,
                0L,
                B.e_2.z(16),
                A1.v_2.V,
                null,
                null,
                0L,
                0L,
                null,
                16777209,
            )
            val colorsToken = v0.L_2.a
            val colors = composer.k(colorsToken) as v0.J_2
            val titleColor = colors.o
            v0.M2_2.b(
                "Brani che ti piacciono",
                null,
                titleColor,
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
                titleStyle,
                composer,
                6,
                0,
                65530,
            )
            val textSpacer = androidx.compose.foundation.layout.d_2.g(M0.o_2.a, 2f)
            f0.c_2.b(composer, textSpacer)
            // With count = 42 the subtitle is "PLAYLIST • 42 BRANI"; 0 gives "PLAYLIST • 0 BRANI".
            val subtitle = "PLAYLIST \u2022 $count BRANI"
            val subtitleTypography = composer.k(typographyToken) as v0.R2_2
            // Unlike the title, the subtitle style copies typography.o at size 11 with A1.v_2.U
            // and also sets 0.5 through B.e_2.y.
            val subtitleStyle = w1.K_2.a(
                subtitleTypography.o,
                0L,
                B.e_2.z(11),
                A1.v_2.U,
                null,
                null,
                B.e_2.y(0.5),
                0L,
                null,
                16777081,
            )
            val subtitleColors = composer.k(colorsToken) as v0.J_2
            val subtitleColor = subtitleColors.s
            v0.M2_2.b(
                subtitle,
                null,
                subtitleColor,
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
                subtitleStyle,
                composer,
                0,
                0,
                65530,
            )
            // These two p(true) calls match the text group's and the card group's b0(), in that
            // order, so the bottom spacer is emitted after both.
            composer.p(true)
            composer.p(true)
            val bottomSpacer = androidx.compose.foundation.layout.d_2.g(M0.o_2.a, 10f)
            f0.c_2.b(composer, bottomSpacer)
        } else {
            // This branch is taken when flags masked with 0x11 equal 0x10 and composer.B()
            // returned true; nothing else is emitted then.
            composer.R()
        }
    }
}
