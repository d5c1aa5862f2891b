package focus

import androidx.compose.ui.focus.FocusManager

/** FocusManager.clearFocus with its default (not forced). */
object FocusController {
    @JvmStatic
    fun clear(manager: FocusManager) = manager.clearFocus(false)
}
