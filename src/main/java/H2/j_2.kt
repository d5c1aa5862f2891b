package H2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.UploadFile
import androidx.compose.ui.graphics.vector.ImageVector

/** Obfuscated merged icon getters (material-icons-extended), named by what the screens show them for. */
object j_2 {
    /** "Altre opzioni" / "Altro" */
    @JvmStatic fun A(): ImageVector = Icons.Filled.MoreVert
    /** "Primo posto" */
    @JvmStatic fun D(): ImageVector = Icons.Filled.EmojiEvents
    /** a saved item */
    @JvmStatic fun q(): ImageVector = Icons.Filled.Bookmark
    /** "Carica file CSV o TXT" */
    @JvmStatic fun r(): ImageVector = Icons.Filled.UploadFile
    /** Sonora Party */
    @JvmStatic fun w(): ImageVector = Icons.Filled.Groups
}
