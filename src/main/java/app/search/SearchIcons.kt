package app.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

/** The magnifier of the search fields. */
object SearchIcons {
    fun getSearchIcon(): ImageVector = Icons.Filled.Search
}
