// The picked picture's copy as the block a launch runs (PartyScreenLambda 6).
package app.ui.artist

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Copies the picture at [uri] into the app's files ([UriPathLoader]) and puts its path into
 * [state]; a copy that fails leaves [state] as it was. The fourth argument is the unused
 * continuation of the compiled block's constructor.
 */
fun UriPathLoader2(
    context: Context,
    uri: Uri,
    state: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    val path = UriPathLoader(context, uri)
    if (path != null) state.value = path
}
