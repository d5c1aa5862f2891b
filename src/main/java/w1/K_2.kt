package w1

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.graphics.Color
import v0.Raw

/**
 * Obfuscated TextStyle factory and copy as the app calls them; the $default masks keep the real
 * positions of TextStyle's parameters (0 color, 1 fontSize, 2 fontWeight, 3 fontStyle, 5 fontFamily,
 * 7 letterSpacing, 17 lineHeight). R8 dropped the parameters the app never sets.
 */
object K_2 {
    /** TextStyle(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, _, lineHeight) */
    @JvmStatic operator fun invoke(color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontFamily: FontFamily?,
                                   letterSpacing: Long, unused: Int, lineHeight: Long, mask: Int): TextStyle =
        TextStyle(
            color = if (mask and 1 == 0) Raw.color(color) else Color.Unspecified,
            fontSize = if (mask and 2 == 0) Raw.textUnit(fontSize) else TextUnit.Unspecified,
            fontWeight = if (mask and 4 == 0) fontWeight else null,
            fontStyle = if (mask and 8 == 0) fontStyle else null,
            fontFamily = if (mask and 0x20 == 0) fontFamily else null,
            letterSpacing = if (mask and 0x80 == 0) Raw.textUnit(letterSpacing) else TextUnit.Unspecified,
            lineHeight = if (mask and 0x20000 == 0) Raw.textUnit(lineHeight) else TextUnit.Unspecified,
        )

    /** style.copy(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, lineHeight); JVM name kept for Java. */
    @JvmStatic @JvmName("a") fun a(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: FontStyle?, fontFamily: FontFamily?,
                     letterSpacing: Long, lineHeight: Long, unused: Any?, mask: Int): TextStyle =
        style.copy(
            color = if (mask and 1 == 0) Raw.color(color) else style.color,
            fontSize = if (mask and 2 == 0) Raw.textUnit(fontSize) else style.fontSize,
            fontWeight = if (mask and 4 == 0) fontWeight else style.fontWeight,
            fontStyle = if (mask and 8 == 0) fontStyle else style.fontStyle,
            fontFamily = if (mask and 0x20 == 0) fontFamily else style.fontFamily,
            letterSpacing = if (mask and 0x80 == 0) Raw.textUnit(letterSpacing) else style.letterSpacing,
            lineHeight = if (mask and 0x20000 == 0) Raw.textUnit(lineHeight) else style.lineHeight,
        )
}
