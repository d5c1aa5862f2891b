package W4

import coil3.size.Dimension
import coil3.size.Scale

/** Obfuscated coil3 decode helper: a target dimension in pixels; an undefined side takes the
 *  extreme that makes the other side decide (FILL: smallest, FIT: largest). */
object e_2 {
    @JvmStatic fun d(dimension: Dimension, scale: Scale): Int = when (dimension) {
        is Dimension.Pixels -> dimension.px
        else -> when (scale) {
            Scale.FILL -> Int.MIN_VALUE
            Scale.FIT -> Int.MAX_VALUE
        }
    }
}
