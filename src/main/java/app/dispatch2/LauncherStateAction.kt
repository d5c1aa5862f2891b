package app.dispatch2

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.home.PickerLauncher

/**
 * Keeps the item a pick is for in [target], then opens the picker of [kind] (as [PickerLauncher]:
 * 1, 3 and 4 pick an image); the launcher's result handler reads [target].
 */
class LauncherStateAction(
    private val kind: Int,
    private val launcher: ActivityResultLauncher<*>,
    private val target: MutableState<Any?>
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        target.value = item
        PickerLauncher(launcher, kind).invoke()
    }
}
