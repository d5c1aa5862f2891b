@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
// compose-ui's focus direction and its Android interop helpers under the names ActionDispatcher's case 8 uses.
package focus

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.requestInteropFocus
import androidx.compose.ui.focus.toAndroidFocusDirection

typealias FocusEvent = FocusDirection

object FocusDirections {
    /** FocusDirection's number (1 Next … 8 Exit) as its value, then toAndroidFocusDirection. */
    @JvmStatic
    fun toAndroidDirection(direction: Int): Int? = when (direction) {
        1 -> FocusDirection.Next
        2 -> FocusDirection.Previous
        3 -> FocusDirection.Left
        4 -> FocusDirection.Right
        5 -> FocusDirection.Up
        6 -> FocusDirection.Down
        7 -> FocusDirection.Enter
        8 -> FocusDirection.Exit
        else -> null
    }?.toAndroidFocusDirection()

    /** requestInteropFocus: asks [view] to take focus coming from [direction] and [rect]. */
    @JvmStatic
    fun isValidTarget(view: View, direction: Int, rect: Rect?): Boolean = view.requestInteropFocus(direction, rect)
}
