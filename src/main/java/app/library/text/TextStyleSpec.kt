/*
 * Forwards one TextStyle copy to a single delegate call: colour, size, weight, style, family,
 * letter spacing and line height, plus a mask.
 */
package app.library.text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** TextStyle.copy with its $default mask, as the recent-search row names it (w1.K_2.a). */
object TextStyleSpec {
    /**
     * Arguments pass straight through in this order, and the set bits of mask mark which
     * parameters keep their defaults.
     */
    @JvmStatic
    fun copyWith(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontFamily: FontFamily?,
                 letterSpacing: Long, lineHeight: Long, unused: Any?, mask: Int): TextStyle =
        w1.K_2.a(style, color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, lineHeight, unused, mask)
}
