/*
 * Supplies the per-item content for a list of playlists, picked by switchId. With 0 it shows one
 * Playlist as a row: an image from getDisplayCoverUrl or a placeholder, the title, a track-count
 * line and a trailing box with its own action. Any other value shows up to two PlaylistCard.Tile
 * entries taken from one List<Playlist>. invoke casts four untyped arguments and uses the Int
 * index to read playlists, so playlists must hold Playlist objects for switchId 0 and lists
 * otherwise. Action objects are kept through L()/i0 and rebuilt only when g reports a change in
 * their compared inputs.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.screens2

import actions.PlaylistClickAction
import androidx.compose.foundation.layout.LayoutWeightElement
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.getDisplayCoverUrl
import components.PlaylistCard
import A0.*

class PlaylistListContent(
    val playlists: ArrayList<Any>,
    val onPlaylistSelected: (Any?) -> Unit,
    val navigator: A0.g0_2<Any?>,
    val switchId: Int
) : kotlin.jvm.internal.Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    /** LibraryListContent's form: its playlists (or their rows of two), its open callback and its selected-playlist state as it types them. */
    constructor(playlists: List<Any>, onPlaylistSelected: (Playlist?) -> Unit, navigator: A0.g0_2<Playlist?>, switchId: Int) :
        this(ArrayList(playlists), onPlaylistSelected as (Any?) -> Unit, navigator as A0.g0_2<Any?>, switchId)

    // switchId 0 renders a single playlist row, any other value a row of up to two playlist cards
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // switchId 0 goes to playlistListItem, and every other value, negative ones included, goes
        // to playlistGridRow. A Number that is not an Int is narrowed by toInt.
        when (switchId) {
            0 -> playlistListItem(
                item = p1 as h0.b_2,
                index = (p2 as Number).toInt(),
                composer2 = p3 as A0.s_2,
                changed2 = (p4 as Number).toInt()
            )
            else -> playlistGridRow(
                item = p1 as h0.b_2,
                index = (p2 as Number).toInt(),
                composer1 = p3 as A0.s_2,
                changed1 = (p4 as Number).toInt()
            )
        }
    }

    // Expects playlists[index] to be a List<Playlist> holding one row; a value that is not a List
    // throws ClassCastException. Only elements 0 and 1 are read, so a row of three shows two
    // Tiles, and an empty row throws IndexOutOfBoundsException at playlist[0]. The row node gets
    // f0.g_2(12f) and M0.c_2.W, on a modifier from d_2.e with 1.0f and a_2.o with 12f as its
    // fourth value.
    private fun playlistGridRow(
        item: h0.b_2,
        index: Int,
        composer1: A0.s_2,
        changed1: Int
    ) {
        var idx2: Int; idx2 = changed1
        // Fills in flags the caller left unset and keeps bits that are already set. The bits in 6
        // become 4 when g(item) is true and 2 otherwise. The bits in 48 become 32 when e(index) is
        // true and 16 otherwise.
        if (idx2 and 6 == 0) {
            idx2 = idx2 or (if (composer1.g(item)) 4 else 2)
        }
        if (idx2 and 48 == 0) {
            idx2 = idx2 or (if (composer1.e(index)) 32 else 16)
        }
        // O receives bit 1 and whether the masked value differs from 146. Example: changed1 = 0
        // with g and e false gives 2, then 18; 18 masked by 147 is 18, so the second argument is
        // true. changed1 = 128 gives 146, so it is false. The result of O picks between building
        // the row and R().
        if (composer1.O(idx2 and 1, idx2 and 147 != 146)) {
            val playlist = playlists[index] as List<Playlist>
            composer1.X(1510810267)
            val f1: M0.r_2 = androidx.compose.foundation.layout.d_2.e(M0.o_2.a, 1.0f)
            val f2: M0.r_2 = androidx.compose.foundation.layout.a_2.o(f1, 0.0f, 0.0f, 0.0f, 12f, 7)
            val rowArrangement: f0.b_2 = f0.j_2.a
            val rowLayoutPolicy = f0.V_2.a(f0.g_2(12f), M0.c_2.W, composer1, 6)
            val density: Int = composer1.P
            val compositionLocal: A0.u0_2 = composer1.m()
            val layoutClipperModifier = M0.a_2.c(composer1, f2)
            val alignmentLineBaselineLayout = l1.i_2.b
            // b0() opens the row node, and p(true) after both slots closes it. Between them, l or
            // l0 runs depending on composer1.O, and then z is called for l1.i_2.e, l1.i_2.d and,
            // after the P check, l1.i_2.c. The same sequence repeats for every node in this file.
            composer1.b0()
            if (composer1.O) {
                composer1.l(alignmentLineBaselineLayout)
            } else {
                composer1.l0()
            }
            A0.b_2.z(
                composer1,
                l1.i_2.e,
                rowLayoutPolicy
            )
            A0.b_2.z(
                composer1,
                l1.i_2.d,
                compositionLocal
            )
            val setDensity = l1.i_2.f
            // stores the compound key hash on the node when it changed
            if (composer1.O || composer1.L() != density) {
                A0.j0_2.o(density, composer1, density, setDensity)
            }
            A0.b_2.z(
                composer1,
                l1.i_2.c,
                layoutClipperModifier
            )
            val columnScopeInstance = androidx.compose.foundation.layout.RowScopeInstance
            // The first Tile always uses element 0, with callbacks built for index 0.
            val playlist1 = playlist[0]
            composer1.X(-1600952584)
            // The stored object from L() is reused unless g reports true for onPlaylistSelected or
            // for the row list, or L() returns A0.l.a. In that case a new PlaylistListCallback is
            // built and stored with i0. It receives the whole row plus index 0, not the Playlist
            // itself.
            val flag1 = composer1.g(onPlaylistSelected) or composer1.g(playlist)
            var objLNext = composer1.L()
            if (flag1 || objLNext === A0.l.a) {
                objLNext = PlaylistListCallback(0, onPlaylistSelected, playlist)
                composer1.i0(objLNext)
            }
            val lambda2 = objLNext as Function0<Unit>
            composer1.p(false)
            composer1.X(-1600950242)
            val flag2 = composer1.g(playlist)
            var flag3 = composer1.L()
            if (flag2 || flag3 === A0.l.a) {
                // SetPlaylistAction also gets the whole row and an index, and it is rebuilt only
                // when g reports a change for the row list or L() returns A0.l.a.
                flag3 = SetPlaylistAction(playlist, navigator, 0)
                composer1.i0(flag3)
            }
            val updateConfirmationState = flag3 as Function0<Unit>
            composer1.p(false)
            // The Tile receives the Playlist, the PlaylistListCallback, the SetPlaylistAction and
            // a modifier from columnScopeInstance.a with 1.0f and true.
            PlaylistCard.Tile(
                playlist1,
                lambda2,
                updateConfirmationState,
                columnScopeInstance.a(M0.o_2.a, 1.0f, true),
                composer1,
                0
            )
            // With two or more entries, a second Tile is built with index 1 callbacks under its
            // own X group. With one entry, f0.c_2.b gets the same a(…, 1.0f, true) modifier, so
            // the filler receives the arguments the missing Tile would have had.
            if (playlist.size > 1) {
                composer1.X(1910325481)
                val playlist2 = playlist[1]
                composer1.X(-1600940136)
                val flag4 = composer1.g(onPlaylistSelected) or composer1.g(playlist)
                var objLNext2 = composer1.L()
                if (flag4 || objLNext2 === A0.l.a) {
                    objLNext2 = PlaylistListCallback(1, onPlaylistSelected, playlist)
                    composer1.i0(objLNext2)
                }
                val lambda5 = objLNext2 as Function0<Unit>
                composer1.p(false)
                composer1.X(-1600937666)
                val flag5 = composer1.g(playlist)
                var flag6 = composer1.L()
                if (flag5 || flag6 === A0.l.a) {
                    flag6 = SetPlaylistAction(playlist, navigator, 1)
                    composer1.i0(flag6)
                }
                val updateConfirmationState2 = flag6 as Function0<Unit>
                composer1.p(false)
                PlaylistCard.Tile(
                    playlist2,
                    lambda5,
                    updateConfirmationState2,
                    columnScopeInstance.a(M0.o_2.a, 1.0f, true),
                    composer1,
                    0
                )
                composer1.p(false)
            } else {
                composer1.X(1910701449)
                f0.c_2.b(composer1, columnScopeInstance.a(M0.o_2.a, 1.0f, true))
                composer1.p(false)
            }
            // p(true) closes the row node opened by b0(), and p(false) then closes X(1510810267).
            composer1.p(true)
            composer1.p(false)
        } else {
            composer1.R()
        }
    }

    // Expects playlists[index] to be a single Playlist, so a List here throws ClassCastException.
    // Builds an outer row containing a left element, a column, and a trailing box. The left
    // element is a nested placeholder node or an image call, and the column holds the title and
    // count text. Every node is its own b0()…p(true) span nested in the outer row.
    private fun playlistListItem(
        item: h0.b_2,
        index: Int,
        composer2: A0.s_2,
        changed2: Int
    ) {
        var idx2: Int; idx2 = changed2
        if (idx2 and 6 == 0) {
            idx2 = idx2 or (if (composer2.g(item)) 4 else 2)
        }
        if (idx2 and 48 == 0) {
            idx2 = idx2 or (if (composer2.e(index)) 32 else 16)
        }
        if (composer2.O(idx2 and 1, idx2 and 147 != 146)) {
            val playlist3 = playlists[index] as Playlist
            composer2.X(1512300871)
            val f3: M0.r_2 = androidx.compose.foundation.layout.d_2.e(M0.o_2.a, 1.0f)
            val paddingModifier = t4.a_2.h(f3, l0.e_2.a(16f))
            val white = T0.r_2.c(0.85f, T0.I_2.e(0xFF1E201EL))
            val roundedCornerShape = T0.I_2.a_3
            val f4: M0.r_2 = androidx.compose.foundation.a_2.b(paddingModifier, white, roundedCornerShape)
            val white2 = T0.r_2.f
            val brushInstance = T0.A_2(
                K7.p_2.p0(
                    arrayOf(
                        T0.r_2(T0.r_2.c(0.16f, white2)),
                        T0.r_2(T0.r_2.c(0.03f, white2))
                    )
                ),
                null,
                0L,
                9187343241974906880L
            )
            val f5: M0.r_2 = a.a_2.g(f4, 1.0f, brushInstance, l0.e_2.a(16f))
            composer2.X(1157185791)
            // PlaylistAction with index 0 is compared only on playlist3. PlaylistClickAction with
            // 3 is compared on onPlaylistSelected and playlist3. Each is taken from L() unless a
            // change is reported or L() returns A0.l.a.
            val flag = composer2.g(playlist3)
            var gradient = composer2.L()
            if (flag || gradient === A0.l.a) {
                gradient = PlaylistAction(playlist3, navigator, 0)
                composer2.i0(gradient)
            }
            val lambda7 = gradient as Function0<Unit>
            composer2.p(false)
            composer2.X(1157183321)
            val flag2 = composer2.g(onPlaylistSelected) or composer2.g(playlist3)
            var gradient2 = composer2.L()
            if (flag2 || gradient2 === A0.l.a) {
                gradient2 = PlaylistClickAction(onPlaylistSelected, playlist3, 3)
                composer2.i0(gradient2)
            }
            val lambda8 = gradient2 as Function0<Unit>
            composer2.p(false)
            // Both cached actions go into a_2.h with the modifier built from f4 and the brush, so
            // they belong to the whole row. The trailing box gets a separate PlaylistAction with
            // index 1.
            val clickableModifier = androidx.compose.foundation.a_2.h(f5, lambda7, lambda8)
            val lazyList = androidx.compose.foundation.layout.a_2.k(clickableModifier, 12f)
            val rowArrangement2: f0.b_2 = f0.j_2.a
            val crossAxisAlignment = M0.c_2.X
            val boxLayoutPolicy = f0.V_2.a(rowArrangement2, crossAxisAlignment, composer2, 48)
            val horizontalArrangement2 = composer2.P
            val layoutMeasurePolicy2 = composer2.m()
            val boxLayoutResult2 = M0.a_2.c(composer2, lazyList)
            val composeNodeCompanion = l1.i_2.b
            composer2.b0()
            if (composer2.O) {
                composer2.l(composeNodeCompanion)
            } else {
                composer2.l0()
            }
            A0.b_2.z(
                composer2,
                l1.i_2.e,
                boxLayoutPolicy
            )
            A0.b_2.z(
                composer2,
                l1.i_2.d,
                layoutMeasurePolicy2
            )
            val drawScopeTextInstance = l1.i_2.f
            if (composer2.O || composer2.L() != horizontalArrangement2) {
                A0.j0_2.o(horizontalArrangement2, composer2, horizontalArrangement2, drawScopeTextInstance)
            }
            A0.b_2.z(
                composer2,
                l1.i_2.c,
                boxLayoutResult2
            )
            // tracks.isEmpty() alone picks the left element. An empty list gives the nested box
            // with w4.r_2.u() and the string "Playlist". Any tracks give J4.r_2.b with
            // getDisplayCoverUrl(playlist3) and the title. Both sides use 60f, with 12f passed to
            // l0.e_2.a.
            val isEmpty2 = playlist3.tracks.isEmpty()
            val alignmentVertical2 = M0.c_2.R
            if (isEmpty2) {
                // placeholder box with an icon when the playlist has no tracks
                composer2.X(1912756811)
                val f6: M0.r_2 = t4.a_2.h(
                    androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 60f),
                    l0.e_2.a(12f)
                )
                val local35 = v0.L_2.a
                // The box color is field c of the v0.J_2 read through local35, and the color
                // passed to q0_2.a below is field a of that same object.
                val f7: M0.r_2 = androidx.compose.foundation.a_2.b(
                    f6,
                    (composer2.k(local35) as v0.J_2).c,
                    roundedCornerShape
                )
                val boxLayoutPolicyVertical2 = f0.p_2.d(alignmentVertical2, false)
                val draggable2DNode2 = composer2.P
                val compositionLocal7 = composer2.m()
                val boxLayoutResult3 = M0.a_2.c(composer2, f7)
                composer2.b0()
                if (composer2.O) {
                    composer2.l(composeNodeCompanion)
                } else {
                    composer2.l0()
                }
                A0.b_2.z(
                    composer2,
                    l1.i_2.e,
                    boxLayoutPolicyVertical2
                )
                A0.b_2.z(
                    composer2,
                    l1.i_2.d,
                    compositionLocal7
                )
                val horizontalArrangement3 = l1.i_2.f
                if (composer2.O || composer2.L() != draggable2DNode2) {
                    A0.j0_2.o(draggable2DNode2, composer2, draggable2DNode2, horizontalArrangement3)
                }
                A0.b_2.z(
                    composer2,
                    l1.i_2.c,
                    boxLayoutResult3
                )
                val imageVector2 = w4.r_2.u()
                val black = (composer2.k(local35) as v0.J_2).a
                val f8: M0.r_2 = androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 28f)
                v0.q0_2.a(imageVector2, "Playlist", f8, black, composer2, 432, 0)
                // p(true) closes the placeholder box node and p(false) its X(1912756811) group.
                // The image branch has no node of its own, so it closes only its X group.
                composer2.p(true)
                composer2.p(false)
            } else {
                composer2.X(1912273490)
                val coil3AsyncImageProperties11 = getDisplayCoverUrl(playlist3)
                val string23 = playlist3.title
                val f9: M0.r_2 = androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 60f)
                J4.r_2.b(
                    coil3AsyncImageProperties11,
                    string23,
                    t4.a_2.h(f9, l0.e_2.a(12f)),
                    composer2,
                    1572864,
                    4024
                )
                composer2.p(false)
            }
            f0.c_2.b(composer2, androidx.compose.foundation.layout.d_2.q(M0.o_2.a, 14f))
            if (!(1.0f > 0.0)) {
                g0.a_2.a("invalid weight; must be greater than zero")
            }
            // LayoutWeightElement(1.0f, true) is the column's modifier and gives it weight 1.0f
            // with fill set, next to the fixed 60f element, the 14f spacer and the 36f box.
            val rowLayoutPolicy2 = LayoutWeightElement(1.0f, true)
            val gridLayoutPolicy2 = f0.v_2.a(
                f0.j_2.c,
                M0.c_2.Z,
                composer2,
                0
            )
            val consumer17 = composer2.P
            val imePadding2 = composer2.m()
            val textHelper = M0.a_2.c(composer2, rowLayoutPolicy2)
            composer2.b0()
            if (composer2.O) {
                composer2.l(composeNodeCompanion)
            } else {
                composer2.l0()
            }
            A0.b_2.z(
                composer2,
                l1.i_2.e,
                gridLayoutPolicy2
            )
            A0.b_2.z(
                composer2,
                l1.i_2.d,
                imePadding2
            )
            val setNumElements2 = l1.i_2.f
            if (composer2.O || composer2.L() != consumer17) {
                A0.j0_2.o(consumer17, composer2, consumer17, setNumElements2)
            }
            A0.b_2.z(
                composer2,
                l1.i_2.c,
                textHelper
            )
            val string24 = playlist3.title
            val compositionLocal15 = v0.S2_2.a
            // The title's text argument is field h of the v0.R2_2 read through v0.S2_2.a, passed
            // through w1.K_2.a with B.e_2.z(16) and A1.v_2.V. Its color is field o of the v0.J_2.
            val roundToPx9 = w1.K_2.a(
                (composer2.k(compositionLocal15) as v0.R2_2).h,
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
            val colorSchemeLocal = v0.L_2.a
            val black2 = (composer2.k(colorSchemeLocal) as v0.J_2).o
            v0.M2_2.b(
                string24,
                null,
                black2,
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
                roundToPx9,
                composer2,
                0,
                0,
                65530
            )
            f0.c_2.b(composer2, androidx.compose.foundation.layout.d_2.g(M0.o_2.a, 2f))
            val startsWithNoOverlap4 = if (f8.s_2.Y(
                    playlist3.id,
                    "spotify_",
                    false
                )
            ) {
                "SPOTIFY \u2022 " + playlist3.tracks.size + " BRANI"
            } else {
                "PLAYLIST \u2022 " + playlist3.tracks.size + " BRANI"
            }
            val roundToPx10 = w1.K_2.a(
                (composer2.k(compositionLocal15) as v0.R2_2).o,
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
            val white3 = (composer2.k(colorSchemeLocal) as v0.J_2).s
            v0.M2_2.b(
                startsWithNoOverlap4,
                null,
                white3,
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
                roundToPx10,
                composer2,
                0,
                0,
                65530
            )
            // Closes the column node, so the following box is a sibling inside the same outer row.
            composer2.p(true)
            val lazyList3 = androidx.compose.foundation.a_2.b(
                t4.a_2.h(
                    androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 36f),
                    l0.e_2.a
                ),
                T0.r_2.c(0.08f, T0.r_2.f), roundedCornerShape
            )
            val f10: M0.r_2 = a.a_2.f(lazyList3, 1.0f, T0.r_2.c(0.12f, T0.r_2.f), l0.e_2.a)
            // This PlaylistAction uses index 1, where the row's own action used 0. It is rebuilt
            // only when g reports a change for playlist3 or L() returns A0.l.a.
            composer2.X(-1600780002)
            val flag3 = composer2.g(playlist3)
            var objLNext3 = composer2.L()
            if (flag3 || objLNext3 === A0.l.a) {
                objLNext3 = PlaylistAction(playlist3, navigator, 1)
                composer2.i0(objLNext3)
            }
            val drawContentViewHolder15 = objLNext3 as Function0<Unit>
            composer2.p(false)
            // a_2.g receives f10, false, null, the index 1 action and 7. f10 is the 36f box
            // modifier with the 0.08f and 0.12f colors applied.
            val clickableModifier3 =
                androidx.compose.foundation.a_2.g(
                    f10,
                    false,
                    null,
                    drawContentViewHolder15,
                    7
                )
            val boxLayoutPolicyVertical3 = f0.p_2.d(alignmentVertical2, false)
            val imePadding3 = composer2.P
            val boxLayoutSpec3 = composer2.m()
            val boxLayoutResult8 = M0.a_2.c(composer2, clickableModifier3)
            composer2.b0()
            if (composer2.O) {
                composer2.l(composeNodeCompanion)
            } else {
                composer2.l0()
            }
            A0.b_2.z(
                composer2,
                l1.i_2.e,
                boxLayoutPolicyVertical3
            )
            A0.b_2.z(
                composer2,
                l1.i_2.d,
                boxLayoutSpec3
            )
            val imePadding4 = l1.i_2.f
            if (composer2.O || composer2.L() != imePadding3) {
                A0.j0_2.o(imePadding3, composer2, imePadding3, imePadding4)
            }
            A0.b_2.z(
                composer2,
                l1.i_2.c,
                boxLayoutResult8
            )
            val imageVector3 = H2.j_2.A()
            val white4 = (composer2.k(colorSchemeLocal) as v0.J_2).s
            val f11 = "Opzioni Playlist"
            val f12: M0.r_2 = androidx.compose.foundation.layout.d_2.m(M0.o_2.a, 20f)
            v0.q0_2.a(
                imageVector3,
                f11,
                f12,
                white4,
                composer2,
                432,
                0
            )
            composer2.p(true)
            // The first p(true) closes the trailing box node, and the second closes the outer row
            // opened on the a_2.k(…, 12f) modifier.
            composer2.p(true)
            val rowLayoutPolicy3 = androidx.compose.foundation.layout.d_2.g(M0.o_2.a, 10f)
            f0.c_2.b(composer2, rowLayoutPolicy3)
            // Ends the X(1512300871) group. The 10f f0.c_2.b spacer before it lies inside that
            // group, after the outer row.
            composer2.p(false)
        } else {
            composer2.R()
        }
    }
}
