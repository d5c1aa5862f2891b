/*
 * Compose content for either a track row or a playlist dropdown menu, chosen by mode: the track
 * constructor sets 0 and the playlist constructor sets 1. Both feed one private primary
 * constructor, so the fields are shared between roles and hold different things per mode;
 * selectedId, onMenuAction, likedIdsOrAction and region are cast to whatever each branch expects.
 * invoke ignores its first argument, takes the Composer second and the change flags third, and
 * returns Unit. Every click callback is kept with rememberedValue in its own replace group and
 * rebuilt only when the values it captures change.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.TrackCallbackAction
import app.ui.components2.PlayerScreens
import app.ui.screens.menuItem
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track

/**
 * In playlist mode selectedId holds thirdAction, onMenuAction holds fourthAction, likedIdsOrAction
 * holds fifthAction and region holds menuState; in track mode they hold the selected id, a
 * Function0, the liked-id state and the region state.
 */
class TrackAndPlaylistContent private constructor(
    private val mode: Int,
    private val onSelect: Function1<*, *>,
    private val track: Any,
    private val onPlayAction: Function1<*, *>,
    private val selectedId: Any?,
    private val isEnabled: Boolean,
    private val onMenuAction: Function<*>,
    private val likedIdsOrAction: Any,
    private val region: MutableState<*>
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Playlist mode: the playlist is stored in the track field, and the five callbacks are spread
     * over onSelect, onPlayAction, selectedId, onMenuAction and likedIdsOrAction.
     */
    constructor(
        onSelect: Function1<*, *>,
        playlist: Playlist,
        onPlayAction: Function1<*, *>,
        thirdAction: Function1<*, *>,
        isEnabled: Boolean,
        fourthAction: Function1<*, *>,
        fifthAction: Function1<*, *>,
        menuState: MutableState<*>
    ) : this(
        1,
        onSelect,
        playlist,
        onPlayAction,
        thirdAction,
        isEnabled,
        fourthAction,
        fifthAction,
        menuState
    )

    /**
     * Track mode: the arguments are reordered into the primary constructor, so likedIds lands in
     * likedIdsOrAction and onMenuAction keeps its Function0.
     */
    constructor(
        track: Track,
        isEnabled: Boolean,
        selectedId: String?,
        onSelect: Function1<*, *>,
        onMenuAction: Function0<*>,
        onPlayAction: Function1<*, *>,
        region: MutableState<*>,
        likedIds: MutableState<*>
    ) : this(
        0,
        onSelect,
        track,
        onPlayAction,
        selectedId,
        isEnabled,
        onMenuAction,
        likedIds,
        region
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any mode other than 0 takes the playlist branch; since the primary constructor is
        // private, that can only be mode 1.
        when (this.mode) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the flags report no relevant change and the composer allows skipping, the
                // previous row is kept as it was.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Only an exact "IT" maps to ITALIA; any other value, including null or lowercase
                // "it", gives GLOBAL.
                val currentRegion = if (region.value == "IT") "ITALIA" else "GLOBAL"
                val currentTrack = track as Track
                val currentId = selectedId as String?
                val enabled = this.isEnabled
                // A disabled row is never selected, even when selectedId equals the track id.
                val isSelected = enabled && currentId == currentTrack.id
                // The liked state must hold a Set, or this cast throws; membership is checked by
                // track id.
                val isLiked = ((likedIdsOrAction as MutableState<*>).value as Set<*>).contains(currentTrack.id)
                val empty = Composer.Empty

                composer.startReplaceGroup(1245387498)
                // or rather than || keeps both changed calls running on every pass, so each key
                // keeps its own slot.
                val selectChanged = composer.changed(onSelect) or composer.changed(currentTrack)
                var onSelectTrack = composer.rememberedValue()
                if (selectChanged || onSelectTrack === empty) {
                    onSelectTrack = TrackCallbackAction(onSelect, currentTrack, 4)
                    composer.updateRememberedValue(onSelectTrack)
                }
                composer.endReplaceGroup()

                composer.startReplaceGroup(1245390267)
                // Five keys feed this action, each compared with changed on every pass so the slot
                // layout never varies.
                val enabledChanged = composer.changed(enabled)
                val clickChanged = composer.changed(currentId) or enabledChanged or composer.changed(currentTrack) or
                    composer.changed(onMenuAction as Function0<*>) or composer.changed(onSelect)
                var onClickTrack = composer.rememberedValue()
                if (clickChanged || onClickTrack === empty) {
                    // Built from the fields rather than the locals; they hold the same values,
                    // since the fields are vals fixed at construction.
                    onClickTrack = TrackClickAction(
                        this.isEnabled,
                        this.selectedId as String?,
                        currentTrack,
                        this.onMenuAction as Function0<*>,
                        this.onSelect
                    )
                    composer.updateRememberedValue(onClickTrack)
                }
                composer.endReplaceGroup()

                composer.startReplaceGroup(1245401065)
                val playChanged = composer.changed(onPlayAction) or composer.changed(currentTrack)
                var onPlayTrack = composer.rememberedValue()
                if (playChanged || onPlayTrack === empty) {
                    onPlayTrack = TrackCallbackAction(onPlayAction, currentTrack, 5)
                    composer.updateRememberedValue(onPlayTrack)
                }
                composer.endReplaceGroup()

                // The row gets the remembered callbacks, so it sees the same instances across
                // recompositions when none of their keys changed.
                PlayerScreens.trackRow(
                    currentTrack,
                    currentRegion,
                    isSelected,
                    isLiked,
                    onSelectTrack as () -> Unit,
                    onClickTrack as () -> Unit,
                    onPlayTrack as () -> Unit,
                    Modifier.padding(bottom = 10.dp),
                    composer,
                    100663302
                )
                return Unit
            }

            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val empty = Composer.Empty

                // Texts and icons come from DropdownMenuIcons, and each item binds one of the five
                // callbacks with an index from 0 to 4 for PlaylistMenuAction.
                val firstText = DropdownMenuIcons.firstItemText
                composer.startReplaceGroup(1636198670)
                val firstChanged = composer.changed(onSelect)
                val playlist = track as Playlist
                val firstItemChanged = firstChanged or composer.changed(playlist)
                var firstAction = composer.rememberedValue()
                if (firstItemChanged || firstAction === empty) {
                    // Every menu action captures region, which in this mode holds the menuState
                    // given to the playlist constructor.
                    firstAction = PlaylistMenuAction(onSelect, playlist, region, 0)
                    composer.updateRememberedValue(firstAction)
                }
                composer.endReplaceGroup()
                menuItem(firstText, firstAction as () -> Unit, null, DropdownMenuIcons.firstItemIcon, false, null, null, composer, 3078, 500)

                val secondText = DropdownMenuIcons.secondItemText
                composer.startReplaceGroup(1636213458)
                val secondChanged = composer.changed(onPlayAction) or composer.changed(playlist)
                var secondAction = composer.rememberedValue()
                if (secondChanged || secondAction === empty) {
                    secondAction = PlaylistMenuAction(onPlayAction, playlist, region, 1)
                    composer.updateRememberedValue(secondAction)
                }
                composer.endReplaceGroup()
                menuItem(secondText, secondAction as () -> Unit, null, DropdownMenuIcons.secondItemIcon, false, null, null, composer, 3078, 500)

                val thirdText = DropdownMenuIcons.thirdItemText
                composer.startReplaceGroup(1636229811)
                // selectedId carries thirdAction in this mode and must be a Function1, or the cast
                // throws.
                val thirdCallback = selectedId as Function1<*, *>
                val thirdChanged = composer.changed(thirdCallback) or composer.changed(playlist)
                var thirdAction = composer.rememberedValue()
                if (thirdChanged || thirdAction === empty) {
                    thirdAction = PlaylistMenuAction(thirdCallback, playlist, region, 2)
                    composer.updateRememberedValue(thirdAction)
                }
                composer.endReplaceGroup()
                menuItem(thirdText, thirdAction as () -> Unit, null, DropdownMenuIcons.thirdItemIcon, false, null, null, composer, 3078, 500)

                // This outer group wraps the optional fourth item, so whether it shows does not
                // shift the slots used by the fifth item.
                composer.startReplaceGroup(1636234885)
                // The fourth item appears only when isEnabled is true; otherwise the menu shows
                // four items.
                if (this.isEnabled) {
                    val fourthText = DropdownMenuIcons.fourthItemText
                    composer.startReplaceGroup(1636246943)
                    // onMenuAction holds fourthAction here, while in track mode the same field is
                    // a Function0.
                    val fourthCallback = onMenuAction as Function1<*, *>
                    val fourthChanged = composer.changed(fourthCallback) or composer.changed(playlist)
                    var fourthAction = composer.rememberedValue()
                    if (fourthChanged || fourthAction === empty) {
                        fourthAction = PlaylistMenuAction(fourthCallback, playlist, region, 3)
                        composer.updateRememberedValue(fourthAction)
                    }
                    composer.endReplaceGroup()
                    menuItem(fourthText, fourthAction as () -> Unit, null, DropdownMenuIcons.fourthItemIcon, false, null, null, composer, 3078, 500)
                }
                composer.endReplaceGroup()

                val fifthText = DropdownMenuIcons.fifthItemText
                composer.startReplaceGroup(1636262223)
                // likedIdsOrAction holds fifthAction in this mode, whereas track mode reads it as
                // a MutableState.
                val fifthCallback = likedIdsOrAction as Function1<*, *>
                val fifthChanged = composer.changed(fifthCallback) or composer.changed(playlist)
                var fifthAction = composer.rememberedValue()
                if (fifthChanged || fifthAction === empty) {
                    fifthAction = PlaylistMenuAction(fifthCallback, playlist, region, 4)
                    composer.updateRememberedValue(fifthAction)
                }
                composer.endReplaceGroup()
                menuItem(fifthText, fifthAction as () -> Unit, null, DropdownMenuIcons.fifthItemIcon, false, null, null, composer, 3078, 500)
                return Unit
            }
        }
    }
}
