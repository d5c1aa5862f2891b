package mathutil

import androidx.compose.ui.graphics.vector.ImageVector

/** The shuffle icon (z8.l's N), merged into this name. */
object FloatMath {
    @JvmStatic fun shuffleIcon(): ImageVector = z8.l.N()

    /** [value] held within [min]..[max] (coerceIn). */
    @JvmStatic fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
