/*
 * Supplies a glowing border's cache-draw step: each call wraps the four brushes and the stroke
 * color in an EdgeGlowDrawer sized from the scope, and hands it to the scope's a call.
 */
package app.ui.artist

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.CornerRadius

internal class GlowBorderDrawer(
    val topBrush: Y.G_2,
    val middleBrush: Y.G_2,
    val bottomBrush: Y.G_2,
    val edgeBrush: Y.G_2,
    val strokeColor: Long,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(drawScope: CacheDrawScope): DrawResult {
        // Sizes scale with density: at 2.0, top width is 6 px, top height 4 px and corner radius 3
        // px, while the height follows the drawn area.
        return drawScope.a(
            EdgeGlowDrawer(
                xBrush = topBrush,
                yBrush = middleBrush,
                zBrush = bottomBrush,
                aBrush = edgeBrush,
                screenHeight = drawScope.size.height,
                topWidth = drawScope.density * 3,
                topHeight = drawScope.density * 2,
                strokeColor = strokeColor,
                cornerRadius = CornerRadius(drawScope.density * 1.5f, drawScope.density * 1.5f),
            )
        )
    }
}
