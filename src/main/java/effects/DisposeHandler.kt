package effects

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import app.viewmodel.MainViewModel

/**
 * What a screen's DisposableEffect does when the screen leaves; [kind] names the screen. Kind 10,
 * the community screen: the friends poll goes back to its slow pace. Kind 11: the activity's window
 * (none: nothing) allows screenshots again.
 */
class DisposeHandler(private val kind: Int, private val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            10 -> (target as MainViewModel).stopFriendsUpdates()
            11 -> (target as Activity?)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
