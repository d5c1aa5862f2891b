package callbacks

import app.viewmodel.LogoutCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The actions a route hands on that capture nothing, selected by [kind]. Kind 8 is the profile
 * page's top-bar sign-out: `LogoutCoroutine` (which captures nothing either) drops the stored
 * tokens and sets the signed-out state, on the main thread.
 */
class StatelessAction(kind: Int) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.Main.immediate).launch(block = LogoutCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
    }
}
