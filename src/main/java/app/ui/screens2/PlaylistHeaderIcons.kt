package app.ui.screens2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.vector.ImageVector

// Icon getters of the playlist header and row, under the names the decompiled code gives them.

/** The placeholder under a playlist's cover. */
object ShuffleIcons {
    fun coverIcon(): ImageVector = Icons.Filled.MusicNote
}

/** The header's listen / view button. */
object CloseableUtils {
    fun listenIcon(): ImageVector = Icons.Filled.PlayArrow
}

/** The tile of a compact playlist row. */
object PlaylistIcons {
    fun playlistIcon(): ImageVector = Icons.AutoMirrored.Filled.QueueMusic
}
