package text

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** TextStyle.copy with its $default mask (w1.K_2.a), as the screens' shared blocks name it. */
object TextStyleSpec {
    @JvmStatic
    fun copy(style: androidx.compose.ui.text.TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?,
             fontFamily: FontFamily?, letterSpacing: Long, lineHeight: Long, unused: Any?, mask: Int): androidx.compose.ui.text.TextStyle =
        w1.K_2.a(style, color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, lineHeight, unused, mask)
}
