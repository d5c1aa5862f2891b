/*
 * Defines one Compose content lambda type whose integer index chooses which piece of UI it emits
 * when called with a Composer and the changed-flags integer. The companion builds one shared
 * instance per index, then exposes the same instances again under the names other holders use, so
 * both names refer to one object. Every branch of invoke first tests whether it can skip. Most
 * branches then make a single call with fixed strings and a color from AuroraColors,
 * ScreenDefaults or a consumed composition local; indexes 0 and 4 instead open layout nodes by
 * hand and close each one before returning. Any index outside 0 to 28 falls through to the same
 * back-icon branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.screens2

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.LayoutWeightElement
import app.theme.AuroraColors
import app.theme.AuroraDefaults
import androidx.compose.ui.Modifier

/**
 * Composable content shared by several screens; [index] selects which piece is drawn.
 */
class ScreenContentLambda(val index: Int) : Function2<Composer, Int, Unit> {

    /**
     * Each constant is created once, when the companion is initialized, and the indexes 0 to 29
     * are unique among them. Index 29 has no branch of its own in invoke, so the else branch draws
     * it.
     */
    companion object {
        @JvmField val FRIENDS_HEADER = ScreenContentLambda(0)
        @JvmField val WAITING_LABEL = ScreenContentLambda(1)
        @JvmField val BACK_ICON = ScreenContentLambda(2)
        @JvmField val SETTINGS_ICON = ScreenContentLambda(3)
        @JvmField val PRO_BANNER = ScreenContentLambda(4)
        @JvmField val PLAY_ICON = ScreenContentLambda(5)
        @JvmField val DUPLICATE_PLAYLIST_TEXT = ScreenContentLambda(6)
        @JvmField val DUPLICATE_PLAYLIST_ICON = ScreenContentLambda(7)
        @JvmField val ADD_TO_QUEUE_TEXT = ScreenContentLambda(8)
        @JvmField val ADD_TO_QUEUE_ICON = ScreenContentLambda(9)
        @JvmField val ADD_TO_PARTY_QUEUE_TEXT = ScreenContentLambda(10)
        @JvmField val ADD_TO_PARTY_QUEUE_ICON = ScreenContentLambda(11)
        @JvmField val DELETE_PLAYLIST_TEXT = ScreenContentLambda(12)
        @JvmField val DELETE_PLAYLIST_ICON = ScreenContentLambda(13)
        @JvmField val IMPORT_PLAYLIST_ICON = ScreenContentLambda(14)
        @JvmField val CREATE_PLAYLIST_ICON = ScreenContentLambda(15)
        @JvmField val SEARCH_PLACEHOLDER = ScreenContentLambda(16)
        @JvmField val SEARCH_ICON = ScreenContentLambda(17)
        @JvmField val PLAY_NOW_TEXT = ScreenContentLambda(18)
        @JvmField val DETAIL_BACK_ICON = ScreenContentLambda(19)
        @JvmField val SHUFFLE_ICON = ScreenContentLambda(20)
        @JvmField val PLAY_BUTTON_ICON = ScreenContentLambda(21)
        @JvmField val TINTED_BACK_ICON = ScreenContentLambda(22)
        @JvmField val CLOSE_ICON = ScreenContentLambda(23)
        @JvmField val MINUS_HALF_SECOND_LABEL = ScreenContentLambda(24)
        @JvmField val MINUS_QUARTER_SECOND_LABEL = ScreenContentLambda(25)
        @JvmField val RESET_LABEL = ScreenContentLambda(26)
        @JvmField val PLUS_QUARTER_SECOND_LABEL = ScreenContentLambda(27)
        @JvmField val PLUS_HALF_SECOND_LABEL = ScreenContentLambda(28)
        @JvmField val DEFAULT_BACK_ICON = ScreenContentLambda(29)

        // PlayerMenuOptions' names for the close icon (23) and the lyrics offset labels (24-28),
        // ToolbarOptions' for the stats page's back icon (22), PlayerTokens' for the default back (29).
        @JvmField val closeButton = CLOSE_ICON
        /**
         * The aliases are references to the instances above, not new ones. The class defines no
         * equals, so an alias and its constant compare equal only because they are the same
         * object.
         */
        @JvmField val delayMinus05 = MINUS_HALF_SECOND_LABEL
        @JvmField val delayMinus025 = MINUS_QUARTER_SECOND_LABEL
        @JvmField val resetDelay = RESET_LABEL
        @JvmField val delayPlus025 = PLUS_QUARTER_SECOND_LABEL
        @JvmField val delayPlus05 = PLUS_HALF_SECOND_LABEL
        @JvmField val fastBackButton = TINTED_BACK_ICON
        @JvmField val defaultBackButton = DEFAULT_BACK_ICON

        // ScreenKeysE's names for the detail page's back (19), shuffle (20) and play (21) icons.
        @JvmField val backIcon = DETAIL_BACK_ICON
        @JvmField val shuffleButton = SHUFFLE_ICON
        @JvmField val playButton = PLAY_BUTTON_ICON

        // ScreenKeysD's names, in its holders' order: the library's import, create and search
        // entries (14 to 17), "Riproduci Ora" (18), then the playlist menu's texts and icons (5 to 13).
        @JvmField val importPlaylistButton = IMPORT_PLAYLIST_ICON
        @JvmField val createPlaylistButton = CREATE_PLAYLIST_ICON
        @JvmField val searchLibraryItem = SEARCH_PLACEHOLDER
        @JvmField val searchIcon = SEARCH_ICON
        @JvmField val playNowItem = PLAY_NOW_TEXT
        @JvmField val playlistIcon = PLAY_ICON
        @JvmField val duplicatePlaylistItem = DUPLICATE_PLAYLIST_TEXT
        /**
         * This alias resolves to index 7, which draws an icon call with no description.
         */
        @JvmField val addToPlaylistItem = DUPLICATE_PLAYLIST_ICON
        @JvmField val addToQueueItem = ADD_TO_QUEUE_TEXT
        @JvmField val addToPartyQueueItem = ADD_TO_QUEUE_ICON
        /**
         * This alias resolves to index 10, whose branch emits a text call for the party-queue
         * string. The alias below it resolves to index 11, an icon tinted by field a.
         */
        @JvmField val shareIcon = ADD_TO_PARTY_QUEUE_TEXT
        @JvmField val libraryIcon = ADD_TO_PARTY_QUEUE_ICON
        @JvmField val deletePlaylistItem = DELETE_PLAYLIST_TEXT
        @JvmField val deletePlaylistIcon = DELETE_PLAYLIST_ICON

        // ScreenKeys', ScreenKeysB's and ScreenKeysC's names for the first five, in the same order.
        @JvmField val friendsHeader = FRIENDS_HEADER
        @JvmField val pendingStatusLabel = WAITING_LABEL
        @JvmField val backButton = BACK_ICON
        /**
         * This alias resolves to index 3, which draws the icon described "Impostazioni".
         */
        @JvmField val emptyStateLabel = SETTINGS_ICON
        @JvmField val proBanner = PRO_BANNER
    }

