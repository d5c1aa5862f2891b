/*
 * Wraps components.AppLogo in a pill. The caller's modifier gains a fill, a 1 dp edge and inner
 * padding, while the icon and font sizes pass straight through.
 */
package app.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** The app's mark and name on a rounded plate of [containerColor] edged with [borderColor]. */
@Composable
fun AppLogo(modifier: Modifier, iconSize: Dp, fontSize: TextUnit, containerColor: Color, borderColor: Color) {
    // RoundedCornerShape(50) rounds each end by half the height, and sharing it keeps the border
    // on the fill's edge.
    val shape = RoundedCornerShape(50)
    components.AppLogo(
        modifier = modifier
            .background(containerColor, shape)
            .border(1.dp, borderColor, shape)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        iconSize = iconSize,
        fontSize = fontSize,
    )
}
