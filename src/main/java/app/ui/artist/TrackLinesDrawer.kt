/*
 * Bundles the precomputed geometry, paths and colors into an object that can be passed wherever a
 * DrawScope lambda is expected. invoke paints in a fixed order: the main line, two guide lines,
 * the fill and then the stroke path, and finally the points. Later shapes cover earlier ones.
 */
package app.ui.artist

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

/**
 * Draws a horizontal line with a guide line above and below it, the filled
 * and stroked paths once there are at least two points, and a circle on
 * each point.
 */
internal class TrackLinesDrawer(
    val trackColor: Color,
    val lineX: Float, val lineY: Float, val lineRight: Float, val strokeWidth: Float,
    val guideColor: Color,
    val guideSpacing: Float,
    val pointCount: Int,
    val fillPath: Path, val fillBrush: Brush,
    val strokePath: Path, val strokeColor: Color, val strokeStyle: DrawStyle,
    val points: ArrayList<Offset>,
    val showHalo: Boolean, val accentColor: Color, val flagR: Float,
    val pointColor: Color, val pointRadius: Float,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The end x is lineRight minus lineX, not lineRight itself. For example, lineX = 16 and
        // lineRight = 300 give a line ending at x = 284.
        drawScope.drawLine(trackColor, Offset(lineX, lineY), Offset(lineRight - lineX, lineY), strokeWidth)
        // The guides sit a quarter of guideSpacing away from the line. For example, a spacing of
        // 40 puts them 10 pixels above and 10 pixels below lineY.
        val guideOffset = guideSpacing / 4f
        drawScope.drawLine(guideColor, Offset(lineX, lineY - guideOffset), Offset(lineRight - lineX, lineY - guideOffset), strokeWidth)
        drawScope.drawLine(guideColor, Offset(lineX, lineY + guideOffset), Offset(lineRight - lineX, lineY + guideOffset), strokeWidth)
        // This check reads pointCount, not points.size. The paths are skipped below two points,
        // but the loop below still draws every entry in points.
        if (pointCount >= 2) {
            drawScope.drawPath(fillPath, fillBrush)
            drawScope.drawPath(strokePath, strokeColor, style = strokeStyle)
        }
        for (point in points) {
            // The halo is drawn before the point, so the smaller point circle stays visible on top
            // of it.
            if (showHalo) drawScope.drawCircle(color = accentColor, radius = flagR, center = point)
            drawScope.drawCircle(color = pointColor, radius = pointRadius, center = point)
        }
    }
}
