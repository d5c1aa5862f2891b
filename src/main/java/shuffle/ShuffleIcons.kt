package shuffle

import androidx.compose.ui.graphics.vector.ImageVector

/** The cached Filled.BookmarkBorder vector, built on first use by the code that draws it. */
object ShuffleIcons {
    /** A playlist's tile icon (screens2's PlaylistIcons). */
    @JvmStatic fun playlistIcon(): ImageVector = app.ui.screens2.PlaylistIcons.playlistIcon()
    @JvmField var bookmarkBorder: ImageVector? = null
}
