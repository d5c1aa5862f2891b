package app.library

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the party queue rows and the suggested tracks header. */
object LibraryIcons {
    fun getMoreIcon(): ImageVector = Icons.Filled.MoreVert
    fun getRefreshIcon(): ImageVector = Icons.Filled.Refresh
}
