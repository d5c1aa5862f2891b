package library

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LibraryAddCheck
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed

/** Obfuscated merged statics: a context menu gesture step, the refresh icon and a saved item's icon. */
object LibraryIcons {
    /** The party feature's icon (app.icons.LibraryIcons). */
    @JvmStatic fun partyIcon(): ImageVector = app.icons.LibraryIcons.partyIcon()
    /**
     * Compose foundation's context menu gestures' awaitFirstRightClickDown (private there), the
     * first event that presses the secondary button with every pointer going down.
     */
    @JvmStatic
    suspend fun AwaitPointerEventScope.awaitDown(): PointerInputChange {
        while (true) {
            val event = awaitPointerEvent()
            if (event.buttons.isSecondaryPressed && event.changes.all { it.changedToDown() }) return event.changes[0]
        }
    }

    @JvmStatic fun refreshIcon(): ImageVector = Icons.Filled.Refresh

    /** The library's icon beside a section's label (PlaylistSectionLambda 3). */
    @JvmStatic fun icon(): ImageVector = Icons.Filled.LibraryMusic

    /** A saved item's icon (its unsaved one is importing.ImportIcons'). */
    @JvmStatic fun activeIcon(): ImageVector = Icons.Filled.LibraryAddCheck
}
