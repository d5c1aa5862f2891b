package importing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LibraryAdd
import androidx.compose.ui.graphics.vector.ImageVector

/** An item not saved yet (library.LibraryIcons.activeIcon is the saved one). */
object ImportIcons {
    @JvmStatic fun inactiveIcon(): ImageVector = Icons.Filled.LibraryAdd
}
