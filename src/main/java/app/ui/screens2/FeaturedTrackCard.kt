/*
 * Builds one of three composable bodies, picked by mode, which each constructor fixes. Mode 0 lays
 * out an artist header row, mode 1 draws one track row plus a spacer, and any other mode (the
 * PartyQueueItem constructor sets 2) emits menu entries for a queue item. The eight fields are
 * shared slots whose type and meaning change with the mode, so each branch of invoke casts them
 * back to what its constructor stored. Every click handler is read back from the composer's slot
 * and rebuilt only when one of its inputs reports a change.
 */
package app.ui.screens2

import app.theme.AuroraColors
import app.ui.artist.VolumeStepAction as HapticClickAction
import app.ui.components2.PlayerScreens
import app.ui.player.TrackClickAction
import app.ui.TrackCallbackAction
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.party.PartyQueueItem
import com.example.spotifyclone.party.PartyUiState
import A0.*
import M0.f
import app.ui.screens2.ArtistActionRunner as ArtistFollowAction
import app.ui.screens2.ListPickAction as ArtistTracksAction
import app.ui.screens2.RemoveQueueItemAction as QueueItemMenuAction
import app.ui.screens2.PartyQueueAction as MoveQueueItemAction

class FeaturedTrackCard : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set to 0, 1 or 2 by the constructor. invoke sends every value other than 0 and 1 to the
     * queue-menu branch.
     */
    @JvmField val mode: Int
    /**
     * Holds a b1.a_2 in mode 0, a Track in mode 1 and a PartyQueueItem in mode 2. A value of the
     * wrong type fails the cast in invoke with ClassCastException.
     */
    @JvmField val item: Any?
    @JvmField val selected: Boolean
    /**
     * Holds an Artist in mode 0, the current track id String in mode 1 and a PartyUiState in mode
     * 2.
     */
    @JvmField val context: Any?
    @JvmField val onAction: Function<*>
    /**
     * onAction, just above, is a Function0 in modes 0 and 1 and a Function3 in mode 2. onSelect
     * feeds both follow actions in mode 0, the track click in mode 1 and the first menu entry in
     * mode 2.
     */
    @JvmField val onSelect: Function1<*, *>
    /**
     * Feeds both track-list actions in mode 0, the row's more action in mode 1 and the remove
     * entry in mode 2.
     */
    @JvmField val onMore: Function1<*, *>
    /**
     * Holds the track List in mode 0. In modes 1 and 2 it holds an A0.g0_2: mode 1 reads its value
     * as a Set of marked ids, and mode 2 passes it to every menu action.
     */
    @JvmField val state: Any?

    constructor(
        track: Track,
        selected: Boolean,
        currentId: String,
        onClick: Function0<*>,
        onSelect: Function1<*, *>,
        onMore: Function1<*, *>,
        markedIds: A0.g0_2<Any?>,
    ) {
        // Mode 1 constructor: currentId goes into context and markedIds into state, so invoke can
        // compare ids and test set membership.
        this.mode = 1
        this.item = track
        this.selected = selected
        this.context = currentId
        this.onAction = onClick
        this.onSelect = onSelect
        this.onMore = onMore
        this.state = markedIds
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = M0.o_2.a
        // Each cache check compares the value from composer.L() with this object. If they are
        // identical, nothing has been stored yet and the action must be built.
        val empty = A0.l.a
        when (mode) {
            // artist header: follow button, back button and play button
            0 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                // Same p3 flag and composer.B() test as in every branch: when it holds, only
                // composer.R() runs.
                if ((changed and 0b10001) == 0b10000 && composer.B()) {
                    composer.R()
                } else {
                    val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                    val gap = 8f
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(fullWidth, 16f, gap)
                    val spaceBetween = f0.j_2.e
                    val centerVertically = M0.c_2.X
                    // The outer row spreads its children with spaceBetween and centers them
                    // vertically. The row modifier is full width with 16f and gap (8f) passed as
                    // padding.
                    val rowPolicy = f0.V_2.a(spaceBetween, centerVertically, composer, 54)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = M0.a_2.c(composer, rowModifier)
                    val nodeFactory = l1.i_2.b
                    composer.b0()
                    // composer.O decides between l(nodeFactory) and l0(). The nested row below
                    // repeats this same sequence and its writers.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = l1.i_2.e
                    A0.b_2.z(composer, setMeasurePolicy, rowPolicy)
                    val setLocalMap = l1.i_2.d
                    A0.b_2.z(composer, setLocalMap, localMap)
                    val setKeyHash = l1.i_2.f
                    // The key hash is written only when composer.O is true or the value from L()
                    // differs from keyHash. The row policy, local map and modifier are written
                    // every time.
                    if (composer.O || composer.L() != keyHash) {
                        A0.j0_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = l1.i_2.c
                    A0.b_2.z(composer, setModifier, materialized)
                    val buttonPadding = v0.o_2.a
                    val containerColor: Long
                    // On each arm composer.X gets a different constant, and the single
                    // composer.p(false) below follows whichever arm ran. Selected uses field r of
                    // the J_2 value read through composer.k(v0.L_2.a); otherwise it uses the
                    // accent colour.
                    if (selected) {
                        composer.X(-1368023728)
                        containerColor = (composer.k(v0.L_2.a) as v0.J_2).r
                    } else {
                        composer.X(-1368023090)
                        containerColor = AuroraColors.accent(composer)
                    }
                    composer.p(false)
                    composer.X(-1368021202)
                    // Content colour follows the same test: field s of that J_2 value when
                    // selected, T0.r_2.b otherwise.
                    val contentColor = if (selected) (composer.k(v0.L_2.a) as v0.J_2).s else T0.r_2.b
                    composer.p(false)
                    val buttonColors = v0.o_2.a(containerColor, contentColor, 0L, 0L, composer, 12)
                    val radius = 20f
                    val buttonShape = l0.e_2.a(radius)
                    val buttonHeight = androidx.compose.foundation.layout.d_2.g(modifier, 38f)
                    composer.X(-1368011112)
                    val haptic = item as b1.a_2
                    // The follow press action is rebuilt when haptic, onSelect or artist reports a
                    // change, or when the slot still holds empty. Otherwise the stored
                    // ArtistFollowAction (variant 0) is reused and i0 is not called.
                    val hapticOrSelectChanged = composer.i(haptic) or composer.g(onSelect)
                    val artist = context as Artist
                    val followChanged = hapticOrSelectChanged or composer.g(artist)
                    var cachedFollow = composer.L()
                    if (followChanged || cachedFollow === empty) {
                        cachedFollow = ArtistFollowAction(haptic, onSelect, artist, 0)
                        composer.i0(cachedFollow)
                    }
                    val followPress = cachedFollow as Function0<*>
                    composer.p(false)
                    // Variant 0 reaches the button only through PlayerScreens.clickModifier,
                    // layered on the 38f height modifier.
                    val clickableButton = PlayerScreens.clickModifier(buttonHeight, followPress, composer, 6)
                    // Only a selected button gets this border: 1f wide, colour T0.r_2.c(0.15f,
                    // T0.r_2.f), and the same 20f radius as buttonShape. Unselected, the bare
                    // modifier is added instead.
                    val border: M0.r_2 = if (selected) {
                        a.a_2.f(modifier, 1f, T0.r_2.c(0.15f, T0.r_2.f), l0.e_2.a(radius))
                    } else {
                        modifier
                    }
                    val followModifier = clickableButton.f(border)
                    composer.X(-1368033876)
                    // Same inputs as the check above, but this builds variant 1, which becomes the
                    // button's own first argument. Each variant is rebuilt or reused independently
                    // in its own slot.
                    val followClickChanged = composer.i(haptic) or composer.g(onSelect) or composer.g(artist)
                    var cachedFollowClick = composer.L()
                    if (followClickChanged || cachedFollowClick === empty) {
                        cachedFollowClick = ArtistFollowAction(haptic, onSelect, artist, 1)
                        composer.i0(cachedFollowClick)
                    }
                    val followClick = cachedFollowClick as Function0<*>
                    composer.p(false)
                    // ButtonContentLambda2 with kind 0 draws the label and takes selected as its
                    // saved flag. So the text flips between the two follow wordings whenever
                    // selected changes.
                    v0.q1_2.b(
                        followClick, followModifier, false, buttonShape, buttonColors, null, null, null,
                        I0.g_2.d(1780129453, ButtonContentLambda2(selected, 0), composer),
                        composer, 805306368, 484,
                    )
                    // The nested row holds the back button, the spacer and the round button. It
                    // uses f0.j_2.a instead of spaceBetween, with no padding modifier.
                    val innerRowPolicy = f0.V_2.a(f0.j_2.a, centerVertically, composer, 48)
                    val innerKeyHash = composer.P
                    val innerLocalMap = composer.m()
                    val innerMaterialized = M0.a_2.c(composer, modifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    A0.b_2.z(composer, setMeasurePolicy, innerRowPolicy)
                    A0.b_2.z(composer, setLocalMap, innerLocalMap)
                    if (composer.O || composer.L() != innerKeyHash) {
                        A0.j0_2.o(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    A0.b_2.z(composer, setModifier, innerMaterialized)
                    composer.X(-946181940)
                    val hapticChanged = composer.i(haptic)
                    // Here onAction must be the Function0 that the mode 0 constructor stored as
                    // onBack.
                    val onBack = onAction as Function0<*>
                    val backChanged = hapticChanged or composer.g(onBack)
                    var cachedBack = composer.L()
                    // The back action is rebuilt when haptic or onBack change: HapticClickAction
                    // with variant 3.
                    if (backChanged || cachedBack === empty) {
                        cachedBack = HapticClickAction(haptic, onBack, 3)
                        composer.i0(cachedBack)
                    }
                    val backClick = cachedBack as Function0<*>
                    composer.p(false)
                    v0.q1_2.g(
                        backClick, androidx.compose.foundation.layout.d_2.m(modifier, 42f), false, null,
                        ArtistHeaderLambdas.iconButtonContent, composer, 196656, 28,
                    )
                    // This spacer uses the same gap value (8f) as the outer row's padding.
                    f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifier, gap))
                    val fabColor = AuroraColors.accent(composer)
                    val fabContentColor = T0.r_2.b
                    val circle = l0.e_2.a
                    val fabSize = androidx.compose.foundation.layout.d_2.m(modifier, 52f)
                    val spotColor = AuroraColors.accent(composer)
                    // The 52f modifier is passed with 12f, the circle shape and the accent colour
                    // twice.
                    val shadowed = w4.r_2.K(fabSize, 12f, circle, AuroraColors.accent(composer), spotColor, 4)
                    composer.X(-946124774)
                    val hapticChangedAgain = composer.i(haptic)
                    // In this mode state must be the track List. Any other type throws
                    // ClassCastException here.
                    val tracks = state as List<*>
                    val tracksChanged = hapticChangedAgain or composer.g(tracks) or composer.g(onMore)
                    var cachedTracksPress = composer.L()
                    if (tracksChanged || cachedTracksPress === empty) {
                        // Variant 0 goes to the round button's modifier through clickModifier, and
                        // variant 1 below becomes its first argument. This mirrors the split on
                        // the follow button.
                        cachedTracksPress = ArtistTracksAction(haptic, tracks, onMore, 0)
                        composer.i0(cachedTracksPress)
                    }
                    val tracksPress = cachedTracksPress as Function0<*>
                    composer.p(false)
                    val fabModifier = PlayerScreens.clickModifier(shadowed, tracksPress, composer, 0)
                    composer.X(-946154586)
                    // Rebuilt on a change to haptic, tracks or onMore, the same inputs as the
                    // variant 0 check above.
                    val tracksClickChanged = composer.i(haptic) or composer.g(tracks) or composer.g(onMore)
                    var cachedTracksClick = composer.L()
                    if (tracksClickChanged || cachedTracksClick === empty) {
                        cachedTracksClick = ArtistTracksAction(haptic, tracks, onMore, 1)
                        composer.i0(cachedTracksClick)
                    }
                    val tracksClick = cachedTracksClick as Function0<*>
                    composer.p(false)
                    v0.l0_2.a(
                        tracksClick, fabModifier, circle, fabColor, fabContentColor, null,
                        ArtistHeaderLambdas.fabContent, composer, 12607488,
                    )
                    // These two p(true) calls come after the nested row and the outer row, which
                    // were both opened in this branch.
                    composer.p(true)
                    composer.p(true)
                }
            }
            // single track row followed by a spacer
            1 -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0b10001) == 0b10000 && composer.B()) {
                    composer.R()
                } else {
                    // Mode 1 reads its slots back as the Track, the current id String and the
                    // marked-ids holder.
                    val track = item as Track
                    val currentId = context as String
                    // isActive needs both selected and a matching id, while isCurrent needs only
                    // the id. Example: with selected false and currentId equal to track.id,
                    // isActive is false and isCurrent is true.
                    val isActive = selected && currentId == track.id
                    val isCurrent = currentId == track.id
                    // The holder's value must be a Set. The row counts as marked when that Set
                    // contains track.id.
                    val isMarked = ((state as A0.g0_2<Any?>).value as Set<*>).contains(track.id)
                    composer.X(1245233554)
                    // The click action is rebuilt when currentId, track, onClick or onSelect
                    // change. TrackClickAction receives all four plus variant 8.
                    val idOrTrackChanged = composer.g(currentId) or composer.g(track)
                    val onClick = onAction as Function0<*>
                    val clickChanged = idOrTrackChanged or composer.g(onClick)
                    val selectChanged = clickChanged or composer.g(onSelect)
                    var cachedClick = composer.L()
                    if (selectChanged || cachedClick === empty) {
                        cachedClick = TrackClickAction(currentId, track, onClick, onSelect, 8)
                        composer.i0(cachedClick)
                    }
                    val trackClick = cachedClick as Function0<*>
                    composer.p(false)
                    composer.X(1245238859)
                    // The more action depends only on onMore and track, so a change of currentId
                    // keeps the stored instance.
                    val moreChanged = composer.g(onMore) or composer.g(track)
                    var cachedMore = composer.L()
                    if (moreChanged || cachedMore === empty) {
                        cachedMore = TrackCallbackAction(onMore, track, 3)
                        composer.i0(cachedMore)
                    }
                    val moreClick = cachedMore as Function0<*>
                    composer.p(false)
                    PlayerScreens.TrackRow(track, isActive, isCurrent, isMarked, trackClick, moreClick, composer, 0)
                    // A 24f spacer follows every row drawn by this branch.
                    f0.c_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, 24f))
                }
            }
            // dropdown menu entries for a party queue item
            else -> {
                val composer = p2 as A0.s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0b10001) == 0b10000 && composer.B()) {
                    composer.R()
                } else {
                    // The matching composer.p(false) comes after the selected test, so it runs
                    // whether or not the first entries are shown.
                    composer.X(-127789684)
                    val menuState = state as A0.g0_2<Any?>
                    val queueItem = item as PartyQueueItem
                    // The play-now and play-next entries appear only when selected is false. The
                    // remove entry further down is emitted in either case.
                    if (!selected) {
                        val firstText = ThemeTokens.playNowLabel
                        composer.X(-127772736)
                        val firstChanged = composer.g(onSelect) or composer.g(queueItem)
                        var cachedFirst = composer.L()
                        if (firstChanged || cachedFirst === empty) {
                            // Play now uses QueueItemMenuAction with onSelect and variant 0, and
                            // menuState is passed along.
                            cachedFirst = QueueItemMenuAction(onSelect, queueItem, menuState, 0)
                            composer.i0(cachedFirst)
                        }
                        val firstClick = cachedFirst as Function0<*>
                        composer.p(false)
                        v0.l.b(firstText, firstClick, null, ThemeTokens.trackActionIcon, false, null, null, composer, 3078, 500)
                        val currentQueueItemId = (context as PartyUiState).currentQueueItemId
                        // Play next is hidden when currentQueueItemId is null or equals this
                        // item's queueItemId. So it shows only for an item other than the current
                        // one.
                        if (currentQueueItemId != null && currentQueueItemId != queueItem.queueItemId) {
                            val secondText = ThemeTokens.playNextLabel
                            composer.X(-127737983)
                            // In this mode onAction is a Function3. MoveQueueItemAction gets it
                            // together with the item, the current id and menuState.
                            val onMove = onAction as Function3<*, *, *, *>
                            // Rebuilt when onMove, queueItem or currentQueueItemId change, so a
                            // new current item produces a new action.
                            val moveChanged = composer.g(onMove) or composer.g(queueItem) or composer.g(currentQueueItemId)
                            var cachedMove = composer.L()
                            if (moveChanged || cachedMove === empty) {
                                cachedMove = MoveQueueItemAction(onMove, queueItem, currentQueueItemId, menuState)
                                composer.i0(cachedMove)
                            }
                            val moveClick = cachedMove as Function0<*>
                            composer.p(false)
                            v0.l.b(secondText, moveClick, null, ThemeTokens.queueActionsIcon, false, null, null, composer, 3078, 500)
                        }
                    }
                    composer.p(false)
                    val lastText = ThemeTokens.removeFromQueueLabel
                    composer.X(-127707210)
                    // Remove reuses QueueItemMenuAction, but with onMore and variant 1. It is
                    // rebuilt when onMore or queueItem change.
                    val lastChanged = composer.g(onMore) or composer.g(queueItem)
                    var cachedLast = composer.L()
                    if (lastChanged || cachedLast === empty) {
                        cachedLast = QueueItemMenuAction(onMore, queueItem, menuState, 1)
                        composer.i0(cachedLast)
                    }
                    val lastClick = cachedLast as Function0<*>
                    composer.p(false)
                    v0.l.b(lastText, lastClick, null, ThemeTokens.removeFromQueueIcon, false, null, null, composer, 3078, 500)
                }
            }
        }
        return Unit
    }

    /**
     * Mode 2 constructor: the PartyUiState goes into context, the Function3 onMove into onAction
     * and menuState into state.
     */
    constructor(
        selected: Boolean,
        onSelect: Function1<*, *>,
        item: PartyQueueItem,
        state: PartyUiState,
        onMove: Function3<*, *, *, *>,
        onMore: Function1<*, *>,
        menuState: A0.g0_2<Any?>,
    ) {
        this.mode = 2
        this.selected = selected
        this.onSelect = onSelect
        this.item = item
        this.context = state
        this.onAction = onMove
        this.onMore = onMore
        this.state = menuState
    }

    /**
     * Mode 0 constructor: the b1.a_2 value goes into item, the Artist into context, onBack into
     * onAction and the track List into state.
     */
    constructor(
        selected: Boolean,
        haptic: b1.a_2,
        onSelect: Function1<*, *>,
        artist: Artist,
        onBack: Function0<*>,
        tracks: List<*>,
        onMore: Function1<*, *>,
    ) {
        this.mode = 0
        this.selected = selected
        this.item = haptic
        this.onSelect = onSelect
        this.context = artist
        this.onAction = onBack
        this.state = tracks
        this.onMore = onMore
    }
}
