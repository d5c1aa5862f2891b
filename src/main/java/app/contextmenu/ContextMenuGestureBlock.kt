// The context menu's gesture step (foundation's onRightClickDown block), run by PointerInputHandler kind 0 once per gesture.
package app.contextmenu

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlin.coroutines.Continuation
import library.LibraryIcons

/**
 * Waits for the first right-click press, consumes it and hands its position to onDown; the
 * release (or cancellation) that follows is consumed too. The continuation slot is unused.
 */
@Suppress("UNCHECKED_CAST")
class ContextMenuGestureBlock private constructor(body: suspend AwaitPointerEventScope.() -> Unit) :
    Function2<AwaitPointerEventScope, Continuation<Unit>, Any?> by ((body as Any) as Function2<AwaitPointerEventScope, Continuation<Unit>, Any?>) {

    constructor(onDown: Function1<*, *>, completion: Continuation<*>?) : this(rightClickDown(onDown as (Offset) -> Unit))
}

private fun rightClickDown(onDown: (Offset) -> Unit): suspend AwaitPointerEventScope.() -> Unit = {
    val down = with(LibraryIcons) { awaitDown() }
    down.consume()
    onDown(down.position)
    waitForUpOrCancellation()?.consume()
}
