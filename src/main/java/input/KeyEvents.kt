// compose-ui's key event and its type under the names ActionDispatcher's case 6 uses.
package input

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

typealias KeyEventHolder = KeyEvent

/** KeyEvent.type as the number compose-ui keeps inside KeyEventType: 0 unknown, 1 key up, 2 key down. */
object KeyEventUtils {
    @JvmStatic
    fun typeOf(event: android.view.KeyEvent): Int = when (KeyEvent(event).type) {
        KeyEventType.KeyDown -> 2
        KeyEventType.KeyUp -> 1
        else -> 0
    }
}
