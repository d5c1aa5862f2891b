package app.ui.shared

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import screens.TopBarSlots

/** Icons of MenuItemsContent's header row around the logo: the profile at the start, the top bar's settings at the end. */
object SharedIcons {
    @JvmField val startIcon: @Composable () -> Unit = { Icon(Icons.Filled.Person, contentDescription = "Profilo Utente") }
    @JvmField val endIcon: @Composable () -> Unit = TopBarSlots.trailingActionIcon
}
