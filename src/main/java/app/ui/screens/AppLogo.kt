/*
 * Draws the app's round logo: a white sound-wave icon centred on a circle filled with a gradient
 * from the theme's primary colour to its tertiary colour. The caller's size sets both the circle's
 * width and the icon's share of it.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The app's mark: a sound wave on a round gradient, [size] dp wide. */
@Composable
fun AppLogo(size: Int) {
    // clip comes before background so the gradient is painted only inside the circle. With the two
    // swapped, the whole square box would be filled.
    Box(
        modifier = Modifier
            .size(size.dp)
            .clip(CircleShape)
            .background(Brush.linearGradient(listOf(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.tertiary))),
        contentAlignment = Alignment.Center,
    ) {
        // The icon takes 60% of the box. For example, size 48 gives a 28.8 dp icon and leaves a
        // 9.6 dp gradient ring on each side.
        Icon(Icons.Filled.GraphicEq, contentDescription = "Sonora", modifier = Modifier.size((size * 0.6f).dp), tint = Color.White)
    }
}
