package P0

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.ceil

/**
 * Obfuscated androidx.compose.ui.draganddrop.ComposeDragShadowBuilder (its constructor takes a
 * value-class Size, so neither language can call it): the drag shadow of [decorationSize] (a packed
 * Size), centred under the finger, drawn by [drawDragDecoration] on a DrawScope.
 */
class b_2(
    private val density: Density,
    private val decorationSize: Long,
    private val drawDragDecoration: (Any?) -> Any?,
) : View.DragShadowBuilder() {
    private val size = Size(Float.fromBits((decorationSize shr 32).toInt()), Float.fromBits(decorationSize.toInt()))

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        outShadowSize.set(ceil(size.width).toInt(), ceil(size.height).toInt())
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2)
    }

    override fun onDrawShadow(canvas: Canvas) {
        CanvasDrawScope().draw(density, LayoutDirection.Ltr, androidx.compose.ui.graphics.Canvas(canvas), size) {
            drawDragDecoration(this as DrawScope)
        }
    }
}
