/*
 * Builds the playlist overflow menu inside a Compose group structure. An optional first entry
 * appears when onDismiss is set, up to four editing entries depend on isEditable and id checks,
 * and an extra entry is added for ids starting with "spotify_". Each click handler is cached
 * through rememberedValue and rebuilt only when its inputs change, and all five handlers receive
 * menuExpanded. Every startReplaceGroup has a matching endReplaceGroup on each branch, so slot
 * positions line up across recompositions.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.ui.artist.MenuItemClick
import app.ui.artist.ToggleLabel
import app.ui.playlist.EditPlaylistClick
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.hasCustomCover

// Entries of the playlist overflow menu; editing entries are hidden for the local audio
// and downloads playlists.
class PlaylistMenuContent(
    val onDismiss: (() -> Unit)?,
    val isEditable: Boolean,
    val playlist: Playlist,
    val showRename: MutableState<Boolean>,
    val onChangeCover: () -> Unit,
    val onDelete: () -> Unit,
    val onToggleShare: () -> Unit,
    val onChangeCoverSecondary: (Any) -> Unit,
    val showDelete: Boolean,
    val menuExpanded: MutableState<Boolean>,
    val dialogState: MutableState<String>
) : Function3<ColumnScope, Composer, Int, Unit> {
    /** The menu's entries in a composable's own scope (PlaylistHeader's DropdownMenu), with its Composer. */
    @Composable
    @JvmName("invokeInScope")
    operator fun invoke(scope: ColumnScope) = invoke(scope, currentComposer, 0)

    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        // The mask 17 keeps bits 0 and 4; skipping needs bit 4 set, bit 0 clear and
        // composer.skipping true, so flags 16 may skip and flags 17 always recomposes.
        if ((flags and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-1618789521)
            // Composer.Empty is what rememberedValue returns for an unfilled slot, so comparing
            // against it detects the first composition.
            val cacheActual = Composer.Empty
            val onDismiss = onDismiss
            val menuExpanded = menuExpanded
            // With a null onDismiss the first entry is left out entirely, yet the group opened
            // above still closes below on both paths.
            if (onDismiss != null) {
                val showDelete = showDelete
                // Both the label and the icon slot of this entry are ToggleLabel over showDelete,
                // variants 9 and 10.
                val text = I0.g_2.d(57190762, ToggleLabel(showDelete, 9), composer)
                composer.startReplaceGroup(-1618767097)
                // The cached handler is rebuilt when onDismiss differs from the last composition
                // or the slot is still empty; otherwise the same instance is reused.
                val invalid = composer.changed(onDismiss)
                var next = composer.rememberedValue()
                if (invalid || next == cacheActual) {
                    next = MenuItemClick(onDismiss, menuExpanded, 23)
                    composer.updateRememberedValue(next)
                }
                val onClick = next as () -> Unit
                composer.endReplaceGroup()
                v0.l.b(
                    text,
                    onClick,
                    null,
                    I0.g_2.d(-1081977555, ToggleLabel(showDelete, 10), composer),
                    false,
                    null,
                    null,
                    composer,
                    3078,
                    500
                )
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1618754933)
            val playlist = playlist
            // isEditable false, or either reserved id, drops the rename, cover, delete and share
            // entries together.
            if (isEditable && playlist.id != "sonora_local_audio" && playlist.id != "sonora_downloads") {
                val editText = PlaylistMenuSlots.editText
                composer.startReplaceGroup(-1618744228)
                val isDialogVisible = showRename
                // The rename handler captures showRename, playlist and dialogState; the first two
                // are invalidation keys, so a change to either rebuilds it.
                val invalidEdit = composer.changed(isDialogVisible) or composer.changed(playlist)
                var nextEdit = composer.rememberedValue()
                if (invalidEdit || nextEdit == cacheActual) {
                    nextEdit = EditPlaylistClick(playlist, menuExpanded, isDialogVisible, dialogState, 12)
                    composer.updateRememberedValue(nextEdit)
                }
                val onEditClick = nextEdit as () -> Unit
                composer.endReplaceGroup()
                v0.l.b(editText, onEditClick, null, PlaylistMenuSlots.editIcon, false, null, null, composer, 3078, 500)
                val changeCoverText = PlaylistMenuSlots.changeCoverText
                composer.startReplaceGroup(-1618724059)
                val onSelected = onChangeCover
                val invalidChangeCover = composer.changed(onSelected)
                var nextChangeCover = composer.rememberedValue()
                if (invalidChangeCover || nextChangeCover == cacheActual) {
                    nextChangeCover = MenuItemClick(onSelected, menuExpanded, 24)
                    composer.updateRememberedValue(nextChangeCover)
                }
                val onChangeCoverClick = nextChangeCover as () -> Unit
                composer.endReplaceGroup()
                v0.l.b(
                    changeCoverText,
                    onChangeCoverClick,
                    null,
                    PlaylistMenuSlots.changeCoverIcon,
                    false,
                    null,
                    null,
                    composer,
                    3078,
                    500
                )
                // A separate group around the optional entry keeps the share entry's remembered
                // slot in the same position whether or not this entry is shown.
                composer.startReplaceGroup(-1618715005)
                // Only playlists with a custom cover get this entry, and its click calls onDelete.
                if (playlist.hasCustomCover) {
                    val deleteText = PlaylistMenuSlots.deleteText
                    composer.startReplaceGroup(-1618703408)
                    val onDeleteSelected = onDelete
                    val invalidDelete = composer.changed(onDeleteSelected)
                    var nextDelete = composer.rememberedValue()
                    if (invalidDelete || nextDelete == cacheActual) {
                        nextDelete = MenuItemClick(onDeleteSelected, menuExpanded, 25)
                        composer.updateRememberedValue(nextDelete)
                    }
                    val onDeleteClick = nextDelete as () -> Unit
                    composer.endReplaceGroup()
                    v0.l.b(deleteText, onDeleteClick, null, PlaylistMenuSlots.deleteIcon, false, null, null, composer, 3078, 500)
                }
                composer.endReplaceGroup()
                val shareText = PlaylistMenuSlots.shareText
                composer.startReplaceGroup(-1618683064)
                val onShareSelected = onToggleShare
                val invalidShare = composer.changed(onShareSelected)
                var nextShare = composer.rememberedValue()
                if (invalidShare || nextShare == cacheActual) {
                    nextShare = MenuItemClick(onShareSelected, menuExpanded, 26)
                    composer.updateRememberedValue(nextShare)
                }
                val onShareClick = nextShare as () -> Unit
                composer.endReplaceGroup()
                v0.l.b(shareText, onShareClick, null, PlaylistMenuSlots.shareIcon, false, null, null, composer, 3078, 500)
            }
            composer.endReplaceGroup()
            // This check sits outside the editable block, so an id beginning with "spotify_"
            // (case-sensitive) gets this entry even when isEditable is false.
            if (playlist.id.startsWith("spotify_", false)) {
                val spotifyText = PlaylistMenuSlots.spotifyText
                composer.startReplaceGroup(-1618665617)
                val onCacheMode = onChangeCoverSecondary
                // The handler captures playlist as well as onChangeCoverSecondary, so both serve
                // as invalidation keys.
                val invalidSpotify = composer.changed(onCacheMode) or composer.changed(playlist)
                var nextSpotify = composer.rememberedValue()
                if (invalidSpotify || nextSpotify == cacheActual) {
                    nextSpotify = PlaylistMenuAction(onCacheMode, playlist, menuExpanded, 5)
                    composer.updateRememberedValue(nextSpotify)
                }
                val onSpotifyClick = nextSpotify as () -> Unit
                composer.endReplaceGroup()
                // Unlike the entries above, this one passes no icon and different trailing
                // constants, 6 and 508.
                v0.l.b(spotifyText, onSpotifyClick, null, null, false, null, null, composer, 6, 508)
            }
        }
    }
}
