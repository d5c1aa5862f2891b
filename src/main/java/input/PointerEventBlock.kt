// The touch-mode step of foundation's text selection (updateSelectionTouchMode's pointer block), run by app.contextmenu.PointerInputHandler's other kind.
package input

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerType
import kotlin.coroutines.Continuation

/**
 * Reads every pointer event in the initial pass and tells updateTouchMode whether it came from a
 * touch (not every change a mouse pointer) or not; it runs until the scope is cancelled. The
 * continuation slot is unused.
 */
@Suppress("UNCHECKED_CAST")
class PointerEventBlock private constructor(body: suspend AwaitPointerEventScope.() -> Unit) :
    Function2<AwaitPointerEventScope, Continuation<Unit>, Any?> by ((body as Any) as Function2<AwaitPointerEventScope, Continuation<Unit>, Any?>) {

    constructor(updateTouchMode: Function1<*, *>, completion: Continuation<*>?) : this(touchMode(updateTouchMode as (Boolean) -> Unit))
}

private fun touchMode(updateTouchMode: (Boolean) -> Unit): suspend AwaitPointerEventScope.() -> Unit = {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        // A precise pointer is one where every change comes from a mouse.
        updateTouchMode(!event.changes.all { it.type == PointerType.Mouse })
    }
}
