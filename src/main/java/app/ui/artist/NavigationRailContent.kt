/*
 * Lays out a navigation rail as one full-height column, with the destination items at the top and
 * a clickable profile avatar at the bottom. Every click goes out through the single onSelect
 * callback: each item sends its own route, and the avatar sends the fixed string "profile". An
 * item is selected only when selectedRoute equals its route, so a null selectedRoute leaves every
 * item unselected. The function is an extension on ColumnScope, so it can only be called from
 * inside a Column.
 */
package app.ui.artist

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.library.compose.AsyncImage
import app.auth.AuthRepository
import theme.accentColor

/**
 * Content of the navigation rail: the destinations at the top and the
 * clickable profile avatar at the bottom.
 */
@Composable
internal fun ColumnScope.NavigationRailContent(
    onSelect: (String) -> Unit,
    routes: List<RailDestination>,
    selectedRoute: String?,
    selectedColor: Color,
    unselectedColor: Color,
    showSelectedDot: Boolean,
    avatarUrl: String?,
) {
    // Arrangement.SpaceBetween with exactly two children puts all the spare height between them.
    // This keeps the destination group at the top and the avatar block at the bottom, whatever the
    // rail's height.
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier.padding(top = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Items appear in list order. An empty routes list leaves only the avatar block at the
            // bottom.
            for (destination in routes) {
                // Strings are compared by value. The same flag picks the filled or outlined icon,
                // the label weight and the selected colors.
                val selected = selectedRoute == destination.route
                // The selection indicator is the selected color at 15% alpha, so it tints the area
                // behind the icon without hiding it.
                NavigationRailItem(
                    selected = selected,
                    onClick = { onSelect(destination.route) },
                    icon = {
                        Icon(
                            if (selected) destination.selectedIcon else destination.unselectedIcon,
                            contentDescription = destination.title,
                        )
                    },
                    modifier = Modifier.padding(vertical = 4.dp),
                    label = {
                        Text(
                            destination.title,
                            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                        )
                    },
                    colors = NavigationRailItemDefaults.colors(
                        selectedIconColor = selectedColor,
                        selectedTextColor = selectedColor,
                        indicatorColor = selectedColor.copy(alpha = 0.15f),
                        unselectedIconColor = unselectedColor,
                        unselectedTextColor = unselectedColor,
                        disabledIconColor = unselectedColor.copy(alpha = 0.38f),
                        disabledTextColor = unselectedColor.copy(alpha = 0.38f),
                    ),
                )
            }
        }
        // Order of modifiers matters here. The 16dp bottom padding sits outside clickable, so that
        // margin does not react to taps. The 8dp padding sits inside it, which widens the tap area
        // around the avatar and the dot.
        Column(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .clickable { onSelect("profile") }
                .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 38dp circle clip also crops the image drawn inside it. The surfaceVariant
            // background shows behind the fallback icon, and behind the image wherever the image
            // leaves gaps.
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center,
            ) {
                // Falls back to the original URL when it cannot be resolved
                val imageUrl = AuthRepository.resolveMediaUrl(avatarUrl) ?: avatarUrl
                // Blank counts like null. For example, if avatarUrl is "" and the resolver returns
                // null, imageUrl becomes "" and the person icon is shown.
                if (!imageUrl.isNullOrBlank()) {
                    // The image is given the same 38dp as the box, so the circular clip decides
                    // its final shape.
                    AsyncImage(imageUrl, "Avatar", Modifier.size(38.dp))
                } else {
                    // The fallback is a smaller 22dp white icon, centered in the circle by the
                    // box's contentAlignment.
                    Icon(
                        Icons.Default.Person,
                        "Profilo",
                        Modifier.size(22.dp),
                        tint = Color.White,
                    )
                }
            }
            // The marker under the avatar is drawn only on request. When showSelectedDot is false,
            // the block holds just the avatar.
            if (showSelectedDot) {
                Spacer(Modifier.height(4.dp))
                // The fill uses the accent color at 20% alpha and the border at 60% alpha, so the
                // outline stands out more than the inside.
                Surface(
                    shape = RoundedCornerShape(6.dp),
                    color = accentColor().copy(alpha = 0.2f),
                    border = BorderStroke(1.dp, accentColor().copy(alpha = 0.6f)),
                ) {
                    // Surface sizes itself to its content, so this 8dp spacer is what gives the
                    // marker its size.
                    Spacer(Modifier.size(8.dp))
                }
            }
        }
    }
}
