package result

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.ui.graphics.vector.ImageVector

/** A track in favourites (d6.CalendarIcons.notFavoriteIcon is the other one). */
object ResultKt {
    @JvmStatic fun favoriteIcon(): ImageVector = Icons.Filled.Favorite
}
