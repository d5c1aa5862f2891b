/*
 * Turns the lyrics-share call into a raw coroutine body. invoke builds a suspend lambda that
 * passes the track, the picked lines' text, the context, the sharing flag, the callback and the
 * layer to the ShareLyricsAction function, then starts it on the given continuation.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.example.spotifyclone.model.LyricLine
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [ShareLyricsAction] (the function) as the coroutine app.ui.artist.LaunchTrackLoader's kind 1
 * launches: the card's layer, the context, the callback, the picked lines, the track, the flag.
 */
class ShareLyricsAction(
    private val graphicsLayer: GraphicsLayer,
    private val appContext: Context,
    private val onShared: () -> Unit,
    private val lines: ArrayList<LyricLine>,
    private val track: Track,
    private val sharingState: MutableState<Boolean>,
    continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The scope is unused. The return value is the suspension marker if the share suspends, or
     * Unit if it finishes at once.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        // Only each LyricLine's text reaches the share; the list is mapped anew on every call.
        val body: suspend () -> Unit = {
            ShareLyricsAction(track, lines.map { it.text }, appContext, sharingState, onShared, graphicsLayer)
        }
        // Runs in the caller's thread up to the first suspension; after that, the continuation
        // resumes the caller.
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}
