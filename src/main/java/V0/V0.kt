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
