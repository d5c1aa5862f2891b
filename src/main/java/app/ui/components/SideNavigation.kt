package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.LibraryMusic
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.clickable

/**
 * The side navigation of wide layouts: the main destinations, with [page] (the current route)
 * selected, and the profile avatar ([userName], [avatarUrl]) at the bottom when [showAvatar];
 * [onNavigate] receives the chosen route ("home", "search", "library", "profile").
 */
@Composable
fun showBottomNavBar(page: String?, onNavigate: (String) -> Unit, userName: String?, avatarUrl: String?, showAvatar: Boolean, modifier: Modifier?) {
    NavigationRail(modifier = modifier ?: Modifier) {
        RailItem("home", "Home", Icons.Filled.Home, Icons.Outlined.Home, page, onNavigate)
        RailItem("search", "Cerca", Icons.Filled.Search, Icons.Outlined.Search, page, onNavigate)
        RailItem("library", "Libreria", Icons.Filled.LibraryMusic, Icons.Outlined.LibraryMusic, page, onNavigate)
        if (showAvatar) {
            Spacer(Modifier.weight(1f))
            CoverArtImage(
                avatarUrl, userName.orEmpty().ifBlank { "?" },
                Modifier.padding(bottom = 16.dp).size(40.dp).clip(CircleShape).clickable { onNavigate("profile") }
            )
        }
    }
}

@Composable
private fun ColumnScope.RailItem(
    route: String,
    label: String,
    selectedIcon: androidx.compose.ui.graphics.vector.ImageVector,
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    page: String?,
    onNavigate: (String) -> Unit
) {
    val selected = page == route
    NavigationRailItem(
        selected = selected,
        onClick = { onNavigate(route) },
        icon = { Icon(if (selected) selectedIcon else icon, contentDescription = label) },
        label = { Text(label) }
    )
}
