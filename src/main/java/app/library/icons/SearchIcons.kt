package app.library.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The search icon a recent query shows (app.search.SearchIcons). */
object SearchIcons {
    @JvmStatic fun queryIcon(): ImageVector = app.search.SearchIcons.getSearchIcon()
}
