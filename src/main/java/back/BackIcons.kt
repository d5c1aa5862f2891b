package back

import androidx.compose.ui.graphics.vector.ImageVector

/** The cached Filled.Bookmark vector, built on first use by the code that draws it. */
object BackIcons {
    @JvmField var bookmark: ImageVector? = null
}
