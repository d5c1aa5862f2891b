/*
 * Describes a navigation rail entry: its route, title, and selected and unselected icons.
 */
package app.ui.artist

import androidx.compose.ui.graphics.vector.ImageVector

data class RailDestination(
    val route: String,
    val title: String,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector
)
