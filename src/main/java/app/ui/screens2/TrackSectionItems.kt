/*
 * Builds one of three library list entries, chosen by section. Section 0 gives a group with a
 * "Brani scaricati" tile and an equally weighted second element. Section 1 gives a clickable card
 * with an icon tile and two lines of text about downloaded tracks. Any other value gives an area
 * sized with 260f, a color list chosen by a threshold on the theme color n, an icon button and a
 * headline block. tracks is read only for its size, which feeds the count text in each branch, and
 * every branch wires up onClick. Each branch first runs the same skip test on flags, then opens
 * groups with composer.b0() and closes them with composer.p(true) in strict nesting order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.screens2

import app.ui.artist.CuratedPlaylistAction
import androidx.compose.foundation.layout.LayoutWeightElement
import com.example.spotifyclone.model.Track
import app.ui.components.libraryTile
import A0.*

class TrackSectionItems(val onClick: () -> Unit, val tracks: List<Track>, val section: Int) : (h0.b_2, A0.s_2, Int) -> Unit {

    // The instance is itself the (h0.b_2, A0.s_2, Int) -> Unit content function, and all of its
    // output goes through composer.
    override fun invoke(item: h0.b_2, composer: A0.s_2, flags: Int) {
        // section is fixed at construction and chooses the whole output. Any value other than 0 or
        // 1, including a negative one, goes to the last branch.
        when (section) {
            0 -> {
                // Skip when nothing changed since the last composition
                if ((flags and 0x11) == 16 && composer.B()) {
                    // For flags 0x10 with composer.B() true, this call is all that happens. For
                    // flags 0x11 the mask gives 0x11, so the tile group is built instead.
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.d_2.e(M0.o_2.a, 1.0f)
                    val padding = 12.0f
                    // The value padding (12.0f) is passed to a_2.o here with the literal 7, and to
                    // f0.g_2 in the policy below, so one edit changes both.
                    val modifier2 = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 0.0f, 0.0f, padding, 7)
                    val arrangement = f0.j_2.a
                    // The policy is built from f0.g_2(12.0f), M0.c_2.W and the literal 6.
                    val policy = f0.V_2.a(f0.g_2(padding), M0.c_2.W, composer, 6)
                    val compositeKeyHash = composer.P
                    val compositionLocalMap = composer.m()
                    val composedModifier = M0.a_2.c(composer, modifier2)
                    val initializer = l1.i_2.b
                    // This is the only group in this branch; the p(true) after both weighted
                    // children closes it.
                    composer.b0()
                    if (composer.O) {
                        composer.l(initializer)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, l1.i_2.e, policy)
                    A0.b_2.z(composer, l1.i_2.d, compositionLocalMap)
                    val function2 = l1.i_2.f
                    if (composer.O || composer.L() != compositeKeyHash) {
                        A0.j0_2.o(compositeKeyHash, composer, compositeKeyHash, function2)
                    }
                    A0.b_2.z(composer, l1.i_2.c, composedModifier)
                    val trackCount = tracks.size
                    // tracks.size drives the tile subtitle: 3 tracks give "3 brani offline", and
                    // an empty list gives "0 brani offline".
                    val offlineText = "$trackCount brani offline"
                    val downloadIcon = F.j_2.q()
                    val colors4 = arrayOfNulls<T0.r_2>(2)
                    // These two fixed ARGB values are the same pair that section 1 uses for its
                    // icon tile.
                    colors4[0] = T0.r_2(T0.I_2.e(0xFF059669L))
                    colors4[1] = T0.r_2(T0.I_2.e(0xFF064E3BL))
                    val gradientColors4 = K7.p_2.p0(colors4)
                    // Argument check of the weight modifier
                    if (!(1.0f > 0.0)) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weight is clamped to Float.MAX_VALUE. With 1.0f the clamp leaves 1.0f,
                    // and fill is true.
                    val tileWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    // libraryTile receives onClick directly, without the cached wrapper that
                    // section 1 builds. 3078 is passed as given.
                    libraryTile("Brani scaricati", offlineText, downloadIcon, gradientColors4, onClick, tileWeight, composer, 3078)
                    if (!(1.0f > 0.0)) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // An element with the same weight 1.0f goes to f0.c_2.b, the call that takes
                    // the spacer modifiers elsewhere in this file. The tile and this element
                    // therefore get equal weights.
                    f0.c_2.b(composer, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true))
                    // This closes the single group; no trailing spacer follows in this branch.
                    composer.p(true)
                }
            }
            1 -> {
                // This is the same skip test as section 0: masked flags equal to 16 with
                // composer.B() true lead only to composer.R().
                if ((flags and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    // modifier2 is the base M0.o_2.a, and every fresh modifier chain in this
                    // branch starts from it.
                    val modifier2 = M0.o_2.a
                    val step3Mod = androidx.compose.foundation.layout.d_2.e(modifier2, 1.0f)
                    val padding3 = 16.0f
                    // This card chain matches the one in PlaylistHeaderItems: the 16.0f shape
                    // value, a fill from 0xFF1E201E with 0.85f, and a border brush from 0.18f and
                    // 0.04f.
                    val customBackground = androidx.compose.foundation.a_2.b(
                        t4.a_2.h(step3Mod, l0.e_2.a(padding3)),
                        T0.r_2.c(0.85f, T0.I_2.e(0xFF1E201EL)),
                        T0.I_2.a_3
                    )
                    val strokeColor = T0.r_2.c(0.18f, T0.r_2.f)
                    val step3Brush = J6.e_2.Q(K7.p_2.p0(arrayOf<T0.r_2?>(
                        T0.r_2(strokeColor),
                        T0.r_2(T0.r_2.c(0.04f, T0.r_2.f))
                    )))
                    val modifier5 = a.a_2.g(customBackground, 1.0f, step3Brush, l0.e_2.a(padding3))
                    // The handler block is keyed by 1156809906, a different literal from the
                    // header class, and is matched by composer.p(false) below.
                    composer.X(1156809906)
                    val openFlow = onClick
                    val flowChanged = composer.g(openFlow)
                    var flowCallback = composer.L()
                    // A new CuratedPlaylistAction with first argument 20 is built and passed to
                    // composer.i0 when composer.g(onClick) is true or composer.L() returned
                    // A0.l.a. Otherwise the object from L() is cast and used.
                    if (flowChanged || flowCallback === A0.l.a) {
                        flowCallback = CuratedPlaylistAction(20, openFlow)
                        composer.i0(flowCallback)
                    }
                    val onGridView = flowCallback as () -> Unit
                    composer.p(false)
                    // The clickable step wraps the background and border; a_2.k then adds 12.0f to
                    // the result.
                    val modifier7 = androidx.compose.foundation.a_2.g(modifier5, false, null, onGridView, 7)
                    val padding4 = 12.0f
                    val modifier8 = androidx.compose.foundation.layout.a_2.k(modifier7, padding4)
                    val contentAlignment9 = M0.c_2.X
                    // This card group is the first of three nested groups. The last of the three
                    // p(true) calls after the text closes it.
                    val box9Policy = f0.V_2.a(f0.j_2.a, contentAlignment9, composer, 48)
                    val hash9 = composer.P
                    val locals9 = composer.m()
                    val box9Mod = M0.a_2.c(composer, modifier8)
                    val init9 = l1.i_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(init9)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, l1.i_2.e, box9Policy)
                    A0.b_2.z(composer, l1.i_2.d, locals9)
                    val step182 = l1.i_2.f
                    // A0.j0_2.o runs only when composer.O is true or composer.L() differs from
                    // hash9, which was read before b0().
                    if (composer.O || composer.L() != hash9) {
                        A0.j0_2.o(hash9, composer, hash9, step182)
                    }
                    A0.b_2.z(composer, l1.i_2.c, box9Mod)
                    // Icon tile: size 60f, the 12.0f shape value, the two fixed colors shared with
                    // section 0, and a border derived from 0.2f where the header class uses 0.25f.
                    val iconSize9 = androidx.compose.foundation.layout.d_2.m(modifier2, 60f)
                    val buttonPadding = t4.a_2.h(iconSize9, l0.e_2.a(padding4))
                    val step6Colors = arrayOfNulls<T0.r_2>(2)
                    step6Colors[0] = T0.r_2(T0.I_2.e(0xFF059669L))
                    step6Colors[1] = T0.r_2(T0.I_2.e(0xFF064E3BL))
                    val step6Gradient = J6.e_2.Q(K7.p_2.p0(step6Colors))
                    val step6Modifier = androidx.compose.foundation.a_2.a(buttonPadding, step6Gradient, null, 6)
                    val borderColor = T0.r_2.c(0.2f, T0.r_2.f)
                    val radius = l0.e_2.a(padding4)
                    val finalButtonModifier = a.a_2.f(step6Modifier, 1.0f, borderColor, radius)
                    // The second group nests inside the card group, reuses init9 and step182, and
                    // holds only the icon.
                    val step6Alignment = f0.p_2.d(M0.c_2.R, false)
                    val step6Hash = composer.P
                    val step6Locals = composer.m()
                    val step6ComposedModifier = M0.a_2.c(composer, finalButtonModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(init9)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, l1.i_2.e, step6Alignment)
                    A0.b_2.z(composer, l1.i_2.d, step6Locals)
                    if (composer.O || composer.L() != step6Hash) {
                        A0.j0_2.o(step6Hash, composer, step6Hash, step182)
                    }
                    A0.b_2.z(composer, l1.i_2.c, step6ComposedModifier)
                    val downloadIcon = F.j_2.q()
                    val iconSizeModifier = androidx.compose.foundation.layout.d_2.m(modifier2, 26f)
                    // The icon and label reuse the section 0 tile's F.j_2.q() and "Brani
                    // scaricati"; 3504 and 0 pass through unchanged.
                    v0.q0_2.a(downloadIcon, "Brani scaricati", iconSizeModifier, T0.r_2.f, composer, 3504, 0)
                    // Closing the icon group here makes the 14f spacer and the weighted text group
                    // siblings of the icon tile inside the card.
                    composer.p(true)
                    val spacerModifier = androidx.compose.foundation.layout.d_2.q(modifier2, 14f)
                    f0.c_2.b(composer, spacerModifier)
                    // Argument check of the weight modifier
                    if (!(1.0f > 0.0)) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The text group has weight 1.0f with fill true and is the only weighted child
                    // of the card group.
                    val step8Modifier = LayoutWeightElement(1.0f, true)
                    val step8Arrangement = f0.j_2.c
                    val step8Alignment = M0.c_2.Z
                    val step8Policy = f0.v_2.a(step8Arrangement, step8Alignment, composer, 0)
                    val step8Hash = composer.P
                    val step8Locals = composer.m()
                    val step8ComposedModifier = M0.a_2.c(composer, step8Modifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(init9)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, l1.i_2.e, step8Policy)
                    A0.b_2.z(composer, l1.i_2.d, step8Locals)
                    if (composer.O || composer.L() != step8Hash) {
                        A0.j0_2.o(step8Hash, composer, step8Hash, step182)
                    }
                    A0.b_2.z(composer, l1.i_2.c, step8ComposedModifier)
                    // Typography and colors are looked up inline through composer.k at each use.
                    // The title copies typography.h at size 16 with A1.v_2.V.
                    val titleStyle = w1.K_2.a(
                        (composer.k(v0.S2_2.a) as v0.R2_2).h,
                        0L,
                        B.e_2.z(16),
                        A1.v_2.V,
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        16777209
                    )
                    v0.M2_2.b(
                        "Brani scaricati",
                        null,
                        (composer.k(v0.L_2.a) as v0.J_2).o,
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
                        65530
                    )
                    val spacerModifier4 = androidx.compose.foundation.layout.d_2.g(modifier2, 2f)
                    f0.c_2.b(composer, spacerModifier4)
                    // For 12 tracks the subtitle is "RACCOLTA • 12 BRANI DISPONIBILI OFFLINE"; an
                    // empty list shows 0.
                    val subtitleText = "RACCOLTA \u2022 ${tracks.size} BRANI DISPONIBILI OFFLINE"
                    // The subtitle style copies typography.o at size 11 with A1.v_2.U and 0.5 from
                    // B.e_2.y; colors.s supplies its color.
                    val subtitleStyle = w1.K_2.a(
                        (composer.k(v0.S2_2.a) as v0.R2_2).o,
                        0L,
                        B.e_2.z(11),
                        A1.v_2.U,
                        null,
                        null,
                        B.e_2.y(0.5),
                        0L,
                        null,
                        16777081
                    )
                    v0.M2_2.b(
                        subtitleText,
                        null,
                        (composer.k(v0.L_2.a) as v0.J_2).s,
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
                        65530
                    )
                    // The first p(true) closes the text group and the second closes the card
                    // group, so the 10f spacer after them lies outside the card.
                    composer.p(true)
                    composer.p(true)
                    val finalSpacerModifier = androidx.compose.foundation.layout.d_2.g(modifier2, 10f)
                    f0.c_2.b(composer, finalSpacerModifier)
                }
            }
            else -> {
                // This branch is reached for every section other than 0 and 1.
                if ((flags and 0x11) == 16 && composer.B()) {
                    composer.R()
                } else {
                    val modifier2 = M0.o_2.a
                    // The full-width base gets 260f through d_2.g before any background is added.
                    val step0Modifier = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.e(modifier2, 1.0f), 260f)
                    val themeColor5 = v0.L_2.a
                    // isLightTheme is true only when T0.I_2.v(colors.n) is above 0.5f; a result of
                    // exactly 0.5f takes the second branch.
                    val isLightTheme = T0.I_2.v((composer.k(themeColor5) as v0.J_2).n) > 0.5f
                    val gradientColors: List<T0.r_2?>
                    if (isLightTheme) {
                        // Each branch is wrapped in its own keyed group, -1639524753 here and
                        // -1639373969 below, and each is matched by p(false).
                        composer.X(-1639524753)
                        val lightGradient = arrayOfNulls<T0.r_2>(3)
                        lightGradient[0] = T0.r_2(T0.I_2.e(0xFFD7DBE6L))
                        lightGradient[1] = T0.r_2(T0.I_2.e(0xFFE4E7EFL))
                        val currentColor8 = composer.k(themeColor5) as v0.J_2
                        // The third entry rereads colors.n, the value tested above. In both
                        // branches the list therefore ends with that theme color, and only the
                        // first two entries differ.
                        lightGradient[2] = T0.r_2(currentColor8.n)
                        gradientColors = K7.p_2.p0(lightGradient)
                        composer.p(false)
                    } else {
                        composer.X(-1639373969)
                        val darkGradient = arrayOfNulls<T0.r_2>(3)
                        darkGradient[0] = T0.r_2(T0.I_2.e(0xFF353534L))
                        darkGradient[1] = T0.r_2(T0.I_2.e(0xFF1F201FL))
                        val currentColor9 = composer.k(themeColor5) as v0.J_2
                        darkGradient[2] = T0.r_2(currentColor9.n)
                        gradientColors = K7.p_2.p0(darkGradient)
                        composer.p(false)
                    }
                    // The chosen three-entry list goes to J6.e_2.S with 0.0f, 0.0f and 14, and the
                    // result is applied over the 260f base.
                    val brush1 = J6.e_2.S(gradientColors, 0.0f, 0.0f, 14)
                    val modifier4 = androidx.compose.foundation.a_2.a(step0Modifier, brush1, null, 6)
                    val padding2 = 16.0f
                    // padding2 (16.0f) is applied here and passed again to a_2.o for the text
                    // group below.
                    val modifier5 = androidx.compose.foundation.layout.a_2.k(modifier4, padding2)
                    val contentAlignment6 = M0.c_2.N
                    // The outer group uses a policy from f0.p_2.d with M0.c_2.N and false.
                    val columnPolicy6 = f0.p_2.d(contentAlignment6, false)
                    val hash6 = composer.P
                    val locals6 = composer.m()
                    val finalModifier6 = M0.a_2.c(composer, modifier5)
                    val composeInit = l1.i_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(composeInit)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, l1.i_2.e, columnPolicy6)
                    A0.b_2.z(composer, l1.i_2.d, locals6)
                    val setHash = l1.i_2.f
                    if (composer.O || composer.L() != hash6) {
                        A0.j0_2.o(hash6, composer, hash6, setHash)
                    }
                    A0.b_2.z(composer, l1.i_2.c, finalModifier6)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // The button is placed through boxScope.a with M0.c_2.N, the same alignment as
                    // the outer policy.
                    val bgModifier = boxScope.a(modifier2, contentAlignment6)
                    val buttonContent = LibraryItemSingletons.iconButtonContent
                    // onClick goes straight to v0.q1_2.g with
                    // LibraryItemSingletons.iconButtonContent as its content, with no cached
                    // wrapper as in section 1. 196608 and 28 pass through unchanged.
                    v0.q1_2.g(onClick, bgModifier, false, null, buttonContent, composer, 196608, 28)
                    val columnModifier6 = boxScope.a(modifier2, M0.c_2.T)
                    // The text block is placed with M0.c_2.T and then given 16.0f through a_2.o
                    // with 7, the same call pattern section 0 uses.
                    val sectionPaddingModifier = androidx.compose.foundation.layout.a_2.o(columnModifier6, 0.0f, 0.0f, 0.0f, padding2, 7)
                    val metaRowArrangement = f0.j_2.c
                    val metaRowAlignment = M0.c_2.Z
                    // The text group's policy uses f0.j_2.c and M0.c_2.Z, the same pair as the
                    // text groups in section 1 and the header class.
                    val metaRowPolicy = f0.v_2.a(metaRowArrangement, metaRowAlignment, composer, 0)
                    val metaRowHash = composer.P
                    val metaRowLocals = composer.m()
                    val metaRowModifier = M0.a_2.c(composer, sectionPaddingModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(composeInit)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, l1.i_2.e, metaRowPolicy)
                    A0.b_2.z(composer, l1.i_2.d, metaRowLocals)
                    if (composer.O || composer.L() != metaRowHash) {
                        A0.j0_2.o(metaRowHash, composer, metaRowHash, setHash)
                    }
                    A0.b_2.z(composer, l1.i_2.c, metaRowModifier)
                    val currentTypography = v0.S2_2.a
                    // The headline copies typography.d at size 26. The weight A1.v_2.W is passed
                    // to the text call itself instead of being set in the style as the other text
                    // calls do.
                    val headlineStyle = w1.K_2.a(
                        (composer.k(currentTypography) as v0.R2_2).d,
                        0L,
                        B.e_2.z(26),
                        null,
                        null,
                        null,
                        0L,
                        0L,
                        null,
                        16777213
                    )
                    val weight = A1.v_2.W
                    val color10 = (composer.k(themeColor5) as v0.J_2).o
                    v0.M2_2.b(
                        "Brani che ti piacciono",
                        null,
                        color10,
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
                        headlineStyle,
                        composer,
                        196614,
                        0,
                        65498
                    )
                    val subtitleSpacer = androidx.compose.foundation.layout.d_2.g(modifier2, 4f)
                    f0.c_2.b(composer, subtitleSpacer)
                    val tracksCount = tracks.size
                    // 3 tracks give "3 brani", and an empty list gives "0 brani".
                    val subtitleText2 = "$tracksCount brani"
                    // typography.l is used as is, without the size copy the headline gets.
                    val bodySmallStyle = (composer.k(currentTypography) as v0.R2_2).l
                    val onSurfaceVariant5 = (composer.k(themeColor5) as v0.J_2).s
                    v0.M2_2.b(
                        subtitleText2,
                        null,
                        onSurfaceVariant5,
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
                        bodySmallStyle,
                        composer,
                        0,
                        0,
                        65530
                    )
                    // These close the text group and then the outer group; no spacer follows in
                    // this branch.
                    composer.p(true)
                    composer.p(true)
                }
            }
        }
    }

    // This constructor swaps the argument order and fixes section to 0, so callers using it always
    // get the tile group.
    constructor(tracks: List<Track>, onClick: () -> Unit) : this(onClick, tracks, 0)
}
