/*
 * Bridges packed-long callers to DrawScope's round-rect and rect drawing, splitting each offset,
 * size or radius into two floats (x or width from the high 32 bits, y or height from the low); K
 * also takes a mask of arguments to default.
 */
package V0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Obfuscated androidx.compose.ui.graphics.drawscope names.
typealias d_2 = DrawScope

/** DrawScope.drawRoundRect(color, topLeft, size, cornerRadius), each value passed in its packed form. */
fun DrawScope.s(color: Long, topLeft: Long, size: Long, cornerRadius: Long) = drawRoundRect(
    Color(color.toULong()),
    Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt())),
    Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt())),
    CornerRadius(Float.fromBits((cornerRadius shr 32).toInt()), Float.fromBits(cornerRadius.toInt())),
)

/** DrawScope.drawRect(brush, topLeft, size, alpha, style, colorFilter, blendMode) with its default mask; offsets and size packed. */
fun DrawScope.Companion.K(
    scope: DrawScope, brush: androidx.compose.ui.graphics.Brush, topLeft: Long, size: Long, alpha: Float,
    style: androidx.compose.ui.graphics.drawscope.DrawStyle?, mask: Int,
) {
    // Bit 2 of the mask replaces topLeft with the origin.
    val at = if (mask and 2 != 0) Offset.Zero else Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt()))
    // Bit 4 sizes the rect from topLeft to the scope's far corner, e.g. a 100x50 scope with
    // topLeft (10, 5) gives 90x45.
    val sz = if (mask and 4 != 0) Size(scope.size.width - at.x, scope.size.height - at.y)
        else Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
    // Bit 8 forces full alpha, and bit 16 or a null style draws with Fill.
    scope.drawRect(
        brush, at, sz, if (mask and 8 != 0) 1f else alpha,
        if (mask and 16 != 0 || style == null) androidx.compose.ui.graphics.drawscope.Fill else style,
    )
}
