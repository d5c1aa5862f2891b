package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

// Compose graphics names as the screens' shared blocks (screens2/ComposeContentRenderer) give them.

/** RectangleShape, background's default shape. */
object BasicShapes {
    @JvmField val rectangle: Shape = RectangleShape
}

object ColorUtils {
    /** Color.copy(alpha) on a raw colour */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = Color.withAlpha(alpha, color)

    /**
     * The shared tint of an upsell button's icon and label: Color.Black, dark on the bright accent
     * (as the profile page's free-plan icon takes the theme's dark onPrimary on AccentCyan).
     */
    @JvmField val fallback: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
}