    /**
     * Compose passes the changed flags to content lambdas as n. Only the low two bits of n are
     * read, and only in the skip test at the top of each branch.
     */
    override fun invoke(composer: Composer, n: Int) {
        // Exactly one branch runs for any index, and each branch returns on its own, so no code
        // follows the when.
        when (index) {
            0 -> {
                // For n = 2 or n = 6, n and 3 equals 2. If the composer also reports skipping, the
                // group is skipped and nothing is emitted. For n = 3 the test yields 3, so the
                // content always renders. Every branch repeats this test before emitting anything.
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Row: icon, spacer and label
                val padding = androidx.compose.foundation.layout.a_2.l(Modifier, 10f, 6f)
                // The node policy is resolved before the node opens, because the setter calls
                // after startReusableNode write it onto the node that was just created or reused.
                val rowPolicy = f0.V_2.a(f0.j_2.a, M0.c_2.X, composer, 48)
                // The compound key hash and the composition local map are read before the node
                // opens, so they describe this position in the composition. The setters then store
                // them on the node.
                val currentComposer = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                // M0.a_2.c turns the padding modifier into the value written as the node's
                // modifier. That write comes last, after the policy, the local map and the hash.
                val modifierC = M0.a_2.c(composer, padding)
                val constructor = l1.i_2.b
                // startReusableNode pairs with the endNode at the end of this branch. createNode
                // with constructor runs only while the composer is inserting; otherwise useNode
                // reuses the existing node. The first composition therefore builds the node, and
                // later ones update it.
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(constructor) else composer.useNode()
                A0.b_2.z(composer, l1.i_2.e, rowPolicy)
                A0.b_2.z(composer, l1.i_2.d, localMap)
                val setComposer = l1.i_2.f
                // The hash call runs on first insertion, or when the remembered value no longer
                // equals the compound key hash. Otherwise it is skipped, so an unchanged position
                // costs only the comparison.
                if (composer.inserting || composer.rememberedValue() != currentComposer) {
                    A0.j0_2.o(currentComposer, composer, currentComposer, setComposer)
                }
                A0.b_2.z(composer, l1.i_2.c, modifierC)
                // This call is a child of the node opened above. Its modifier is d_2.m with 14f,
                // and its tint is the accent color resolved through the composer.
                v0.q0_2.a(
                    w4.r_2.r(),
                    null,
                    androidx.compose.foundation.layout.d_2.m(Modifier, 14f),
                    AuroraColors.accent(composer),
                    composer,
                    432,
                    0
                )
                // f0.c_2.b with a 4f d_2.q modifier is emitted between the first and last child.
                // Index 4 uses the same helper for its 12f gap.
                f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(Modifier, 4f))
                // The label is the fixed string "Amici". Its size comes from B.e_2.z(12) and its
                // color from AuroraColors.textPrimary, resolved each time this branch runs.
                v0.M2_2.b(
                    "Amici",
                    null,
                    AuroraColors.textPrimary(composer),
                    B.e_2.z(12),
                    null,
                    null,
                    0,
                    null,
                    0,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3078,
                    0,
                    131058
                )
                // This branch opens exactly one node, so this single endNode balances the earlier
                // startReusableNode.
                composer.endNode()
                return
            }

            // No node is opened here. The text call takes its own modifier, the same 10f and 6f
            // padding the header row uses, plus the secondary color.
            1 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v0.M2_2.b(
                    "In attesa",
                    androidx.compose.foundation.layout.a_2.l(Modifier, 10f, 6f),
                    AuroraColors.textSecondary(composer),
                    B.e_2.z(12),
                    null,
                    null,
                    0,
                    null,
                    0,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3126,
                    0,
                    131056
                )
                return
            }

