package app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Radio
import androidx.compose.ui.graphics.vector.ImageVector

/** The back arrow of the party screens, and the track menu's radio entry. */
object BackIcons {
    fun getBackIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    fun getRadioIcon(): ImageVector = Icons.Filled.Radio
}
