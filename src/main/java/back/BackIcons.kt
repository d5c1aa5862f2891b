package back

import androidx.compose.ui.graphics.vector.ImageVector

/** The cached Filled.Bookmark vector, built on first use by the code that draws it. */
object BackIcons {
    /** "Incolla": the import screen's paste icon (app.ui.common.BackIcons). */
    @JvmStatic fun pasteIcon(): ImageVector = app.ui.common.BackIcons.pasteIcon()
    @JvmField var bookmark: ImageVector? = null
}