            2 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // composer.consume reads a composition local, which is cast to v0.J_2, and its
                // field o becomes the tint. Field o also colors indexes 6 to 10, 14, 15, 18 and
                // 19. Indexes 5 and 11 use field a, and indexes 12, 13 and 26 use field w.
                v0.q0_2.a(a.a_2.v(), "Indietro", null, (composer.consume(v0.L_2.a) as v0.J_2).o, composer, 48, 4)
                return
            }

            3 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // This is the only branch that reads field s. Otherwise it has the same call shape
                // as index 2, with w4.r_2.v() and the description "Impostazioni".
                v0.q0_2.a(w4.r_2.v(), "Impostazioni", null, (composer.consume(v0.L_2.a) as v0.J_2).s, composer, 48, 4)
                return
            }

            4 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Upgrade banner: gradient icon badge, title texts and a "PRO A VITA" chip
                val modifierE = androidx.compose.foundation.layout.d_2.e(Modifier, 1f)
                val padding = androidx.compose.foundation.layout.a_2.l(modifierE, 14f, 14f)
                val alignmentLambda = M0.c_2.X
                val boxLayoutPolicyA = f0.V_2.a(f0.j_2.e, alignmentLambda, composer, 54)
                val currentComposer = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val modifierC = M0.a_2.c(composer, padding)
                val constructor = l1.i_2.b
                // This branch opens five nodes, nested as outer, weighted part, badge, text group,
                // then chip. Each endNode below closes the most recently opened node. The counts
                // must match so that every later child is added under its intended parent.
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(constructor) else composer.useNode()
                // The four setters are captured once and reused for every nested node in this
                // branch. Each node applies them in the same order: policy, local map, conditional
                // hash, modifier.
                val setPolicy = l1.i_2.e
                A0.b_2.z(composer, setPolicy, boxLayoutPolicyA)
                val setMap = l1.i_2.d
                A0.b_2.z(composer, setMap, localMap)
                val setComposer = l1.i_2.f
                if (composer.inserting || composer.rememberedValue() != currentComposer) {
                    A0.j0_2.o(currentComposer, composer, currentComposer, setComposer)
                }
                val setModifier = l1.i_2.c
                A0.b_2.z(composer, setModifier, modifierC)
                val weight = 1f
                // The guard calls g0.a_2.a when weight is zero, negative or NaN, because !(weight
                // > 0) is true for all three. With the constant 1f it is not reached.
                if (!(weight > 0.0f)) g0.a_2.a("invalid weight; must be greater than zero")
                // LayoutWeightElement gets weight 1f and fill true. As the modifier of the second
                // node, it takes the space its parent leaves after the unweighted chip is
                // measured.
                val layoutWeight = LayoutWeightElement(weight, true)
                val boxLayoutPolicyA2 = f0.V_2.a(f0.j_2.a, alignmentLambda, composer, 48)
                val currentComposer2 = composer.compoundKeyHash
                val localMap2 = composer.currentCompositionLocalMap
                val modifierC2 = M0.a_2.c(composer, layoutWeight)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(constructor) else composer.useNode()
                A0.b_2.z(composer, setPolicy, boxLayoutPolicyA2)
                A0.b_2.z(composer, setMap, localMap2)
                if (composer.inserting || composer.rememberedValue() != currentComposer2) {
                    A0.j0_2.o(currentComposer2, composer, currentComposer2, setComposer)
                }
                A0.b_2.z(composer, setModifier, modifierC2)
                // The badge is sized 42f through d_2.m, then shaped through t4.a_2.h with
                // l0.e_2.a(12f). The background call therefore receives a modifier that is already
                // shaped.
                val modifierM = androidx.compose.foundation.layout.d_2.m(Modifier, 42f)
                val modifierL = t4.a_2.h(modifierM, l0.e_2.a(12f))
                // Two colors feed the brush: the accent passed through T0.r_2.c with 0.3, and a
                // fixed packed value passed through T0.I_2.e. Both are wrapped in T0.r_2, and
                // K7.p_2.p0 turns the array into the list that T0.A_2 receives.
                val arrayOf = arrayOf(
                    T0.r_2(T0.r_2.c(0.3f, AuroraColors.accent(composer))),
                    T0.r_2(T0.I_2.e(4279972644L))
                )
                val list = K7.p_2.p0(arrayOf)
                val brush = T0.A_2(list, null, 0L, 9187343241974906880L)
                val modifierA = androidx.compose.foundation.a_2.a(modifierL, brush, null, 6)
                // The badge policy, f0.p_2.d with M0.c_2.R and false, takes no composer. The row
                // policies above take the composer and a flag int.
                val boxLayoutPolicyD = f0.p_2.d(M0.c_2.R, false)
                val currentComposer3 = composer.compoundKeyHash
                val localMap3 = composer.currentCompositionLocalMap
                val modifierC3 = M0.a_2.c(composer, modifierA)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(constructor) else composer.useNode()
                A0.b_2.z(composer, setPolicy, boxLayoutPolicyD)
                A0.b_2.z(composer, setMap, localMap3)
                if (composer.inserting || composer.rememberedValue() != currentComposer3) {
                    A0.j0_2.o(currentComposer3, composer, currentComposer3, setComposer)
                }
                A0.b_2.z(composer, setModifier, modifierC3)
                // The badge's only child is drawn at 24f inside the 42f badge, leaving 18f of
                // badge in each axis.
                v0.q0_2.a(Z7.a_2.B(), null, androidx.compose.foundation.layout.d_2.m(Modifier, 24f), AuroraColors.accent(composer), composer, 432, 0)
                // This closes the badge and returns to the weighted node. The gap and the text
                // group that follow are therefore the badge's siblings, not its children.
                composer.endNode()
                f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(Modifier, 12f))
                // The text group uses f0.v_2.a with f0.j_2.c, M0.c_2.Z and flag 0, and a bare
                // Modifier, so it adds no padding or size of its own.
                val boxLayoutPolicyA3 = f0.v_2.a(f0.j_2.c, M0.c_2.Z, composer, 0)
                val currentComposer4 = composer.compoundKeyHash
                val localMap4 = composer.currentCompositionLocalMap
                val modifierC4 = M0.a_2.c(composer, Modifier)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(constructor) else composer.useNode()
                A0.b_2.z(composer, setPolicy, boxLayoutPolicyA3)
                A0.b_2.z(composer, setMap, localMap4)
                if (composer.inserting || composer.rememberedValue() != currentComposer4) {
                    A0.j0_2.o(currentComposer4, composer, currentComposer4, setComposer)
                }
                A0.b_2.z(composer, setModifier, modifierC4)
                // s2 is looked up once and consumed again for each text. The styles start from its
                // fields o, i and l, and the chip text reuses o.
                val s2 = v0.S2_2.a
                // On top of field o, the heading style sets size 10, A1.v_2.W and B.e_2.y(0.5).
                // The next two styles change only the size, to 13 and 11. Because the sizes live
                // in the styles, the text calls pass 0L as their own size.
                val style = w1.K_2.a((composer.consume(s2) as v0.R2_2).o, 0L, B.e_2.z(10), A1.v_2.W, null, null, B.e_2.y(0.5), 0L, null, 16777081)
                v0.M2_2.b("PASSA A SONORA PRO 👑", null, AuroraColors.accent(composer), 0L, null, null, 0, null, 0, 0, false, 0, 0, style, composer, 6, 0, 65530)
                val style2 = w1.K_2.a((composer.consume(s2) as v0.R2_2).i, 0L, B.e_2.z(13), null, null, null, 0L, 0L, null, 16777213)
                // The title is colored T0.r_2.f and is the only text in the banner that passes
                // A1.v_2.V in the fifth argument.
                v0.M2_2.b("Sblocca Sonora Pro a Vita", null, T0.r_2.f, 0L, A1.v_2.V, null, 0, null, 0, 0, false, 0, 0, style2, composer, 196998, 0, 65498)
                val style3 = w1.K_2.a((composer.consume(s2) as v0.R2_2).l, 0L, B.e_2.z(11), null, null, null, 0L, 0L, null, 16777213)
                v0.M2_2.b("Download offline, Sonora Party ed EQ DSP", null, AuroraColors.textSecondary(composer), 0L, null, null, 0, null, 0, 0, false, 0, 0, style3, composer, 6, 0, 65530)
                // The first endNode ends the text group and the second ends the weighted node.
                // That leaves the outer node open for the chip.
                composer.endNode()
                composer.endNode()
                // The chip modifier is built inside out: shaped through t4.a_2.h with
                // l0.e_2.a(14f), then given a_2.b with the accent and T0.I_2.a_3, then padded by
                // 12f and 8f. Because the padding comes after that call, it lies inside the filled
                // area.
                val modifierL2 = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.b(
                        t4.a_2.h(Modifier, l0.e_2.a(14f)),
                        AuroraColors.accent(composer),
                        T0.I_2.a_3
                    ),
                    12f, 8f
                )
                val boxLayoutPolicyD2 = f0.p_2.d(M0.c_2.R, false)
                val currentComposer5 = composer.compoundKeyHash
                val localMap5 = composer.currentCompositionLocalMap
                val modifierC5 = M0.a_2.c(composer, modifierL2)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(constructor) else composer.useNode()
                A0.b_2.z(composer, setPolicy, boxLayoutPolicyD2)
                A0.b_2.z(composer, setMap, localMap5)
                if (composer.inserting || composer.rememberedValue() != currentComposer5) {
                    A0.j0_2.o(currentComposer5, composer, currentComposer5, setComposer)
                }
                A0.b_2.z(composer, setModifier, modifierC5)
                // The chip text reuses the heading's base field o, size 10 and A1.v_2.W, but not
                // the 0.5 value. It is colored T0.r_2.b.
                val style4 = w1.K_2.a((composer.consume(s2) as v0.R2_2).o, 0L, B.e_2.z(10), A1.v_2.W, null, null, 0L, 0L, null, 16777209)
                v0.M2_2.b("PRO A VITA", null, T0.r_2.b, 0L, null, null, 0, null, 0, 0, false, 0, 0, style4, composer, 390, 0, 65530)
                // The first endNode closes the chip and the second closes the outer node, which
                // brings this branch's open nodes back to zero.
                composer.endNode()
                composer.endNode()
                return
            }

            5 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // This branch passes no description, no modifier and the field a tint. Index 21
                // uses the same w4.r_2.t() with a description, a 32f size and 0L.
                v0.q0_2.a(w4.r_2.t(), null, null, (composer.consume(v0.L_2.a) as v0.J_2).a, composer, 48, 4)
                return
            }

            6 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The text branches 6, 8, 10 and 18 differ only in their string. Each passes a
                // null style and the field o color.
                v0.M2_2.b("Duplica Playlist", null, (composer.consume(v0.L_2.a) as v0.J_2).o, 0L, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131066)
                return
            }

            7 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // No description is passed here. Only indexes 2, 3, 14, 15, 19 to 23 and the else
                // branch give their icon call a string.
                v0.q0_2.a(Z7.a_2.v(), null, null, (composer.consume(v0.L_2.a) as v0.J_2).o, composer, 48, 4)
                return
            }

            8 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v0.M2_2.b("Aggiungi alla Coda", null, (composer.consume(v0.L_2.a) as v0.J_2).o, 0L, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131066)
                return
            }

            9 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // This has the same call shape as index 7, drawing w4.r_2.u() with field o.
                v0.q0_2.a(w4.r_2.u(), null, null, (composer.consume(v0.L_2.a) as v0.J_2).o, composer, 48, 4)
                return
            }

            10 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v0.M2_2.b("Aggiungi alla coda di Sonora Party", null, (composer.consume(v0.L_2.a) as v0.J_2).o, 0L, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131066)
                return
            }

            11 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // This icon uses field a, like index 5, not field o as the other menu icons do.
                v0.q0_2.a(H2.j_2.w(), null, null, (composer.consume(v0.L_2.a) as v0.J_2).a, composer, 48, 4)
                return
            }

            12 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Field w colors this text, its icon at index 13 and the Reset label at 26, so
                // changing that field affects all three.
                v0.M2_2.b("Elimina Playlist", null, (composer.consume(v0.L_2.a) as v0.J_2).w, 0L, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131066)
                return
            }

            13 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v0.q0_2.a(d6.b_2.y(), null, null, (composer.consume(v0.L_2.a) as v0.J_2).w, composer, 48, 4)
                return
            }

            14 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // This entry carries the description "Importa playlist". Index 15 has the same
                // shape, with work.E_2.p() and "Crea Playlist".
                v0.q0_2.a(F.j_2.q(), "Importa playlist", null, (composer.consume(v0.L_2.a) as v0.J_2).o, composer, 48, 4)
                return
            }

            15 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v0.q0_2.a(work.E_2.p(), "Crea Playlist", null, (composer.consume(v0.L_2.a) as v0.J_2).o, composer, 48, 4)
                return
            }

            16 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The placeholder takes its color from AuroraColors.textSecondary rather than a
                // consumed local. The search icon at index 17 does the same.
                v0.M2_2.b("Cerca nella libreria", null, AuroraColors.textSecondary(composer), 0L, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131066)
                return
            }

            17 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v0.q0_2.a(f6.c_2.z(), null, null, AuroraColors.textSecondary(composer), composer, 48, 4)
                return
            }

            18 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v0.M2_2.b("Riproduci Ora", null, (composer.consume(v0.L_2.a) as v0.J_2).o, 0L, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131066)
                return
            }

            19 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The arguments are identical to index 2. A separate index gives the detail page
                // its own instance.
                v0.q0_2.a(a.a_2.v(), "Indietro", null, (composer.consume(v0.L_2.a) as v0.J_2).o, composer, 48, 4)
                return
            }

            20 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // This icon sets both a 28f size and the accent tint, with the description
                // "Casuale".
                v0.q0_2.a(z8.l.N(), "Casuale", androidx.compose.foundation.layout.d_2.m(Modifier, 28f), AuroraColors.accent(composer), composer, 432, 0)
                return
            }

            21 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The size is 32f and the tint argument is 0L, unlike index 5, which draws the
                // same w4.r_2.t() with field a.
                v0.q0_2.a(w4.r_2.t(), "Riproduci", androidx.compose.foundation.layout.d_2.m(Modifier, 32f), 0L, composer, 432, 8)
                return
            }

            22 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The tint comes from ScreenDefaults.iconTint, a value not read through the
                // composer. Indexes 2 and 19 draw the same icon and description with field o.
                v0.q0_2.a(a.a_2.v(), "Indietro", null, ScreenDefaults.iconTint, composer, 3120, 4)
                return
            }

            23 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The close icon is 22f and colored T0.r_2.f, the same color the banner title
                // uses.
                v0.q0_2.a(E4.f_2.q(), "Chiudi", androidx.compose.foundation.layout.d_2.m(Modifier, 22f), T0.r_2.f, composer, 3504, 0)
                return
            }

            24 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The offset labels at 24, 25, 27 and 28 share every argument except the string:
                // size B.e_2.y(11.5), AuroraDefaults.fontFamily and color 0L.
                v0.M2_2.b("-0.5s", null, 0L, B.e_2.y(11.5), null, AuroraDefaults.fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 1575942, 0, 130998)
                return
            }

            25 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v0.M2_2.b("-0.25s", null, 0L, B.e_2.y(11.5), null, AuroraDefaults.fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 1575942, 0, 130998)
                return
            }

            26 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Reset differs from the neighbouring labels only in its color, field w, and in
                // the final int.
                v0.M2_2.b("Reset", null, (composer.consume(v0.L_2.a) as v0.J_2).w, B.e_2.y(11.5), null, AuroraDefaults.fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 1575942, 0, 130994)
                return
            }

            27 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v0.M2_2.b("+0.25s", null, 0L, B.e_2.y(11.5), null, AuroraDefaults.fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 1575942, 0, 130998)
                return
            }

            28 -> {
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                v0.M2_2.b("+0.5s", null, 0L, B.e_2.y(11.5), null, AuroraDefaults.fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 1575942, 0, 130998)
                return
            }

            else -> {
                // This branch covers index 29 and every value outside 0 to 28, including
                // negatives. An unexpected index still draws a back icon, so no index falls
                // outside the when.
                if ((n and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The branch draws a.a_2.v() with "Indietro", as indexes 2, 19 and 22 do, but with
                // no modifier, a 0L tint and a final int of 12.
                v0.q0_2.a(a.a_2.v(), "Indietro", null, 0L, composer, 48, 12)
                return
            }
        }
    }
}
