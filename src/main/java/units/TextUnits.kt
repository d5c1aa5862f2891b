/*
 * Exposes TextUnit's unspecified value and TextUnit equality as static members that Java callers
 * can reach.
 */
package units

import androidx.compose.ui.unit.TextUnit

/** TextUnit.Unspecified and TextUnit equality. */
object TextUnits {
    @JvmStatic
    val unspecified: TextUnit get() = TextUnit.Unspecified

    @JvmStatic
    fun areEqual(a: TextUnit, b: TextUnit): Boolean = a == b
}
