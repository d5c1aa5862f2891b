/*
 * Draws one of eight Compose UI pieces, chosen by selector. They are an import-dialog confirm
 * button, a party invite card, a friend request card, a dismiss-or-confirm dialog button, an
 * icon/title/description row, an action button colored by a state, a playlist import section and
 * an offline bitrate picker. The four untyped fields hold each piece's inputs and are cast inside
 * the chosen branch, so their meaning depends on selector, and a value of the wrong type throws
 * ClassCastException while drawing. The two secondary constructors place typed arguments into
 * those fields in the order their branches expect. Click actions are kept in the composer and
 * rebuilt only when one of their checked inputs reports a change or none has been stored yet.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.artist

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import compose.platform.AndroidCompositionLocals_androidKt
import app.sonora.actions.DispatchingAction
import app.sonora.actions.SonoraAction
import app.theme.AuroraColors
import app.ui.components.InitialsAvatar
import app.ui.components.ProBadge
import app.ui.components.avatarInitial
import app.ui.icons.ImportIcons
import app.ui.screens.actionCard
import app.ui.screens.divider
import app.ui.screens.isEnabled
import app.ui.screens2.ContentLambdas2
import app.ui.screens2.DialogDismissAction
import app.ui.screens2.LibraryTokens
import app.ui.screens2.ScreenKeys
import app.ui.screens2.StringUpdateAction
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.FriendRequestItem
import com.example.spotifyclone.model.PartyInviteNotification
import kotlin.Function0
import kotlin.Function1
import kotlin.jvm.functions.Function2
import v0.M2_2
import v0.R2_2
import v0.S2_2
import A0.*
import J4.*
import f0.a

// Composable content shared by several screens; `selector` picks which one is drawn.
class PlaylistImportLambda2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val selector: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Puts value into first, viewModel into second and the two states into third and fourth, with
     * selector left to the caller. This layout fits branches 0, 3 and 5, which each read second as
     * MainViewModel. For example, with selector 3, value is cast to the dismiss callback,
     * firstState must hold a Long or null and secondState an Int or null.
     */
    constructor(
        viewModel: MainViewModel,
        value: Any?,
        firstState: A0.g0_2<Any?>,
        secondState: A0.g0_2<Any?>,
        selector: Int
    ) : this(value, viewModel, firstState, secondState, selector)

    /**
     * Always uses selector 6, the import section. It places onImport in first, onFilePicked in
     * second, importing in third and context in fourth. invokeImportSection casts each field back
     * in exactly that layout, so changing this order breaks its casts at draw time.
     */
    constructor(
        onImport: Function0<*>,
        onFilePicked: Function1<*, *>,
        context: Context,
        importing: A0.g0_2<Any?>
    ) : this(onImport, onFilePicked, importing, context, 6)

    /**
     * Builds a full-width column holding a title, a subtitle, an import button, and then a divider
     * and an action card. The button is enabled only while importing holds false, and its click
     * action captures onFilePicked, importing and context; the card invokes first. Every field is
     * cast here, so this must only run for objects built with selector 6.
     */
    private fun invokeImportSection(composer: Any?, flags: Any?) {
        val c = composer as A0.s_2
        // When the low two bits of flags equal 2 and c.B() returns true, only c.R() runs and
        // nothing is drawn. For example, flags 6 (binary 110) has low bits 2 and can skip, while
        // flags 7 has low bits 3 and always draws. Every branch of invoke opens with this same
        // guard.
        if (((flags as Number).toInt() and 3) == 2 && c.B()) {
            c.R()
        } else {
            val base = M0.o_2.a
            val sectionModifier = androidx.compose.foundation.layout.a_2.o(
                androidx.compose.foundation.layout.d_2.e(base, 1.0f),
                0.0f, 0.0f, 0.0f, 6f, 7
            )
            // Each layout node follows one fixed sequence, repeated for every row, column and box
            // in this file. The policy, hash, locals and modifier are gathered before c.b0(), and
            // then policy, locals, hash and modifier are set in that order.
            val columnPolicy = f0.v_2.a(f0.j_2.c, M0.c_2.Z, c, 0)
            val columnHash = c.P
            val columnLocals = c.m()
            val columnModifier = M0.a_2.c(c, sectionModifier)
            val nodeConstructor = l1.i_2.b
            c.b0()
            // c.O chooses between c.l(nodeConstructor) and c.l0(), and the same flag forces the
            // hash step below.
            if (c.O) {
                c.l(nodeConstructor)
            } else {
                c.l0()
            }
            A0.b_2.z(c, l1.i_2.e, columnPolicy)
            A0.b_2.z(c, l1.i_2.d, columnLocals)
            val setHash = l1.i_2.f
            // The hash step runs when c.O is true or when the value from c.L() differs from
            // columnHash; otherwise the earlier hash stays as it is.
            if (c.O || c.L() != columnHash) {
                A0.j0_2.o(columnHash, c, columnHash, setHash)
            }
            A0.b_2.z(c, l1.i_2.c, columnModifier)
            // Title and subtitle are looked up through B.e_2.J with fixed numeric ids. The title
            // uses the typography's h style changed to A1.v_2.V weight, which the other branches
            // name bold, and the subtitle uses the l style unchanged.
            val title = B.e_2.J(2131820974, c)
            val typography = S2_2.a
            val titleStyle = w1.K_2.a(
                (c.k(typography) as R2_2).h, 0L, 0L, A1.v_2.V, null, null, 0L, 0L, null, 16777211
            )
            M2_2.b(title, null, AuroraColors.primaryText(c), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, c, 0, 0, 65530)
            f0.c_2.b(c, androidx.compose.foundation.layout.d_2.g(base, 2f))
            val subtitle = B.e_2.J(2131820973, c)
            val subtitleStyle = (c.k(typography) as R2_2).l
            M2_2.b(subtitle, null, AuroraColors.secondaryText(c), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, c, 0, 0, 65530)
            // spacing 10 sets both the gap above the button and the size handed to the button's
            // shape, so changing it moves both.
            val spacing = 10f
            f0.c_2.b(c, androidx.compose.foundation.layout.d_2.g(base, spacing))
            val importing = third as A0.g0_2<Any?>
            // enabled is the inverse of importing's value, which must be a Boolean or the cast
            // throws. While importing holds true the button is disabled, and at false it is
            // enabled.
            val enabled = !(importing.value as Boolean)
            val defaultPadding: f0.Q_2 = v0.o_2.a
            val buttonColors = v0.o_2.e(AuroraColors.accent(c), c)
            val buttonShape = l0.e_2.a(spacing)
            val buttonModifier = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
            // Between c.X(1682499661) and the c.p(false) below, the stored click action is reused.
            // It is rebuilt only when onFilePicked or context reports a change, or when the stored
            // value equals A0.l.a because nothing is stored yet.
            c.X(1682499661)
            val onFilePicked = second as Function1<*, *>
            val changedCallback = c.g(onFilePicked)
            val context = fourth as Context
            val changed = changedCallback or c.i(context)
            var onClick = c.L()
            if (changed || onClick == A0.l.a) {
                // The action captures the importing state object rather than its current Boolean,
                // together with the callback and the context; 24 is passed as given.
                onClick = SonoraAction(onFilePicked, importing, context, 24)
                c.i0(onClick)
            }
            c.p(false)
            // The button's content, StateContentLambda(importing, 20), receives the same importing
            // state that decides enabled.
            v0.q1_2.h(
                onClick as Function0<*>, buttonModifier, enabled, buttonShape, buttonColors, null, null,
                I0.g_2.d(1853158168, StateContentLambda(importing, 20), c), c, 805306416, 480
            )
            // This c.p(true) pairs with the column's c.b0() above, so divider and actionCard are
            // emitted after the column rather than inside it.
            c.p(true)
            divider(0, c)
            // actionCard receives first as its Function0, which is the onImport of the second
            // constructor, together with a fixed title and description.
            actionCard(
                ImportIcons.playlistImport(), "Importa Playlist",
                "Importa da link (Spotify, Deezer...) o file CSV/TXT", first as Function0<*>, c, 432
            )
        }
    }

    /**
     * Dispatches on selector. Values 0 to 5 are drawn inline, 6 goes to invokeImportSection, and
     * every other value, whether negative or above 6, falls into the bitrate picker. Each branch
     * casts composer to A0.s_2 and flags to Number, and skips drawing under the same flags and
     * c.B() guard.
     */
    override fun invoke(composer: Any?, flags: Any?) {
        // modifier here and base in several branches are both M0.o_2.a, the value that every size,
        // padding and spacer chain below starts from.
        val modifier = M0.o_2.a
        // Each value read through c.L() is compared with this. When they are equal, no action has
        // been stored at that point yet, so one is built and passed to c.i0.
        val empty: A0.b0_2 = A0.l.a
        when (selector) {
            // confirm button of the import dialog
            0 -> {
                val c = composer as A0.s_2
                if (((flags as Number).toInt() and 3) == 2 && c.B()) {
                    c.R()
                } else {
                    // Nothing is drawn while loading holds true. When it holds false, the button
                    // appears only if items holds an empty list, so a non-empty list also leaves
                    // this branch blank. items must hold a List, or the cast throws.
                    val loading: A0.k1_2<Any?> = third as A0.g0_2<Any?>
                    if (!(loading.value as Boolean)) {
                        val items: A0.k1_2<Any?> = fourth as A0.g0_2<Any?>
                        if ((items.value as List<*>).isEmpty()) {
                            // The confirm action is rebuilt when scope or viewModel reports a
                            // change or nothing is stored. items and loading are left out of the
                            // change check and are captured as state objects.
                            c.X(1535461751)
                            val scope = first as h8.B_2
                            val changedScope = c.i(scope)
                            val viewModel = second as MainViewModel
                            val changed = changedScope or c.i(viewModel)
                            var onConfirm = c.L()
                            if (changed || onConfirm == empty) {
                                // DispatchingAction receives the scope, the view model and both
                                // states with variant 2. Branch 5 builds the same class with a
                                // four-argument form.
                                onConfirm = DispatchingAction(scope, viewModel, items, loading, 2)
                                c.i0(onConfirm)
                            }
                            c.p(false)
                            v0.q1_2.j(
                                onConfirm as Function0<*>, null, false, null, null, null,
                                ComposableButtonLambdas.primaryButtonLambda, c, 805306368, 510
                            )
                        }
                    }
                }
            }

            // party invite card
            1 -> {
                val c = composer as A0.s_2
                if (((flags as Number).toInt() and 3) == 2 && c.B()) {
                    c.R()
                } else {
                    // The card fills the width and is padded by 14. Inside it, a column holds the
                    // header row first and the actions row after it.
                    val cardModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 14f
                    )
                    val columnArrangement = f0.j_2.c
                    val startAlignment = M0.c_2.Z
                    val columnPolicy = f0.v_2.a(columnArrangement, startAlignment, c, 0)
                    val columnHash = c.P
                    val columnLocals = c.m()
                    val columnModifier = M0.a_2.c(c, cardModifier)
                    val nodeConstructor = l1.i_2.b
                    c.b0()
                    if (c.O) {
                        c.l(nodeConstructor)
                    } else {
                        c.l0()
                    }
                    val setMeasurePolicy = l1.i_2.e
                    A0.b_2.z(c, setMeasurePolicy, columnPolicy)
                    val setLocals = l1.i_2.d
                    A0.b_2.z(c, setLocals, columnLocals)
                    val setHash = l1.i_2.f
                    if (c.O || c.L() != columnHash) {
                        A0.j0_2.o(columnHash, c, columnHash, setHash)
                    }
                    val setModifier = l1.i_2.c
                    A0.b_2.z(c, setModifier, columnModifier)
                    val headerModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val centerVertically = M0.c_2.X
                    // The header row centers its children vertically: the avatar, a 12-wide
                    // spacer, the weighted info column and the close button.
                    val headerPolicy = f0.V_2.a(f0.j_2.a, centerVertically, c, 48)
                    val headerHash = c.P
                    val headerLocals = c.m()
                    val headerMaterialized = M0.a_2.c(c, headerModifier)
                    c.b0()
                    if (c.O) {
                        c.l(nodeConstructor)
                    } else {
                        c.l0()
                    }
                    A0.b_2.z(c, setMeasurePolicy, headerPolicy)
                    A0.b_2.z(c, setLocals, headerLocals)
                    if (c.O || c.L() != headerHash) {
                        A0.j0_2.o(headerHash, c, headerHash, setHash)
                    }
                    A0.b_2.z(c, setModifier, headerMaterialized)
                    // A non-blank imageUrl loads a remote 42-unit avatar clipped to l0.e_2.a. A
                    // blank or whitespace-only URL, such as "  ", falls back to avatarInitial with
                    // the sender name.
                    val imageUrl = first as String
                    val urlBlank = imageUrl.isBlank()
                    val notification = second as PartyInviteNotification
                    if (!urlBlank) {
                        c.X(-1620020593)
                        val effectiveSenderName = notification.effectiveSenderName
                        val avatarModifier = t4.a_2.h(androidx.compose.foundation.layout.d_2.m(modifier, 42f), l0.e_2.a)
                        val contentScale: j1.O_2 = j1.i_2.a
                        // PartyInviteAvatarLambda variants 0 and 1 become the loading and error
                        // content, and J4.E_2 hands both to the image call.
                        val loadingContent = I0.g_2.d(55965905, PartyInviteAvatarLambda(notification, 0), c)
                        val errorContent = I0.g_2.d(-1542204793, PartyInviteAvatarLambda(notification, 1), c)
                        c.Y(-1555574782)
                        val imageTransform: B5.b_2 = J4.p_2.f0
                        val alignment = M0.c_2.R
                        val modelTransform: J4.y_2 = J4.r_2.b
                        // When nothing is read for J4.z.a, a loader is built from the Context read
                        // through AndroidCompositionLocals_androidKt.b, so the avatar still loads
                        // without a supplied loader.
                        val providedLoader = c.k(J4.z.a) as I4.j_2?
                        val imageLoader = providedLoader
                            ?: I4.a_2.a(c.k(AndroidCompositionLocals_androidKt.b) as Context)
                        c.Y(-1545157471)
                        val model = J4.s_2(imageUrl, modelTransform, imageLoader)
                        val defaultState: U4.e_2 = J4.G_2.b
                        val stateContent = J4.E_2(0, loadingContent, errorContent)
                        J4.r_2.d(
                            model, effectiveSenderName, avatarModifier, imageTransform, null, alignment, contentScale,
                            I0.f_2(750771424, stateContent, true), c, 1572864, 0
                        )
                        A0.j0_2.r(c, false, false, false)
                    } else {
                        c.X(-1619254211)
                        avatarInitial(notification.effectiveSenderName, c, 0)
                        c.p(false)
                    }
                    // gap 12 sets the spacer after the avatar and, further down, the shape size of
                    // both action buttons.
                    val gap = 12f
                    f0.c_2.b(c, androidx.compose.foundation.layout.d_2.q(modifier, gap))
                    if (!(1.0f > 0.0)) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    var maxWeight = Float.MAX_VALUE
                    // The info column gets weight 1 with fill true, so it takes the width left
                    // after the avatar, the spacer and the 32-unit close button, which keeps the
                    // close button at the row's end.
                    val weightElement = LayoutWeightElement(
                        if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true
                    )
                    val infoPolicy = f0.v_2.a(columnArrangement, startAlignment, c, 0)
                    val infoHash = c.P
                    val infoLocals = c.m()
                    val infoModifier = M0.a_2.c(c, weightElement)
                    c.b0()
                    if (c.O) {
                        c.l(nodeConstructor)
                    } else {
                        c.l0()
                    }
                    A0.b_2.z(c, setMeasurePolicy, infoPolicy)
                    A0.b_2.z(c, setLocals, infoLocals)
                    if (c.O || c.L() != infoHash) {
                        A0.j0_2.o(infoHash, c, infoHash, setHash)
                    }
                    A0.b_2.z(c, setModifier, infoModifier)
                    // The label row spaces its children 6 apart. It holds the "SONORA PARTY"
                    // label, a small dot and the room label, sized by labelSize and roomSize, both
                    // made from 11.
                    val labelPolicy = f0.V_2.a(f0.g_2(6f), centerVertically, c, 54)
                    val labelHash = c.P
                    val labelLocals = c.m()
                    val labelModifier = M0.a_2.c(c, modifier)
                    c.b0()
                    if (c.O) {
                        c.l(nodeConstructor)
                    } else {
                        c.l0()
                    }
                    A0.b_2.z(c, setMeasurePolicy, labelPolicy)
                    A0.b_2.z(c, setLocals, labelLocals)
                    if (c.O || c.L() != labelHash) {
                        A0.j0_2.o(labelHash, c, labelHash, setHash)
                    }
                    A0.b_2.z(c, setModifier, labelModifier)
                    val labelSize = B.e_2.z(11)
                    val bold = A1.v_2.V
                    M2_2.b(
                        "SONORA PARTY", null, AuroraColors.accent(c), labelSize, bold, null, B.e_2.z(1), null, 0L, 0,
                        false, 0, 0, null, c, 12782598, 0, 130898
                    )
                    // The dot is a 4-unit element backed with secondaryText color in shape
                    // l0.e_2.a.
                    f0.p_2.a(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.m(modifier, 4f),
                            AuroraColors.secondaryText(c), l0.e_2.a
                        ), c, 0
                    )
                    // roomLabel is built from "Stanza " and notification.roomCode. The invitation
                    // line below is built from the sender name and a fixed phrase.
                    val roomLabel = A0.j0_2.v("Stanza ", notification.roomCode)
                    val roomSize = B.e_2.z(11)
                    M2_2.b(
                        roomLabel, null, AuroraColors.secondaryText(c), roomSize, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, c, 3072, 0, 131058
                    )
                    c.p(true)
                    f0.c_2.b(c, androidx.compose.foundation.layout.d_2.g(modifier, 2f))
                    // The invitation uses the k body style recolored to primaryText with A1.v_2.U
                    // weight, and it closes the info column after it.
                    val invitation = A0.j0_2.f(notification.effectiveSenderName, " ti ha invitato ad ascoltare!")
                    val bodyStyle = (c.k(S2_2.a) as R2_2).k
                    val medium = A1.v_2.U
                    M2_2.b(
                        invitation, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                        w1.K_2.a(bodyStyle, AuroraColors.primaryText(c), 0L, medium, null, null, 0L, 0L, null, 16777210),
                        c, 0, 3120, 55294
                    )
                    c.p(true)
                    // The close button invokes third, the same onDismiss that the decline button
                    // below uses, so both dismiss the invite through one callback.
                    val closeModifier = androidx.compose.foundation.layout.d_2.m(modifier, 32f)
                    val closeIcon = PartyInviteLambdas.closeIcon
                    val onDismiss = third as Function0<*>
                    v0.q1_2.g(onDismiss, closeModifier, false, null, closeIcon, c, 196656, 28)
                    c.p(true)
                    // The actions row is built through kotlin.jvm.internal.k.g with 10 and full
                    // width, and its buttons are spaced 8 apart and centered vertically.
                    val actionsModifier = kotlin.jvm.internal.k.g(modifier, 10f, c, modifier, 1.0f)
                    val actionsPolicy = f0.V_2.a(f0.g_2(8f), centerVertically, c, 54)
                    val actionsHash = c.P
                    val actionsLocals = c.m()
                    val actionsMaterialized = M0.a_2.c(c, actionsModifier)
                    c.b0()
                    if (c.O) {
                        c.l(nodeConstructor)
                    } else {
                        c.l0()
                    }
                    A0.b_2.z(c, setMeasurePolicy, actionsPolicy)
                    A0.b_2.z(c, setLocals, actionsLocals)
                    if (c.O || c.L() != actionsHash) {
                        A0.j0_2.o(actionsHash, c, actionsHash, setHash)
                    }
                    A0.b_2.z(c, setModifier, actionsMaterialized)
                    if (!(1.0f > 0.0)) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    maxWeight = if (!(1.0f > Float.MAX_VALUE)) 1.0f else maxWeight
                    // Only Join gets weight 1 with fill true, while Decline has just a fixed
                    // height. Join therefore takes whatever width Decline leaves in the row.
                    val joinWeightElement = LayoutWeightElement(maxWeight, true)
                    val buttonHeight = 38f
                    val joinModifier = androidx.compose.foundation.layout.d_2.g(joinWeightElement, buttonHeight)
                    val buttonShape = l0.e_2.a(gap)
                    val defaultPadding: f0.Q_2 = v0.o_2.a
                    val joinColors = v0.o_2.a(AuroraColors.accent(c), T0.r_2.b, 0L, 0L, c, 12)
                    val joinLabel = PartyInviteLambdas.joinLabel
                    // Join invokes fourth and uses the accent container color. Both buttons are 38
                    // high, with shapes made from gap (12).
                    v0.q1_2.b(
                        fourth as Function0<*>, joinModifier, false, buttonShape, joinColors, null, null, null,
                        joinLabel, c, 805306368, 484
                    )
                    // Decline's container color is the fixed value passed to T0.I_2.e, with
                    // primaryText for its content.
                    v0.q1_2.b(
                        onDismiss, androidx.compose.foundation.layout.d_2.g(modifier, buttonHeight), false,
                        l0.e_2.a(gap),
                        v0.o_2.a(T0.I_2.e(4280953899L), AuroraColors.primaryText(c), 0L, 0L, c, 12), null, null,
                        null, PartyInviteLambdas.declineLabel, c, 805306416, 484
                    )
                    // These two calls pair with the actions row and then the card column opened
                    // above, in reverse order of opening.
                    c.p(true)
                    c.p(true)
                }
            }

            // friend request card
            2 -> {
                val c = composer as A0.s_2
                if (((flags as Number).toInt() and 3) == 2 && c.B()) {
                    c.R()
                } else {
                    val base = M0.o_2.a
                    val fillWidth = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
                    val padding = 12f
                    // padding 12 pads the card and is reused as the spacer between the avatar and
                    // the text column.
                    val cardModifier = androidx.compose.foundation.layout.a_2.k(fillWidth, padding)
                    val columnArrangement = f0.j_2.c
                    val startAlignment = M0.c_2.Z
                    val columnPolicy = f0.v_2.a(columnArrangement, startAlignment, c, 0)
                    val columnHash = c.P
                    val columnLocals = c.m()
                    val columnModifier = M0.a_2.c(c, cardModifier)
                    val nodeConstructor = l1.i_2.b
                    c.b0()
                    if (c.O) {
                        c.l(nodeConstructor)
                    } else {
                        c.l0()
                    }
                    val setMeasurePolicy = l1.i_2.e
                    A0.b_2.z(c, setMeasurePolicy, columnPolicy)
                    val setLocals = l1.i_2.d
                    A0.b_2.z(c, setLocals, columnLocals)
                    val setHash = l1.i_2.f
                    if (c.O || c.L() != columnHash) {
                        A0.j0_2.o(columnHash, c, columnHash, setHash)
                    }
                    val setModifier = l1.i_2.c
                    A0.b_2.z(c, setModifier, columnModifier)
                    val headerModifier = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
                    val centerVertically = M0.c_2.X
                    val rowArrangement = f0.j_2.a
                    val headerPolicy = f0.V_2.a(rowArrangement, centerVertically, c, 48)
                    val headerHash = c.P
                    val headerLocals = c.m()
                    val headerMaterialized = M0.a_2.c(c, headerModifier)
                    c.b0()
                    if (c.O) {
                        c.l(nodeConstructor)
                    } else {
                        c.l0()
                    }
                    A0.b_2.z(c, setMeasurePolicy, headerPolicy)
                    A0.b_2.z(c, setLocals, headerLocals)
                    if (c.O || c.L() != headerHash) {
                        A0.j0_2.o(headerHash, c, headerHash, setHash)
                    }
                    A0.b_2.z(c, setModifier, headerMaterialized)
                    val rowScope = androidx.compose.foundation.layout.RowScopeInstance
                    // The avatar box is 44 units, clipped to l0.e_2.a. The initials are emitted
                    // first and the remote image after them in the same box, so a loaded image
                    // covers the initials and a blank avatarUrl leaves them showing.
                    val avatarModifier = t4.a_2.h(androidx.compose.foundation.layout.d_2.m(base, 44f), l0.e_2.a)
                    val boxPolicy = f0.p_2.d(M0.c_2.R, false)
                    val boxHash = c.P
                    val boxLocals = c.m()
                    val boxModifier = M0.a_2.c(c, avatarModifier)
                    c.b0()
                    if (c.O) {
                        c.l(nodeConstructor)
                    } else {
                        c.l0()
                    }
                    A0.b_2.z(c, setMeasurePolicy, boxPolicy)
                    A0.b_2.z(c, setLocals, boxLocals)
                    if (c.O || c.L() != boxHash) {
                        A0.j0_2.o(boxHash, c, boxHash, setHash)
                    }
                    A0.b_2.z(c, setModifier, boxModifier)
                    val item = first as FriendRequestItem
                    InitialsAvatar(item.effectiveDisplayName, androidx.compose.foundation.layout.d_2.c(base, 1.0f), c, 48)
                    c.X(-166818787)
                    val avatarUrl = second as String
                    if (!avatarUrl.isBlank()) {
                        // The request is built from the Context, given avatarUrl and 92, 92, and
                        // then handed to J4.r_2.b. Only a non-blank URL reaches this point.
                        val request = T4.h_2(c.k(AndroidCompositionLocals_androidKt.b) as Context)
                        request.c = avatarUrl
                        request.b()
                        request.c(92, 92)
                        J4.r_2.b(
                            request.a(), item.effectiveDisplayName,
                            androidx.compose.foundation.layout.d_2.c(base, 1.0f), c, 1573248, 4024
                        )
                    }
                    c.p(false)
                    c.p(true)
                    f0.c_2.b(c, androidx.compose.foundation.layout.d_2.q(base, padding))
                    // rowScope.a(base, 1.0f, true) is applied here to the info column, and below
                    // it is applied to both action buttons.
                    val infoModifier = rowScope.a(base, 1.0f, true)
                    val infoPolicy = f0.v_2.a(columnArrangement, startAlignment, c, 0)
                    val infoHash = c.P
                    val infoLocals = c.m()
                    val infoMaterialized = M0.a_2.c(c, infoModifier)
                    c.b0()
                    if (c.O) {
                        c.l(nodeConstructor)
                    } else {
                        c.l0()
                    }
                    A0.b_2.z(c, setMeasurePolicy, infoPolicy)
                    A0.b_2.z(c, setLocals, infoLocals)
                    if (c.O || c.L() != infoHash) {
                        A0.j0_2.o(infoHash, c, infoHash, setHash)
                    }
                    A0.b_2.z(c, setModifier, infoMaterialized)
                    val namePolicy = f0.V_2.a(rowArrangement, centerVertically, c, 48)
                    val nameHash = c.P
                    val nameLocals = c.m()
                    val nameModifier = M0.a_2.c(c, base)
                    c.b0()
                    if (c.O) {
                        c.l(nodeConstructor)
                    } else {
                        c.l0()
                    }
                    A0.b_2.z(c, setMeasurePolicy, namePolicy)
                    A0.b_2.z(c, setLocals, nameLocals)
                    if (c.O || c.L() != nameHash) {
                        A0.j0_2.o(nameHash, c, nameHash, setHash)
                    }
                    A0.b_2.z(c, setModifier, nameModifier)
                    // The name is drawn with bold weight in primaryText, and it is followed by a
                    // 6-wide spacer and ProBadge only when item.isPro is true.
                    val effectiveDisplayName = item.effectiveDisplayName
                    val typography = S2_2.a
                    val nameStyle = (c.k(typography) as R2_2).j
                    val bold = A1.v_2.V
                    M2_2.b(
                        effectiveDisplayName, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0,
                        w1.K_2.a(nameStyle, AuroraColors.primaryText(c), 0L, bold, null, null, 0L, 0L, null, 16777210),
                        c, 0, 3120, 55294
                    )
                    c.X(-934091226)
                    if (item.isPro) {
                        f0.c_2.b(c, androidx.compose.foundation.layout.d_2.q(base, 6f))
                        ProBadge(0, c)
                    }
                    c.p(false)
                    c.p(true)
                    // The username line is built from "@" and item.username, drawn in
                    // secondaryText with the l style.
                    M2_2.b(
                        A0.j0_2.v("@", item.username), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 1, 0,
                        w1.K_2.a(
                            (c.k(typography) as R2_2).l, AuroraColors.secondaryText(c), 0L, null, null, null, 0L,
                            0L, null, 16777214
                        ), c, 0, 3072, 57342
                    )
                    c.X(-166764616)
                    // The bio line is drawn only when item.bio is not blank, in tertiaryText, with
                    // bioSize made from 12.
                    if (!item.bio.isBlank()) {
                        val bio = item.bio
                        val bioSize = B.e_2.z(12)
                        val bioColor = AuroraColors.tertiaryText(c)
                        M2_2.b(
                            bio, androidx.compose.foundation.layout.a_2.o(base, 0.0f, 2f, 0.0f, 0.0f, 13), bioColor,
                            bioSize, null, null, 0L, null, 0L, 2, false, 1, 0, null, c, 3120, 3120, 120816
                        )
                    }
                    A0.j0_2.r(c, false, true, true)
                    // corner 10 is used both for the actions row call and for both buttons'
                    // shapes.
                    val corner = 10f
                    val actionsModifier = kotlin.jvm.internal.k.g(base, corner, c, base, 1.0f)
                    // The buttons are spaced 8 apart and aligned with M0.c_2.W, the same value
                    // that branch 4 names topAlignment.
                    val actionsPolicy = f0.V_2.a(f0.g_2(8f), M0.c_2.W, c, 6)
                    val actionsHash = c.P
                    val actionsLocals = c.m()
                    val actionsMaterialized = M0.a_2.c(c, actionsModifier)
                    c.b0()
                    if (c.O) {
                        c.l(nodeConstructor)
                    } else {
                        c.l0()
                    }
                    A0.b_2.z(c, setMeasurePolicy, actionsPolicy)
                    A0.b_2.z(c, setLocals, actionsLocals)
                    if (c.O || c.L() != actionsHash) {
                        A0.j0_2.o(actionsHash, c, actionsHash, setHash)
                    }
                    A0.b_2.z(c, setModifier, actionsMaterialized)
                    // Accept and decline each get the same rowScope.a(base, 1.0f, true) and a
                    // height of 36, so they are sized alike.
                    val acceptWeight = rowScope.a(base, 1.0f, true)
                    val buttonHeight = 36f
                    val acceptModifier = androidx.compose.foundation.layout.d_2.g(acceptWeight, buttonHeight)
                    val acceptShape = l0.e_2.a(corner)
                    val defaultPadding: f0.Q_2 = v0.o_2.a
                    val acceptColors = v0.o_2.a(AuroraColors.accent(c), T0.r_2.b, 0L, 0L, c, 12)
                    // The labels are ContentLambdas2's own lambdas, not ScreenKeys' settingsKey and offlineKey
                    // that wrap them: a composable lambda wrapped in another fails the runtime's arity
                    // check as a button's (RowScope) content.
                    val acceptLabel = ContentLambdas2.acceptButton
                    // Accept invokes third and decline invokes fourth. The primary constructor
                    // stores both as given, so a caller must put the accept callback in third and
                    // the decline callback in fourth.
                    v0.q1_2.b(
                        third as Function0<*>, acceptModifier, false, acceptShape, acceptColors, null, null, null,
                        acceptLabel, c, 805306368, 484
                    )
                    val declineModifier = androidx.compose.foundation.layout.d_2.g(
                        rowScope.a(base, 1.0f, true), buttonHeight
                    )
                    val declineShape = l0.e_2.a(corner)
                    val declineColors = v0.o_2.a(T0.I_2.e(4280822313L), AuroraColors.secondaryText(c), 0L, 0L, c, 12)
                    val declineLabel = ContentLambdas2.rejectButton
                    v0.q1_2.b(
                        fourth as Function0<*>, declineModifier, false, declineShape, declineColors, null, null,
                        null, declineLabel, c, 805306368, 484
                    )
                    c.p(true)
                    c.p(true)
                }
            }

            // dialog button: plain close when nothing is pending, otherwise confirm through the view model
            3 -> {
                val c = composer as A0.s_2
                if (((flags as Number).toInt() and 3) == 2 && c.B()) {
                    c.R()
                } else if ((third as A0.g0_2<Any?>).value as Long? == null && (fourth as A0.g0_2<Any?>).value as Int? == null) {
                    c.X(418921873)
                    val dismissLabel = LibraryTokens.dismissLabel
                    v0.q1_2.j(first as Function0<*>, null, false, null, null, null, dismissLabel, c, 805306368, 510)
                    c.p(false)
                } else {
                    // Two groups are opened here. One closes after the action is stored and the
                    // other closes after the button.
                    c.X(418662496)
                    c.X(290601745)
                    val viewModel = second as MainViewModel
                    val changedViewModel = c.i(viewModel)
                    val onDismiss = first as Function0<*>
                    val changed = changedViewModel or c.g(onDismiss)
                    var onConfirm = c.L()
                    if (changed || onConfirm == empty) {
                        // DialogDismissAction receives variant 0, the view model and onDismiss. It
                        // is rebuilt when the view model or onDismiss reports a change, or when
                        // nothing is stored yet.
                        onConfirm = DialogDismissAction(0, viewModel, onDismiss)
                        c.i0(onConfirm)
                    }
                    c.p(false)
                    v0.q1_2.j(
                        onConfirm as Function0<*>, null, false, null, null, null, LibraryTokens.confirmLabel, c,
                        805306368, 510
                    )
                    c.p(false)
                }
            }

            // icon, title and description row
            4 -> {
                val c = composer as A0.s_2
                if (((flags as Number).toInt() and 3) == 2 && c.B()) {
                    c.R()
                } else {
                    // The row is padded by 14 and top-aligned. It holds a 34-unit badge in
                    // circleShape, a 12-wide spacer and a text column with weight 1.
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(modifier, 14f)
                    val topAlignment = M0.c_2.W
                    val rowArrangement = f0.j_2.a
                    val rowPolicy = f0.V_2.a(rowArrangement, topAlignment, c, 48)
                    val rowHash = c.P
                    val rowLocals = c.m()
                    val rowMaterialized = M0.a_2.c(c, rowModifier)
                    val nodeConstructor = l1.i_2.b
                    c.b0()
                    if (c.O) {
                        c.l(nodeConstructor)
                    } else {
                        c.l0()
                    }
                    val setMeasurePolicy = l1.i_2.e
                    A0.b_2.z(c, setMeasurePolicy, rowPolicy)
                    val setLocals = l1.i_2.d
                    A0.b_2.z(c, setLocals, rowLocals)
                    val setHash = l1.i_2.f
                    if (c.O || c.L() != rowHash) {
                        A0.j0_2.o(rowHash, c, rowHash, setHash)
                    }
                    val setModifier = l1.i_2.c
                    A0.b_2.z(c, setModifier, rowMaterialized)
                    val colorScheme = v0.L_2.a
                    // badgeColor and iconTint both read field a of the same color scheme, so the
                    // badge and the icon share one color.
                    val badgeColor = (c.k(colorScheme) as v0.J_2).a
                    val defaultShape: l0.d_2 = l0.e_2.a
                    val cornerSize = l0.c_2(50)
                    val circleShape = l0.d_2(cornerSize, cornerSize, cornerSize, cornerSize)
                    // The badge shows first as its text through TextContentLambda variant 8, so
                    // first must be a String.
                    v0.m2_2.a(
                        androidx.compose.foundation.layout.d_2.m(modifier, 34f), circleShape, badgeColor, 0L, 0.0f,
                        0.0f, null, I0.g_2.d(248904015, TextContentLambda(first as String, 8), c), c, 12582918, 120
                    )
                    f0.c_2.b(c, androidx.compose.foundation.layout.d_2.q(modifier, 12f))
                    if (!(1.0f > 0.0)) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightElement = LayoutWeightElement(1.0f, true)
                    val textPolicy = f0.v_2.a(f0.j_2.c, M0.c_2.Z, c, 0)
                    val textHash = c.P
                    val textLocals = c.m()
                    val textModifier = M0.a_2.c(c, weightElement)
                    c.b0()
                    if (c.O) {
                        c.l(nodeConstructor)
                    } else {
                        c.l0()
                    }
                    A0.b_2.z(c, setMeasurePolicy, textPolicy)
                    A0.b_2.z(c, setLocals, textLocals)
                    if (c.O || c.L() != textHash) {
                        A0.j0_2.o(textHash, c, textHash, setHash)
                    }
                    A0.b_2.z(c, setModifier, textModifier)
                    val titlePolicy = f0.V_2.a(rowArrangement, M0.c_2.X, c, 48)
                    val titleHash = c.P
                    val titleLocals = c.m()
                    val titleModifier = M0.a_2.c(c, modifier)
                    c.b0()
                    if (c.O) {
                        c.l(nodeConstructor)
                    } else {
                        c.l0()
                    }
                    A0.b_2.z(c, setMeasurePolicy, titlePolicy)
                    A0.b_2.z(c, setLocals, titleLocals)
                    if (c.O || c.L() != titleHash) {
                        A0.j0_2.o(titleHash, c, titleHash, setHash)
                    }
                    A0.b_2.z(c, setModifier, titleModifier)
                    val iconModifier = androidx.compose.foundation.layout.d_2.m(modifier, 20f)
                    val iconTint = (c.k(colorScheme) as v0.J_2).a
                    // third must be a Z0.g_2 and fourth a String. fourth is passed to the icon
                    // call and is also shown as the title, with A1.v_2.V weight after a 7-wide
                    // spacer.
                    val icon = third as Z0.g_2
                    val title = fourth as String
                    v0.q0_2.a(icon, title, iconModifier, iconTint, c, 384, 0)
                    f0.c_2.b(c, androidx.compose.foundation.layout.d_2.q(modifier, 7f))
                    M2_2.b(
                        title, null, 0L, 0L, A1.v_2.V, null, 0L, null, 0L, 0, false, 0, 0, null, c, 196608, 0,
                        131038
                    )
                    c.p(true)
                    // After the title row closes, a 5-high spacer comes before the body text,
                    // second, which is drawn in the k body style.
                    f0.c_2.b(c, androidx.compose.foundation.layout.d_2.g(modifier, 5f))
                    val bodyStyle = (c.k(S2_2.a) as R2_2).k
                    M2_2.b(
                        second as String, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle, c, 0, 0,
                        65534
                    )
                    c.p(true)
                    c.p(true)
                }
            }

            // action button whose container color follows the state
            5 -> {
                val c = composer as A0.s_2
                if (((flags as Number).toInt() and 3) == 2 && c.B()) {
                    c.R()
                } else {
                    // onClick is rebuilt when viewModel, context or state reports a change, or
                    // when nothing is stored yet. fourth is not part of that check and is captured
                    // only when the action is built.
                    c.X(236826607)
                    val viewModel = second as MainViewModel
                    val changedViewModel = c.i(viewModel)
                    val context = first as Context
                    val changedContext = changedViewModel or c.i(context)
                    val state = third as A0.g0_2<Any?>
                    val changed = changedContext or c.g(state)
                    var onClick = c.L()
                    if (changed || onClick == empty) {
                        onClick = DispatchingAction(viewModel, context, fourth as A0.g0_2<Any?>, state)
                        c.i0(onClick)
                    }
                    c.p(false)
                    val defaultPadding: f0.Q_2 = v0.o_2.a
                    // containerColor is the scheme's w color when isEnabled(state) is true, and
                    // otherwise the value from kotlin.jvm.internal.k.c. Each choice sits in its
                    // own group.
                    val containerColor: Long
                    if (isEnabled(state)) {
                        c.X(236838906)
                        containerColor = (c.k(v0.L_2.a) as v0.J_2).w
                        c.p(false)
                    } else {
                        containerColor = kotlin.jvm.internal.k.c(c, 236839265, c, false)
                    }
                    // The content, StateContentLambda(state, 18), receives the same state that
                    // picks the container color.
                    v0.q1_2.b(
                        onClick as Function0<*>, null, false, null, v0.o_2.a(containerColor, 0L, 0L, 0L, c, 14),
                        null, null, null, I0.g_2.d(-1359407286, StateContentLambda(state, 18), c), c, 805306368,
                        494
                    )
                }
            }

            6 -> invokeImportSection(composer, flags)

            // offline bitrate picker
            else -> {
                val c = composer as A0.s_2
                if (((flags as Number).toInt() and 3) == 2 && c.B()) {
                    c.R()
                } else {
                    val base = M0.o_2.a
                    val columnPolicy = f0.v_2.a(f0.j_2.c, M0.c_2.Z, c, 0)
                    val columnHash = c.P
                    val columnLocals = c.m()
                    val columnModifier = M0.a_2.c(c, base)
                    val nodeConstructor = l1.i_2.b
                    c.b0()
                    if (c.O) {
                        c.l(nodeConstructor)
                    } else {
                        c.l0()
                    }
                    A0.b_2.z(c, l1.i_2.e, columnPolicy)
                    A0.b_2.z(c, l1.i_2.d, columnLocals)
                    val setHash = l1.i_2.f
                    if (c.O || c.L() != columnHash) {
                        A0.j0_2.o(columnHash, c, columnHash, setHash)
                    }
                    A0.b_2.z(c, l1.i_2.c, columnModifier)
                    val hintSize = B.e_2.z(13)
                    val hintColor = AuroraColors.secondaryText(c)
                    // The hint is drawn above the options in secondaryText, with hintSize made
                    // from 13.
                    M2_2.b(
                        "Seleziona il bitrate preferito per i brani scaricati offline:",
                        androidx.compose.foundation.layout.a_2.o(base, 0.0f, 0.0f, 0.0f, 12f, 7), hintColor, hintSize,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, c, 3126, 0, 131056
                    )
                    c.X(627476780)
                    // first must be a List<String>, and an empty list draws only the hint. Each
                    // option becomes one clickable row holding a radio button, a spacer and the
                    // option text.
                    for (option in first as List<String>) {
                        val fillWidth = androidx.compose.foundation.layout.d_2.e(base, 1.0f)
                        val spacing = 8f
                        // rowModifier comes from kotlin.jvm.internal.k.f with 8 and full width.
                        // The row click and the radio click build separate actions, variants 0 and
                        // 1, from the same onSelect, option and selectedState.
                        val rowModifier = kotlin.jvm.internal.k.f(spacing, 16398145, c, fillWidth)
                        val onSelect = second as Function1<*, *>
                        // Each loop pass checks its own onSelect and option for changes, so a
                        // row's action is rebuilt only when its callback or its option text
                        // reports a change.
                        val changed = c.g(onSelect) or c.g(option)
                        var onRowClick = c.L()
                        val selectedState = third as A0.g0_2<Any?>
                        if (changed || onRowClick == empty) {
                            onRowClick = StringUpdateAction(onSelect, option, selectedState, 0)
                            c.i0(onRowClick)
                        }
                        c.p(false)
                        val clickableRow = androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.g(rowModifier, false, null, onRowClick as Function0<*>, 7),
                            4f, 10f
                        )
                        val centerVertically = M0.c_2.X
                        val rowPolicy = f0.V_2.a(f0.j_2.a, centerVertically, c, 48)
                        val rowHash = c.P
                        val rowLocals = c.m()
                        val rowMaterialized = M0.a_2.c(c, clickableRow)
                        val rowConstructor = l1.i_2.b
                        c.b0()
                        if (c.O) {
                            c.l(rowConstructor)
                        } else {
                            c.l0()
                        }
                        A0.b_2.z(c, l1.i_2.e, rowPolicy)
                        A0.b_2.z(c, l1.i_2.d, rowLocals)
                        val setRowHash = l1.i_2.f
                        if (c.O || c.L() != rowHash) {
                            A0.j0_2.o(rowHash, c, rowHash, setRowHash)
                        }
                        A0.b_2.z(c, l1.i_2.c, rowMaterialized)
                        // Selection is read from fourth, while selectedState is only handed to the
                        // actions. For example, options "128" and "320" with current "320" mark
                        // only the second row, drawing it with A1.v_2.V weight and accent color,
                        // while "128" gets A1.v_2.S and primaryText.
                        val current = fourth as String
                        val isSelected = option == current
                        c.X(-380828448)
                        val changedRadio = c.g(onSelect) or c.g(option)
                        var onRadioClick = c.L()
                        if (changedRadio || onRadioClick == empty) {
                            onRadioClick = StringUpdateAction(onSelect, option, selectedState, 1)
                            c.i0(onRadioClick)
                        }
                        c.p(false)
                        v0.o1_2.a(
                            isSelected, onRadioClick as Function0<*>, null, false,
                            v0.q1_2.n(AuroraColors.accent(c), 0L, c, 14), c, 0
                        )
                        f0.c_2.b(c, androidx.compose.foundation.layout.d_2.q(base, spacing))
                        val optionStyle = (c.k(S2_2.a) as R2_2).j
                        val weight = if (option == current) A1.v_2.V else A1.v_2.S
                        val optionColor: Long
                        // The two color choices open separate groups keyed by which case was
                        // taken, and both are closed by the shared c.p(false) after them.
                        if (option == current) {
                            c.X(-380805602)
                            optionColor = AuroraColors.accent(c)
                        } else {
                            c.X(-380805027)
                            optionColor = AuroraColors.primaryText(c)
                        }
                        c.p(false)
                        M2_2.b(
                            option, null, optionColor, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, optionStyle, c,
                            0, 0, 65498
                        )
                        // This call ends the current option's row before the next loop pass. The
                        // c.p(false) after the loop closes the group opened by c.X(627476780), and
                        // the final c.p(true) pairs with the outer column.
                        c.p(true)
                    }
                    c.p(false)
                    c.p(true)
                }
            }
        }
    }
}
