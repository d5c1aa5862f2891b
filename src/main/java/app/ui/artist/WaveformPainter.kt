package app.ui.artist

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke

/** WaveformCacheDrawer's draw step, as it names it: the first commit's [TrackLinesDrawer], colours passed raw. */
internal fun WaveformPainter(
    barColorGlow: Long, sidePad: Float, baseY: Float, width: Float, baselineWidth: Float, barColorDim: Long,
    usableH: Float, size: Int, fillCurve: Path, brush: Brush, topCurve: Path, lineColor: Long, stroke: Stroke,
    points: ArrayList<Offset>, isRealData: Boolean, haloColor: Long, dotOuterRadius: Float, dotColor: Long,
    dotInnerRadius: Float,
) = TrackLinesDrawer(
    Color(barColorGlow.toULong()), sidePad, baseY, width, baselineWidth, Color(barColorDim.toULong()), usableH, size,
    fillCurve, brush, topCurve, Color(lineColor.toULong()), stroke, points, isRealData, Color(haloColor.toULong()),
    dotOuterRadius, Color(dotColor.toULong()), dotInnerRadius,
)
