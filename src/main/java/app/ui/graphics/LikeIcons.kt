package app.ui.graphics

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.ui.graphics.vector.ImageVector

/** The heart shown over the cover when a track is liked. */
object LikeIcons {
    fun likeIcon(): ImageVector = Icons.Filled.Favorite
}
