package screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Content of the home top bar's trailing button. */
object TopBarSlots {
    @JvmField val trailingActionIcon: @Composable () -> Unit = { Icon(Icons.Filled.Settings, contentDescription = "Impostazioni") }
}
