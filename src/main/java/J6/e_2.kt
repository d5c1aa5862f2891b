package J6

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Obfuscated merged statics: Brush.verticalGradient over a colour list (Q), and with startY/endY
 * and the $default mask of the original parameters (S: bit 1 startY, bit 2 endY, bit 3 tileMode).
 */
object e_2 {
    /** Brush.verticalGradient over boxed colours (T0.r_2), as listOf over boxes gives them. */
    @JvmStatic @JvmName("QBoxed") fun Q(colors: List<T0.r_2?>): Brush = Brush.verticalGradient(colors.map { it!!.color() })

    /** [S] over boxed colours (T0.r_2), as a list built from boxes gives them. */
    @JvmStatic @JvmName("SBoxed") fun S(colors: List<T0.r_2?>, startY: Float, endY: Float, mask: Int): Brush =
        S(colors.map { it!!.color() }, startY, endY, mask)

    @JvmStatic fun S(colors: List<Color>, startY: Float, endY: Float, mask: Int): Brush =
        Brush.verticalGradient(
            colors,
            startY = if (mask and 0x2 == 0) startY else 0f,
            endY = if (mask and 0x4 == 0) endY else Float.POSITIVE_INFINITY,
        )
}
