/*
 * Fills the area with the solid colour sc, then draws two gradient circles. Their placement reads
 * the position and pulse States during drawing, so animating those States only triggers a redraw.
 */
package app.ui.artist

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform

class GlowBehindDrawer(val sc: Color, val fW: Float, val fH: Float, val tx1: State<Float>, val ty1: State<Float>, val pulse: State<Float>, val b1: Brush, val r1: Float, val tx2: State<Float>, val ty2: State<Float>, val b2: Brush, val r2: Float) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val px = pulse; val brush1 = b1; val radius1 = r1; val brush2 = b2; val radius2 = r2
        val ds = drawScope; val gw = fW; val gh = fH
        ds.drawRect(color = sc)
        
        val x1 = tx1.value * gw; val y1 = ty1.value * gh
        ds.withTransform({
            translate(x1, y1)
            // drawCircle uses the area's centre. After the translate and the scale about the new
            // origin, the circle sits at (x1 + pulse·fW/2, y1 + pulse·fH/2) with radius pulse·r1.
            // For example, fW 400, tx1 0.25 and pulse 1.1 give x 320.
            scale(px.value, px.value, Offset.Zero)
        }) {
            drawCircle(brush = brush1, radius = radius1)
        }
        
        val x2 = tx2.value * gw; val y2 = ty2.value * gh
        ds.withTransform({
            translate(x2, y2)
            // The second circle uses 98% of the same pulse, so it stays slightly smaller but moves
            // in step with the first.
            scale(px.value * 0.98f, px.value * 0.98f, Offset.Zero)
        }) {
            drawCircle(brush = brush2, radius = radius2)
        }
    }
}
