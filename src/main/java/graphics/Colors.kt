/*
 * Wraps Compose's Color.Unspecified and value equality in static members that Java can call.
 */
package graphics

import androidx.compose.ui.graphics.Color

/** Color.Unspecified and Color equality. */
object Colors {
    @JvmStatic
    val unspecified: Color get() = Color.Unspecified

    @JvmStatic
    fun areEqual(a: Color, b: Color): Boolean = a == b
}
