/*
 * Supplies per-item content for an indexed list of playlists, switching on mode between Playlist
 * items and CuratedPlaylist items. Each call reads items[index], builds or reuses click and remove
 * actions through the composer, and passes them with two selection flags to a PlayerScreens card.
 * The curated mode first also registers a save effect keyed by the playlist id. The flags compare
 * selectedIdState.value with the item id on every call, so a change to that state alone changes
 * what the card receives.
 */
package app.ui.screens2

import app.ui.artist.DeferredActionTask
import app.ui.artist.PlaylistAction
import app.ui.components2.PlayerScreens
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.CuratedPlaylist
import com.example.spotifyclone.model.Playlist
import kotlin.jvm.internal.Lambda
import A0.*

class PlaylistItemContent private constructor(
    @JvmField val mode: Int,
    @JvmField val items: List<*>,
    @JvmField val onRemove: MainViewModel,
    @JvmField val isSelectable: Boolean,
    @JvmField val onPlaylistClick: (Any) -> Unit,
    @JvmField val selectedIdState: A0.g0_2<String>,
) : Lambda<Unit>(4), Function4<h0.b_2, Int, A0.s_2, Int, Unit> {

    // This parameter order, with onRemove second, gives mode 1. Both secondary constructors take
    // the same types in different positions, so reordering arguments silently selects the other
    // mode.
    constructor(
        items: List<*>,
        onRemove: MainViewModel,
        isSelectable: Boolean,
        onPlaylistClick: (Any) -> Unit,
        selectedIdState: A0.g0_2<String>,
    ) : this(1, items, onRemove, isSelectable, onPlaylistClick, selectedIdState)

    // Mode 0, with onRemove fourth, casts each item to Playlist.
    constructor(
        items: List<*>,
        isSelectable: Boolean,
        onPlaylistClick: (Any) -> Unit,
        onRemove: MainViewModel,
        selectedIdState: A0.g0_2<String>,
    ) : this(0, items, onRemove, isSelectable, onPlaylistClick, selectedIdState)

    // index must lie within items, and the element there must match the mode's type, or the cast
    // at the top of the branch throws.
    override fun invoke(scope: h0.b_2, index: Int, composer: A0.s_2, changed: Int) {
        var dirty = changed
        // Bits are added only for arguments whose bits in changed are zero. For example, with
        // changed 0 and neither g nor e reporting a change, dirty becomes 2 or 16 = 18.
        if ((changed and 6) == 0) {
            dirty = (if (composer.g(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        if (!composer.O(dirty and 1, (dirty and 0x93) != 146)) {
            composer.R()
            return
        }
        when (mode) {
            0 -> {
                val playlist = items[index] as Playlist
                composer.X(1382323249)
                // selectable needs both isSelectable and a matching id, while selected needs only
                // the match. With isSelectable false, a matching item is therefore passed as
                // selected but not selectable.
                val selectable = isSelectable && selectedIdState.value == playlist.id
                val selected = selectedIdState.value == playlist.id
                composer.X(1707168738)
                val clickChanged = composer.g(onPlaylistClick) or composer.g(playlist)
                var onClick = composer.L()
                val empty = A0.l.a
                // A new PlaylistAction is built only when the callback or playlist reports a
                // change, or when L returns A0.l.a. Otherwise the object L returned is reused and
                // cast below.
                if (clickChanged || onClick === empty) {
                    onClick = PlaylistAction(onPlaylistClick, playlist, 1)
                    composer.i0(onClick)
                }
                composer.p(false)
                composer.X(1707171358)
                val removeChanged = composer.i(onRemove) or composer.g(playlist)
                var removeAction = composer.L()
                if (removeChanged || removeAction === empty) {
                    // Mode 0 passes 2 to DeferredActionTask and mode 1 passes 3, each with the
                    // same onRemove view model and the item.
                    removeAction = DeferredActionTask(2, onRemove, playlist)
                    composer.i0(removeAction)
                }
                composer.p(false)
                PlayerScreens.PlaylistQuickPlayCard(
                    playlist,
                    onClick as () -> Unit,
                    removeAction as () -> Unit,
                    null,
                    selectable,
                    selected,
                    composer,
                    0
                )
                // This p(false) pairs with X(1382323249), and each inner X above is followed by
                // its own p(false); keep the pairs in this order when editing.
                composer.p(false)
            }
            else -> {
                val playlist = items[index] as CuratedPlaylist
                composer.X(-1434330585)
                val id = playlist.id
                composer.X(646467380)
                // The save effect is rebuilt only when onRemove or the playlist reports a change,
                // yet it is handed to A0.b_2.e with id as its key.
                val saveChanged = composer.i(onRemove) or composer.g(playlist)
                var saveEffect = composer.L()
                val empty = A0.l.a
                if (saveChanged || saveEffect === empty) {
                    saveEffect = SavePlaylistEffect(onRemove, playlist, null)
                    composer.i0(saveEffect)
                }
                composer.p(false)
                // Restarts the save effect whenever the playlist id changes
                A0.b_2.e(composer, saveEffect as Function2<Any?, Any?, Any?>, id)
                val selectable = isSelectable && selectedIdState.value == playlist.id
                val selected = selectedIdState.value == playlist.id
                composer.X(646484417)
                val clickChanged = composer.g(onPlaylistClick) or composer.g(playlist)
                var onClick = composer.L()
                if (clickChanged || onClick === empty) {
                    onClick = CuratedToPlaylistAction(onPlaylistClick, playlist, 1)
                    composer.i0(onClick)
                }
                composer.p(false)
                composer.X(646509961)
                val removeChanged = composer.i(onRemove) or composer.g(playlist)
                var removeAction = composer.L()
                if (removeChanged || removeAction === empty) {
                    removeAction = DeferredActionTask(3, onRemove, playlist)
                    composer.i0(removeAction)
                }
                composer.p(false)
                // PlaylistCard takes the remove action sixth, after the two flags, while
                // PlaylistQuickPlayCard takes it second-to-last before the null; keep each call's
                // own argument order.
                PlayerScreens.PlaylistCard(
                    playlist,
                    onClick as () -> Unit,
                    null,
                    selectable,
                    selected,
                    removeAction as () -> Unit,
                    composer,
                    0
                )
                composer.p(false)
            }
        }
    }
}
