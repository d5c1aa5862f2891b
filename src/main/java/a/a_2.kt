package a

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.HighQuality
import androidx.compose.ui.graphics.vector.ImageVector

/** Obfuscated merged icon getters (material-icons-extended), named by what the screens show them for. */
object a_2 {
    /** "Indietro" */
    @JvmStatic fun v(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    /** the audio quality setting */
    @JvmStatic fun x(): ImageVector = Icons.Filled.HighQuality
}
