package s0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.ui.graphics.vector.ImageVector

/** Obfuscated merged icon class: n() is the queue-placement icon of the play-next menu rows. */
object a_2 {
    @JvmStatic fun n(): ImageVector = Icons.AutoMirrored.Filled.PlaylistAdd
}
