/*
 * Builds the Material 3 navigation bar entries, one per tab destination, in list order, inside the
 * caller's row scope. An item is selected when its route equals selectedRoute, and tapping it
 * passes that destination to onSelect. The icon and label come from SelectableItemContent and
 * SelectableItemContent2, which change with the selection. All items share the two content colours
 * passed in.
 */
package app.ui.artist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import T0.j

/**
 * A null selectedRoute matches only an item whose route is also null, because the test is plain
 * equality.
 */
private class NavigationBarItems(
    val items: List<TabDestination>,
    val selectedRoute: String?,
    val onSelect: (TabDestination) -> Unit,
    val selectedContentColor: Color,
    val unselectedContentColor: Color,
) {
    @Composable
    fun RowScope.Content() {
        items.forEach { item ->
            val selected = selectedRoute == item.route
            NavigationBarItem(
                selected = selected,
                onClick = { onSelect(item) },
                icon = {
                    SelectableItemContent(
                        selected = selected,
                        item = item
                    ).Content()
                },
                label = {
                    SelectableItemContent2(
                        selected = selected,
                        item = item
                    ).Content()
                },
                alwaysShowLabel = false,
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = selectedContentColor,
                    selectedTextColor = selectedContentColor,
                    // Translucent indicator for the selected tab only.
                    indicatorColor = if (selected) Color.White.copy(alpha = .14f) else Color.Transparent,
                    unselectedIconColor = unselectedContentColor,
                    unselectedTextColor = unselectedContentColor,
                    disabledIconColor   = Color.j,
                    disabledTextColor   = Color.j,
                ),
            )
        }
    }
}
