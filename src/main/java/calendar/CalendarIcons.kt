package calendar

import androidx.compose.ui.graphics.vector.ImageVector

/** d6.CalendarIcons' getters under the names the player buttons use. */
object CalendarIcons {
    @JvmStatic fun notFavoriteIcon(): ImageVector = d6.CalendarIcons.notFavoriteIcon()
    @JvmStatic fun pauseIcon(): ImageVector = d6.CalendarIcons.F()
}
