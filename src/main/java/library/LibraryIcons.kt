@file:JvmName("LibraryIcons")

package library

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed

/**
 * Obfuscated merged statics of compose foundation's context menu gestures: awaitFirstRightClickDown
 * (private there), the first event that presses the secondary button with every pointer going down.
 */
suspend fun AwaitPointerEventScope.awaitDown(): PointerInputChange {
    while (true) {
        val event = awaitPointerEvent()
        if (event.buttons.isSecondaryPressed && event.changes.all { it.changedToDown() }) return event.changes[0]
    }
}
