package app.ui.screens2

import androidx.compose.runtime.Composable

/**
 * Labels and icons of the playlist overflow menu (PlaylistMenuContent): the first commit's
 * PlayerActionContent entries 15-22 and 28, in the menu's order.
 */
object PlaylistMenuSlots {
    @JvmField val editText: @Composable () -> Unit = PlayerActionContent(28)
    @JvmField val editIcon: @Composable () -> Unit = PlayerActionContent(15)
    @JvmField val changeCoverText: @Composable () -> Unit = PlayerActionContent(16)
    @JvmField val changeCoverIcon: @Composable () -> Unit = PlayerActionContent(17)

    /** Shown only while the playlist has a custom cover: "Ripristina copertina automatica". */
    @JvmField val deleteText: @Composable () -> Unit = PlayerActionContent(18)
    @JvmField val deleteIcon: @Composable () -> Unit = PlayerActionContent(19)

    /** "Elimina playlist". */
    @JvmField val shareText: @Composable () -> Unit = PlayerActionContent(20)
    @JvmField val shareIcon: @Composable () -> Unit = PlayerActionContent(21)

    /** "Apri su Spotify": hands the playlist's Spotify link to the caller. */
    @JvmField val spotifyText: @Composable () -> Unit = PlayerActionContent(22)
}
