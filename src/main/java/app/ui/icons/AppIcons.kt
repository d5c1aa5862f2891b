package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Speaker
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the playlist picker and the output-device list. */
object AppIcons {
    fun playlist(): ImageVector = Icons.AutoMirrored.Filled.QueueMusic

    /** Marks a playlist that already holds the track. */
    fun added(): ImageVector = Icons.Filled.CheckCircle

    /** A cast device that is not a TV. */
    fun speaker(): ImageVector = Icons.Filled.Speaker
}
