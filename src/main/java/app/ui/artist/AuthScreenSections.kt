/*
 * Draws the terms-and-privacy dialog as a two-argument composable lambda. Any variant other than 0
 * draws the outer frame and passes a new instance with variant 0, carrying the same onConfirm and
 * selectedTab, as its content. Variant 0 lays out a padded column: a header row with an icon badge
 * and title texts, a tab row built from LegalTabIndicator and AuthFormContent variant 2, a
 * weighted scrolling body showing the terms or the privacy text, and a full-width button given
 * onConfirm. selectedTab is the one object shared by the header icon, tabs and body, so all of
 * them follow the same index.
 */
package app.ui.artist

import androidx.compose.foundation.layout.LayoutWeightElement
import legal.LegalContent
import app.theme.AuroraColors
import v0.H2_2
import v0.M2_2
import v0.R2_2
import v0.S2_2
import A0.*

/** Content of the transparency dialog with the terms and privacy tabs; [variant] picks the part drawn. */
class TransparencyDialogContent(
    @JvmField val onConfirm: Function0<Unit>,
    @JvmField val selectedTab: A0.n0_2,
    @JvmField val variant: Int
) : X7.e_2 {

    // In both branches o1 is cast to the composer and o2 to the change flags; modifier holds
    // M0.o_2.a, the base every modifier chain here starts from.
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val unit = J7.q_2.a
        val selected = selectedTab
        val modifier = M0.o_2.a
        when (variant) {
            0 -> {
                val composer = o1 as A0.s_2
                // Same flag test as the form content: masked flags equal to 2 with composer.B()
                // true run only composer.R().
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val padding = 22f
                    // padding (22f) is used twice: as the column's inner padding and later as the
                    // icon size inside the 42f badge.
                    val padded = androidx.compose.foundation.layout.a_2.k(fillWidth, padding)
                    val top = f0.j_2.c
                    val start = M0.c_2.Z
                    val columnPolicy = f0.v_2.a(top, start, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = M0.a_2.c(composer, padded)
                    val nodeFactory = l1.i_2.b
                    // Every layout node in this branch follows the same order: read the policy,
                    // composer.P and composer.m(), call composer.b0(), then
                    // composer.l(nodeFactory) when composer.O is true or composer.l0() otherwise,
                    // then set policy, locals, hash and modifier. Each node is closed later by
                    // composer.p(true), so adding or removing a node means adding or removing its
                    // closing call too.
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
                    // The hash setter runs only when composer.O is true or the value read by
                    // composer.L() differs from columnHash under m_2.a; otherwise it is not
                    // called.
                    if (composer.O || !kotlin.jvm.internal.m_2.a(composer.L(), columnHash)) {
                        A0.j0_2.o(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = l1.i_2.c
                    A0.b_2.z(composer, setModifier, columnModifier)
                    val centerVertically = M0.c_2.X
                    val headerWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val rowPolicy = f0.V_2.a(f0.j_2.a, centerVertically, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = M0.a_2.c(composer, headerWidth)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, setMeasurePolicy, rowPolicy)
                    A0.b_2.z(composer, setLocals, rowLocals)
                    if (composer.O || !kotlin.jvm.internal.m_2.a(composer.L(), rowHash)) {
                        A0.j0_2.o(rowHash, composer, rowHash, setKeyHash)
                    }
                    A0.b_2.z(composer, setModifier, rowModifier)
                    // The badge is a 42f square shaped by l0.e_2.a with T0.r_2.c(0.15f, accent) as
                    // its background color.
                    val badgeModifier = androidx.compose.foundation.a_2.b(t4.a_2.h(androidx.compose.foundation.layout.d_2.m(
                            modifier, 42f), l0.e_2.a), T0.r_2.c(0.15f, AuroraColors.accent(composer)), T0.I_2.a_3)
                    val boxPolicy = f0.p_2.d(M0.c_2.R, false)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = M0.a_2.c(composer, badgeModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, setMeasurePolicy, boxPolicy)
                    A0.b_2.z(composer, setLocals, boxLocals)
                    if (composer.O || !kotlin.jvm.internal.m_2.a(composer.L(), boxHash)) {
                        A0.j0_2.o(boxHash, composer, boxHash, setKeyHash)
                    }
                    A0.b_2.z(composer, setModifier, boxModifier)
                    // Tab 0 picks B.e_2.u() as the badge icon; any other index picks work.E_2.y().
                    val icon = if (selected.h() == 0) B.e_2.u() else work.E_2.y()
                    val iconTint = AuroraColors.accent(composer)
                    v0.q0_2.a(icon, null, androidx.compose.foundation.layout.d_2.m(modifier, padding), iconTint, composer,
                            432, 0)
                    // Closes the badge box; the spacer after it is 14f wide.
                    composer.p(true)
                    f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifier, 14f))
                    val weightValue: Double = 1.0f.toDouble()
                    val weightSign = if (weightValue > 0.0) 1 else if (weightValue == 0.0) 0 else -1
                    if ((if (weightSign > 0) 1 else 0) == 0) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement(1.0f, true) makes the title column take the row width
                    // left after the 42f badge and the 14f spacer.
                    val titleWeight = LayoutWeightElement(1.0f, true)
                    val titlePolicy = f0.v_2.a(top, start, composer, 0)
                    val titleHash = composer.P
                    val titleLocals = composer.m()
                    val titleModifier = M0.a_2.c(composer, titleWeight)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, setMeasurePolicy, titlePolicy)
                    A0.b_2.z(composer, setLocals, titleLocals)
                    if (composer.O || !kotlin.jvm.internal.m_2.a(composer.L(), titleHash)) {
                        A0.j0_2.o(titleHash, composer, titleHash, setKeyHash)
                    }
                    A0.b_2.z(composer, setModifier, titleModifier)
                    val typographyLocal = S2_2.a
                    // The title style is the typography's h style with weight A1.v_2.V; the
                    // subtitle below uses the l style unchanged.
                    val titleStyle = w1.K_2.a((composer.k(typographyLocal) as R2_2).h, 0L, 0L, A1.v_2.V, null, null,
                            0L, 0L, null, 16777211)
                    M2_2.b("Trasparenza & Tutela", null, T0.r_2.f, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            titleStyle, composer, 390, 0, 65530)
                    val subtitleStyle = (composer.k(typographyLocal) as R2_2).l
                    M2_2.b("Standard di sicurezza e trasparenza Armonia", null, AuroraColors.secondaryText(composer), 0L,
                            null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 6, 0, 65530)
                    // These two closing calls end the title column and then the header row, in
                    // that order.
                    composer.p(true)
                    composer.p(true)
                    val sectionGap = 16f
                    f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, sectionGap))
                    // The tab row receives the index, a fixed background color, the accent as
                    // content color and a 12f rounded shape; its indicator and its tabs both
                    // receive the same selectedTab object.
                    val tabIndex = selected.h()
                    val tabBackground = T0.I_2.e(4279177744L)
                    val tabContent = AuroraColors.accent(composer)
                    val tabWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val corner = 12f
                    H2_2.a(tabIndex, t4.a_2.h(tabWidth, l0.e_2.a(corner)), tabBackground, tabContent,
                            I0.g_2.d(1117236219, LegalTabIndicator(selected, 0), composer), null,
                            I0.g_2.d(-713115141, AuthFormContent(selected, 2), composer), composer, 1597824, 32)
                    f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, sectionGap))
                    if (weightSign <= 0) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // LayoutWeightElement(1.0f, false) gives the body the height left between the
                    // tab row and the button without forcing it to fill that space.
                    val scrollArea = w4.r_2.M(LayoutWeightElement(1.0f, false), w4.r_2.F(composer))
                    val bodyPolicy = f0.v_2.a(top, start, composer, 0)
                    val bodyHash = composer.P
                    val bodyLocals = composer.m()
                    val bodyModifier = M0.a_2.c(composer, scrollArea)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, setMeasurePolicy, bodyPolicy)
                    A0.b_2.z(composer, setLocals, bodyLocals)
                    if (composer.O || !kotlin.jvm.internal.m_2.a(composer.L(), bodyHash)) {
                        A0.j0_2.o(bodyHash, composer, bodyHash, setKeyHash)
                    }
                    A0.b_2.z(composer, setModifier, bodyModifier)
                    // Index 0 shows the terms text; every other index shows the privacy text, each
                    // under its own key between composer.X and composer.p(false).
                    if (selected.h() == 0) {
                        composer.X(1354410696)
                        LegalContent.termsOfService(0, composer)
                        composer.p(false)
                    } else {
                        composer.X(1354487049)
                        LegalContent.privacyPolicy(0, composer)
                        composer.p(false)
                    }
                    // Closes the body column; an 18f spacer then separates it from the button.
                    composer.p(true)
                    f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 18f))
                    val contentPadding = v0.o_2.a
                    // The button is full width and 46f tall, reuses the 12f corner of the tab row,
                    // takes the accent for its colors and gets onConfirm as its first argument,
                    // with content from TransparencyComposables.buttonContent.
                    val buttonColors = v0.o_2.a(AuroraColors.accent(composer), 0L, 0L, 0L, composer, 14)
                    val buttonShape = l0.e_2.a(corner)
                    val buttonModifier = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.e(
                            modifier, 1.0f), 46f)
                    val buttonContent = TransparencyComposables.buttonContent
                    v0.q1_2.b(onConfirm, buttonModifier, false, buttonShape, buttonColors, null, null, null, buttonContent,
                            composer, 805306416, 484)
                    // Closes the outer column opened at the start of this branch.
                    composer.p(true)
                }
                return unit
            }
            else -> {
                val composer = o1 as A0.s_2
                if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.R()
                } else {
                    // The frame modifier starts from 0.92 of the width and passes 680f to d_2.i;
                    // the shape has a 24f corner, the fill is a fixed color and the border is 1f
                    // wide in the accent at 0.35 alpha.
                    v0.m2_2.a(androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.d_2.e(modifier,
                            0.92f), 0.0f, 680f, 1), l0.e_2.a(24f), T0.I_2.e(4279506709L), 0L, 0.0f, 0.0f,
                            d1.c_2.a(1f, T0.r_2.c(0.35f, AuroraColors.accent(composer))),
                            I0.g_2.d(582972745, TransparencyDialogContent(onConfirm, selected, 0), composer), composer,
                            12583302, 56)
                }
                return unit
            }
        }
    }
}
