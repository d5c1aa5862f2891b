// Merged lambdas the compiled lyrics screen (LyricsBackgroundContent) names, pointed at the first commit's classes that hold them.
package app.ui.screens2

import androidx.compose.runtime.MutableState

/** TrackBooleanAction: the lyrics' reload, onRetry(track, true) (kinds 0 and 1: error and not found). */
typealias h2_2 = TrackBooleanAction

/** ToggleStateAction2: a haptic tick, then [state] flipped (kinds 1 and 2: focus mode, offset panel); the app's haptics are an ImageLoader (b1.Haptics). */
fun r_2(haptics: b1.a_2, state: MutableState<Boolean>, kind: Int): Function0<*> =
    ToggleStateAction2(haptics as app.image.ImageLoader, state, kind)

/** The graphics-layer blocks of UiLambda.kt by kind: 4 is [faintLayer] (the blurred cover drawn at 14 %). */
fun O1_2(kind: Int): Any = when (kind) {
    4 -> faintLayer
    else -> throw UnsupportedOperationException("O1_2 kind $kind")
}

/** The lyrics header's close icon ([a]): the "Chiudi" icon of party.ui.CloseButtonContent. */
object j0_2 {
    @JvmField val a: Any = party.ui.CloseButtonContent.CLOSE_BUTTON
}
