// Compose ui's pointer event and pass under the names the decompiled pointer nodes give them (app/playback/PlaybackService).
package input

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventType

/** PointerEventPass */
typealias InputPass = androidx.compose.ui.input.pointer.PointerEventPass

/**
 * A [PointerEvent] with its type as the number compose-ui keeps inside PointerEventType: 0 unknown,
 * 1 press, 2 release, 3 move, 4 enter, 5 exit, 6 scroll.
 */
class InputEvent(val event: PointerEvent) {
    val type: Int
        get() = when (event.type) {
            PointerEventType.Press -> 1
            PointerEventType.Release -> 2
            PointerEventType.Move -> 3
            PointerEventType.Enter -> 4
            PointerEventType.Exit -> 5
            PointerEventType.Scroll -> 6
            else -> 0
        }
}
