package d6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Pause
import androidx.compose.ui.graphics.vector.ImageVector

/** Merged icon getters under the name the decompiled code gives them. */
object CalendarIcons {
    /** pause (shown while playing) */
    @JvmStatic fun F(): ImageVector = Icons.Filled.Pause
    /** the home tab */
    @JvmStatic fun homeIcon(): ImageVector = Icons.Filled.Home
    /** a track not in favourites */
    @JvmStatic fun notFavoriteIcon(): ImageVector = Icons.Filled.FavoriteBorder
}
