package effects

import androidx.compose.runtime.DisposableEffectResult
import app.viewmodel.MainViewModel

/**
 * What a screen's DisposableEffect does when the screen leaves; [kind] names the screen. Kind 10,
 * the community screen: the friends poll goes back to its slow pace.
 */
class DisposeHandler(private val kind: Int, private val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            10 -> (target as MainViewModel).stopFriendsUpdates()
        }
    }
}
