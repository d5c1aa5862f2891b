/*
 * Holds fixed composable slots for several menu items and two actions. Each item pairs an Italian
 * text label with the same filled menu icon. The labeled item has an icon field but no text field.
 */
package app.ui.artist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Labels and icons of the menu items DropdownMenuSlots and MenuItemsContent (case 0) draw; plain words from the slots' names. */
object SetFlagBlock {
    /**
     * A single lambda is shared by every icon field below, so all items show an identical Menu
     * icon with no content description.
     */
    private val menuIcon: @Composable () -> Unit = { Icon(Icons.Filled.Menu, contentDescription = null) }

    @JvmField val menuFirstItemText: @Composable () -> Unit = { Text("Primo") }
    @JvmField val menuFirstItemIcon: @Composable () -> Unit = menuIcon
    @JvmField val menuSecondItemText: @Composable () -> Unit = { Text("Secondo") }
    @JvmField val menuSecondItemIcon: @Composable () -> Unit = menuIcon
    @JvmField val menuThirdItemText: @Composable () -> Unit = { Text("Terzo") }
    @JvmField val menuThirdItemIcon: @Composable () -> Unit = menuIcon
    @JvmField val menuFifthItemText: @Composable () -> Unit = { Text("Quinto") }
    @JvmField val menuFifthItemIcon: @Composable () -> Unit = menuIcon
    @JvmField val menuLabeledItemIcon: @Composable () -> Unit = menuIcon
    @JvmField val menuLastItemText: @Composable () -> Unit = { Text("Ultimo") }
    @JvmField val menuLastItemIcon: @Composable () -> Unit = menuIcon

    /**
     * The action pair follows the same pattern as the menu items: its own text label plus the
     * shared icon.
     */
    @JvmField val primaryActionText: @Composable () -> Unit = { Text("Principale") }
    @JvmField val primaryActionIcon: @Composable () -> Unit = menuIcon
    @JvmField val secondaryActionText: @Composable () -> Unit = { Text("Secondaria") }
    @JvmField val secondaryActionIcon: @Composable () -> Unit = menuIcon
}
