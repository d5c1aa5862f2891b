package work

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Equalizer
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Obfuscated merged statics: icon getters (material-icons-extended), named by what the screens
 * show them for, and the alpha modifier.
 */
object E_2 {
    /** "settings_equalizer" */
    @JvmStatic fun A(): ImageVector = Icons.Filled.Equalizer
    /** "Crea Playlist" */
    @JvmStatic fun p(): ImageVector = Icons.Filled.Add
    /** "Passa a Sonora Pro a Vita" */
    @JvmStatic fun t(): ImageVector = Icons.Filled.WorkspacePremium
    /** "bio_edit_icon" */
    @JvmStatic fun v(): ImageVector = Icons.Filled.Edit
    /** add to playlist, "Importa" */
    @JvmStatic fun w(): ImageVector = Icons.AutoMirrored.Filled.PlaylistAdd
    /** the privacy tab, the install-permission notice */
    @JvmStatic fun y(): ImageVector = Icons.Filled.Security

    /** Modifier.alpha(alpha) */
    @JvmStatic fun Q(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
}
