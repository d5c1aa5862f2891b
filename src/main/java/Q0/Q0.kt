package Q0

import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TileMode

// Obfuscated androidx.compose.ui.draw names.

/**
 * Modifier.blur's graphics-layer block: a blur of [radiusX] x [radiusY] dp with the edge treatment's
 * tile mode (0 clamp, 1 repeated, 2 mirror, 3 decal), clipped to the bounds when [clip] is set.
 */
fun a_2(radiusX: Float, radiusY: Float, tileMode: Int, clip: Boolean): GraphicsLayerScope.() -> Unit = {
    val rx = radiusX * density
    val ry = radiusY * density
    renderEffect = if (rx > 0f && ry > 0f) {
        BlurEffect(rx, ry, when (tileMode) { 1 -> TileMode.Repeated; 2 -> TileMode.Mirror; 3 -> TileMode.Decal; else -> TileMode.Clamp })
    } else null
    shape = RectangleShape
    this.clip = clip
}
