package states

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.common.EmptyStateMessage

/** An empty list's message as the screens' shared blocks name it: app.ui.common's [EmptyStateMessage]. */
object EmptyState {
    @JvmStatic
    fun Show(title: String, message: String, modifier: Modifier?, icon: ImageVector, actionLabel: String?, onAction: (() -> Unit)?,
             composer: Composer, changed: Int, defaults: Int) =
        EmptyStateMessage(title, message, modifier, icon, actionLabel, onAction, composer, changed, defaults)
}
