package brushes

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** compose's Brush factories as the decompiled calls name them. */
object BrushFactory {
    /** Brush.verticalGradient of [colors] from [startY] to [endY] (tile mode left at its default, mask 8). */
    @Suppress("UNUSED_PARAMETER")
    fun gradient(colors: List<Color>, startY: Float, endY: Float, mask: Int): Brush =
        Brush.verticalGradient(colors, startY, endY)
}
