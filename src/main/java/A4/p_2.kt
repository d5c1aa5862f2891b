package A4

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/**
 * Obfuscated androidx.compose.ui.graphics.vector.PathBuilder as the hand-built icons drive it
 * (v moveTo, t lineTo, u lineToRelative, r/s horizontal, B/C vertical, n/o cubic curves, l close);
 * [b] is the builder's node list. The constructor argument is R8's merged-class marker.
 */
class p_2(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val builder = PathBuilder()

    @JvmField val b: List<PathNode> = builder.nodes

    fun v(x: Float, y: Float) { builder.moveTo(x, y) }
    fun t(x: Float, y: Float) { builder.lineTo(x, y) }
    fun u(dx: Float, dy: Float) { builder.lineToRelative(dx, dy) }
    fun r(x: Float) { builder.horizontalLineTo(x) }
    fun s(dx: Float) { builder.horizontalLineToRelative(dx) }
    fun B(y: Float) { builder.verticalLineTo(y) }
    fun C(dy: Float) { builder.verticalLineToRelative(dy) }
    fun n(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { builder.curveTo(x1, y1, x2, y2, x3, y3) }
    fun o(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun l() { builder.close() }

    // The same steps under PathBuilder's own names (the player buttons' icons call these).
    val nodes: List<PathNode> get() = b
    fun moveTo(x: Float, y: Float) = v(x, y)
    fun lineTo(x: Float, y: Float) = t(x, y)
    fun lineToRelative(dx: Float, dy: Float) = u(dx, dy)
    fun horizontalLineTo(x: Float) = r(x)
    fun horizontalLineToRelative(dx: Float) = s(dx)
    fun verticalLineTo(y: Float) = B(y)
    fun verticalLineToRelative(dy: Float) = C(dy)
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = o(dx1, dy1, dx2, dy2, dx3, dy3)
    fun close() = l()
}
