package d6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.graphics.vector.ImageVector

/** Obfuscated merged icon getters. */
object b_2 {
    /** the delete action (drawn in the error color) */
    @JvmStatic fun y(): ImageVector = Icons.Filled.Delete
}
