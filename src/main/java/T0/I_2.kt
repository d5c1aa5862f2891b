package T0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import v0.Raw

/** Obfuscated ColorKt (+ RectangleShape) merged by R8. */
object I_2 {
    /** Color(argb: Long) as raw bits */
    @JvmStatic fun e(argb: Long): Long = Raw.raw(Color(argb))   // the ARGB factory
    /** Color.luminance() */
    @JvmStatic fun v(color: Long): Float = Raw.color(color).luminance()
    /** Color(argb: Int) as raw bits */
    @JvmStatic fun c(argb: Int): Long = Raw.raw(Color(argb))
    /** Color.toArgb() */
    @JvmStatic fun G(color: Long): Int = Raw.color(color).toArgb()
    /** RectangleShape */
    @JvmField val a_3: Shape = RectangleShape
}
