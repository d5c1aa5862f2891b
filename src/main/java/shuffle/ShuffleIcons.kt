package shuffle

import androidx.compose.ui.graphics.vector.ImageVector

/** The cached Filled.BookmarkBorder vector, built on first use by the code that draws it. */
object ShuffleIcons {
    @JvmField var bookmarkBorder: ImageVector? = null
}
