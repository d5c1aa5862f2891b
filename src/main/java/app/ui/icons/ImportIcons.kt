package app.ui.icons

import androidx.compose.ui.graphics.vector.ImageVector
import work.AddIcons

/** The import section's "Importa Playlist" card icon: the import screen's (AddIcons.importPlaylistIcon). */
object ImportIcons {
    fun playlistImport(): ImageVector = AddIcons.importPlaylistIcon()
}
