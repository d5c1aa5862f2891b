package app.media

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.QueuePlayNext
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the party track menu: play now, play next. */
object CloseableUtils {
    fun getTrackIcon(): ImageVector = Icons.Filled.PlayArrow
    fun getQueueIcon(): ImageVector = Icons.Filled.QueuePlayNext
}
