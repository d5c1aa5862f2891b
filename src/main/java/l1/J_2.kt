package l1

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

// LayoutNodeDrawScope as a draw modifier's lambda sees it: the ContentDrawScope it implements.

/** LayoutNodeDrawScope */
typealias J_2 = ContentDrawScope

/** LayoutNodeDrawScope.canvasDrawScope: the scope whose size and canvas are drawn into. */
val ContentDrawScope.N: DrawScope get() = this

/** CanvasDrawScope's size, packed (width's float bits high). */
fun DrawScope.c(): Long =
    (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xFFFFFFFFL)

/** java.lang.Float.intBitsToFloat, as the packed size's reader calls it */
fun Float.Companion.intBitsToFloat(bits: Int): Float = java.lang.Float.intBitsToFloat(bits)

/** LayoutNodeDrawScope.drawNode: the node drawing (the scope itself carries it). */
val ContentDrawScope.O: ContentDrawScope get() = this

/** ContentDrawScope.drawContent() */
fun ContentDrawScope.a() = drawContent()
