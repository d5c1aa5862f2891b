// Compose ui's PointerInputModifierNode under the name and callbacks the decompiled pointer nodes give it (app/playback/PlaybackService).
package node

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize
import input.InputEvent
import input.InputPass

interface PointerInputNode : PointerInputModifierNode {
    /** onPointerEvent, with the node's size packed as IntSize packs it (width in the high 32 bits). */
    fun onInputEvent(event: InputEvent, pass: InputPass, bounds: Long)

    /** onCancelPointerInput: the pointer input this node received was cancelled. */
    fun onDestroy()

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) =
        onInputEvent(InputEvent(pointerEvent), pass, (bounds.width.toLong() shl 32) or (bounds.height.toLong() and 0xFFFFFFFFL))

    override fun onCancelPointerInput() = onDestroy()
}
