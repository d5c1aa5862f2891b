/*
 * Builds, from a list of small integer levels, the geometry and paint that a waveform painter
 * needs, then hands all of it to onDraw. The current size comes from the cache scope. Each value
 * is clamped to -12..12 and placed evenly across the width inside density-scaled padding, and
 * cubic segments join the points into topCurve. When there are at least two points, the curve is
 * copied into fillCurve and closed along the bottom edge. isRealData switches between the supplied
 * values and a flat placeholder with weaker colors, a thinner stroke and a fainter fill.
 */
package app.ui.artist

import arrays.ArrayUtils2
import brushes.BrushFactory
import draw.CacheScope
import draw.cacheParams
import draw.density
import draw.onDraw
import drawing.StrokeStyle
import geometry.TimestampHolder
import graphics.ArgbColor
import graphics.PathFactory
import graphics.path
import mathutil.FloatMath

class WaveformCacheDrawer(
    @JvmField val containerColor: Long,
    @JvmField val values: List<*>,
    @JvmField val isRealData: Boolean
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as CacheScope
        // Size is packed as two float bit patterns: width high, height low
        val width = Float.fromBits((scope.cacheParams.currentSize() shr 32).toInt())
        val height = Float.fromBits((scope.cacheParams.currentSize() and 0xffffffffL).toInt())
        val sidePad = scope.density() * 24
        val vertPad = scope.density() * 14
        // Worked example: at density 2 with a 400 by 200 size, sidePad is 48 and vertPad is 28.
        // That gives usableW 304, usableH 144 and baseY 100.
        val usableW = width - sidePad * 2f
        val usableH = height - vertPad * 2f
        val baseY = height / 2.0f
        val topCurve = PathFactory.create()
        val fillCurve = PathFactory.create()
        val size = values.size
        val pts = ArrayList<TimestampHolder>(size)
        if (size > 0) {
            var lastX = 0.0f
            var firstX = 0.0f
            for (i2 in 0 until size) {
                val lastIndex = size - 1
                // A single value would make lastIndex 0, so the divisor becomes 1 and x equals
                // sidePad. With five values, i2 = 2 gives 2 / 4 * 304 + 48 = 200.
                val x = i2.toFloat() / (if (lastIndex < 1) 1 else lastIndex) * usableW + sidePad
                val ny = if (isRealData) {
                    FloatMath.clamp((values[i2] as Number).toInt(), -12, 12)
                } else {
                    0
                }
                val halfH = usableH / 2.0f
                // With usableH 144, a value of 6 gives y = 100 - 6 / 12 * 72 = 64. A value of 20
                // is clamped to 12 and gives 28, exactly the top padding.
                val y = baseY - ny / 12.0f * halfH
                // Packs x into the high 32 bits and y into the low 32 bits, the same layout the
                // size uses.
                val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                pts.add(TimestampHolder(packed))
                val path = topCurve.path
                if (i2 == 0) {
                    path.moveTo(x, y)
                    firstX = x
                } else {
                    val prevIndex = i2 - 1
                    // This branch runs only when i2 is at least 1, so lastIndex is at least 1 and
                    // the division is safe.
                    val prevX = prevIndex.toFloat() / lastIndex * usableW + sidePad
                    val prevRaw = if (isRealData) {
                        FloatMath.clamp((values[prevIndex] as Number).toInt(), -12, 12)
                    } else {
                        0
                    }
                    val cpx = (prevX + x) / 2.0f
                    // Both control points sit at the horizontal midpoint, at the previous and the
                    // current y. Each segment therefore leaves and enters its points horizontally.
                    path.cubicTo(cpx, baseY - prevRaw / 12.0f * halfH, cpx, y, x, y)
                }
                if (i2 == lastIndex) {
                    lastX = x
                }
            }
            if (size >= 2) {
                // Close the curve down to the bottom edge for the gradient fill
                val path = topCurve.path
                // Both offsets are the zero bit pattern, which is 0.0f, so the curve is copied
                // without a shift.
                val offsetX = Float.fromBits(0L.toInt())
                val offsetY = Float.fromBits(0L.toInt())
                fillCurve.path.addPath(path, offsetX, offsetY)
                fillCurve.lineTo(lastX, height)
                fillCurve.lineTo(firstX, height)
                fillCurve.path.close()
            }
        }
        val color = containerColor
        val lineColor = if (isRealData) {
            color
        } else {
            // The placeholder forces every level to 0, giving a flat line at baseY, drawn in a
            // dimmed color at 40 percent alpha.
            ArgbColor.withAlpha(0.4f, ArgbColor.dim)
        }
        val fillAlpha = if (isRealData) 0.35f else 0.08f
        val gradientColors = arrayOf(
            ArgbColor(ArgbColor.withAlpha(fillAlpha, lineColor)),
            ArgbColor(ArgbColor.fade)
        )
        val _brush = BrushFactory.gradient(ArrayUtils2.toList(gradientColors), 0.0f, height, 8)
        val strokeWidth = if (isRealData) 2.5f else 1.5f
        // The stroke width is scaled by density. At density 2 it is 5 px for real data and 3 px
        // for the placeholder.
        val barStroke = StrokeStyle(scope.density() * strokeWidth, 0.0f, 1, 0, 26)
        val light = ArgbColor.light
        val barColorGlow = ArgbColor.withAlpha(0.08f, light)
        val barColorDim = ArgbColor.withAlpha(0.03f, light)
        val baselineWidth = 1 * scope.density()
        val haloColor = ArgbColor.withAlpha(0.25f, color)
        val dotColor = if (!isRealData) ArgbColor.dim else light
        val dotOuterRadius = scope.density() * 6f
        val dotInnerRadius = scope.density() * 3.5f
        return scope.onDraw(
            WaveformPainter(
                barColorGlow, sidePad, baseY, width, baselineWidth, barColorDim, usableH, size, fillCurve, _brush,
                topCurve, lineColor, barStroke, pts, isRealData, haloColor, dotOuterRadius, dotColor, dotInnerRadius
            )
        )
    }
}
