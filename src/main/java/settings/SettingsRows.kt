package settings

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

/** The settings row the first commit's renderings draw (icon, title, subtitle, click): [app.ui.screens.actionCard]. */
object SettingsRows {
    @JvmStatic
    fun SettingsItem(icon: ImageVector?, title: String?, subtitle: String?, onClick: Function0<*>?, composer: Composer, changed: Int) =
        app.ui.screens.actionCard(icon, title, subtitle, onClick, composer, changed)
}
