package app.ui.artist

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * WaveformCacheDrawer's draw step, with what the cache built: a faint bar at each of the [size]
 * samples over the usable height (alternating [barColorGlow] and [barColorDim]), the baseline at
 * [baseY], the area under the curve filled with [brush], the curve ([topCurve]) stroked in
 * [lineColor], and a dot on the last point (with a [haloColor] halo for real data).
 */
class WaveformPainter(
    val barColorGlow: Long,
    val sidePad: Float,
    val baseY: Float,
    val width: Float,
    val baselineWidth: Float,
    val barColorDim: Long,
    val usableH: Float,
    val size: Int,
    val fillCurve: Path,
    val brush: Brush,
    val topCurve: Path,
    val lineColor: Long,
    val stroke: Stroke,
    val points: List<Offset>,
    val isRealData: Boolean,
    val haloColor: Long,
    val dotOuterRadius: Float,
    val dotColor: Long,
    val dotInnerRadius: Float,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val top = baseY - usableH / 2f
        val bottom = baseY + usableH / 2f
        for (i in 0 until size) {
            val x = points[i].x
            val color = if (i % 2 == 0) barColorGlow else barColorDim
            scope.drawLine(Color(color.toULong()), Offset(x, top), Offset(x, bottom), baselineWidth)
        }
        scope.drawLine(Color(barColorGlow.toULong()), Offset(sidePad, baseY), Offset(width - sidePad, baseY), baselineWidth)
        scope.drawPath(fillCurve, brush)
        scope.drawPath(topCurve, Color(lineColor.toULong()), style = stroke)
        val last = points.lastOrNull() ?: return
        if (isRealData) {
            scope.drawCircle(Color(haloColor.toULong()), dotOuterRadius, last)
        }
        scope.drawCircle(Color(dotColor.toULong()), dotInnerRadius, last)
    }
}
