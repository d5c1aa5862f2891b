package work

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.AudioFile
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the import and party screens' add buttons, and the track menu's "more". */
object AddIcons {
    /** "Importa nella Libreria" (the import screen's button): the add-to-playlist icon. */
    fun importIcon(): ImageVector = importPlaylistIcon()
    /** "Passa a Pro": E_2's Pro icon. */
    fun proIcon(): ImageVector = E_2.t()
    fun choosePhotoIcon(): ImageVector = Icons.Filled.AddPhotoAlternate
    fun importPlaylistIcon(): ImageVector = Icons.AutoMirrored.Filled.PlaylistAdd
    fun addAudioFileIcon(): ImageVector = Icons.Filled.AudioFile
    fun getAddIcon(): ImageVector = Icons.Filled.Add
    fun getMoreIcon(): ImageVector = Icons.Filled.MoreVert
}
