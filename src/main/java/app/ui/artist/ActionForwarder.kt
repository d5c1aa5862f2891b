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
