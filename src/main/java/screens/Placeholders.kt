package screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.components2.PlayerScreens

/** The placeholder a missing cover shows (PlayerScreens.PlaylistPlaceholder), as SimpleActionLambda calls it. */
object Placeholders {
    @JvmStatic
    fun placeholder(modifier: Modifier?, composer: Composer, changed: Int) = PlayerScreens.PlaylistPlaceholder(modifier, composer, changed)
}
