// The restart block ContextMenuContent.renderItems leaves on its recompose scope (foundation's ContextMenuScope.Content restart lambda).
package popup

import androidx.compose.runtime.Composer
import app.contextmenu.ContextMenuColors
import app.contextmenu.ContextMenuContent

/**
 * Re-runs [ContextMenuContent.renderItems] on [target] with the same colors and the caller's
 * flags marked as changed. kind is R8's merged-class id; 3, the only one any file builds, is this
 * restart.
 */
class RecomposeLambda(
    private val target: Any?,
    private val argument: Any?,
    private val changed: Int,
    kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        (target as ContextMenuContent).renderItems(argument as ContextMenuColors, composer, A0.b_2.C(changed or 1))
    }
}
