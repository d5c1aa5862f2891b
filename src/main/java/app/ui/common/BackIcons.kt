package app.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the import screen's link field. */
object BackIcons {
    fun pasteIcon(): ImageVector = Icons.Filled.ContentPaste
}
