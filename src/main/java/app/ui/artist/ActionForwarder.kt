package app.ui.artist

import android.net.Uri
import com.example.spotifyclone.model.Track

/**
 * Returns the callback itself, unwrapped.
 */
private fun forwardStringAction(
    callback: (String) -> Unit
): (String) -> Unit = callback

/**
 * Wraps the callback in a new lambda on each call.
 */
private fun forwardTrackAction(
    callback: (Track) -> Unit
): (Track) -> Unit = { track -> callback(track) }

// Forwards only picked URIs; a cancelled pick yields null.
private fun forwardUriAction(
    callback: (Uri) -> Unit
): (Uri?) -> Unit = { uri ->
    if (uri != null) {
        callback(uri)
    }
}

/** Hands the item it is invoked with on to [callback]; [kind] is the call site's case. */
class ActionForwarder<T>(
    private val callback: (T) -> Unit,
    private val kind: Int,
) : (T) -> Unit {
    override fun invoke(item: T) = callback(item)
}
