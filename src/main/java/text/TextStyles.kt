@file:JvmName("TextStyles")

package text

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle as ComposeTextStyle
import androidx.compose.ui.text.font.FontWeight as ComposeFontWeight

/** The TextUnit of a packed value (unit type in bits 32-39, the float in the low 32 bits). */
private fun unit(raw: Long): TextUnit {
    val value = Float.fromBits((raw and 0xffffffffL).toInt())
    return when (raw and 0xff00000000L) {
        0x100000000L -> value.sp
        0x200000000L -> value.em
        else -> TextUnit.Unspecified
    }
}

/**
 * TextStyle.copy with its default mask, from a Typography's label style (labelSmall): a set bit keeps
 * the style's own value at that position of copy(color, fontSize, fontWeight, fontStyle,
 * fontSynthesis, fontFamily (5), fontFeatureSettings (6), letterSpacing (7), baselineShift (8), ...,
 * lineHeight (17), ...).
 */
fun copyLabelStyle(
    typography: androidx.compose.material3.Typography, color: Long, fontSize: Long, fontWeight: ComposeFontWeight?,
    fontFamily: androidx.compose.ui.text.font.FontFamily?, fontFeatureSettings: String?, letterSpacing: Long, lineHeight: Long,
    baselineShift: Any?, mask: Int,
): ComposeTextStyle {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    val base = typography.labelSmall
    return base.copy(
        color = if (given(0)) Color(color.toULong()) else base.color,
        fontSize = if (given(1)) unit(fontSize) else base.fontSize,
        fontWeight = if (given(2)) fontWeight else base.fontWeight,
        fontFamily = if (given(5)) fontFamily else base.fontFamily,
        fontFeatureSettings = if (given(6)) fontFeatureSettings else base.fontFeatureSettings,
        letterSpacing = if (given(7)) unit(letterSpacing) else base.letterSpacing,
        baselineShift = if (given(8)) baselineShift as androidx.compose.ui.text.style.BaselineShift? else base.baselineShift,
        lineHeight = if (given(17)) unit(lineHeight) else base.lineHeight,
    )
}

/**
 * TextStyle's constructor with its default mask: a set bit takes the default of the parameter at
 * that position of TextStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
 * fontFeatureSettings, letterSpacing, ..., textAlign (15), ..., lineHeight (17), ...).
 */
fun textStyle(
    color: Long, fontSize: Long, fontWeight: ComposeFontWeight?, fontStyle: Any?, fontFamily: font.FontFamily?,
    letterSpacing: Long, textAlign: Int, lineHeight: Long, mask: Int,
): ComposeTextStyle {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    return ComposeTextStyle(
        color = if (given(0)) Color(color.toULong()) else Color.Unspecified,
        fontSize = if (given(1)) unit(fontSize) else TextUnit.Unspecified,
        fontWeight = if (given(2)) fontWeight else null,
        fontStyle = if (given(3)) fontStyle as FontStyle? else null,
        fontFamily = if (given(5)) fontFamily?.family else null,
        letterSpacing = if (given(7)) unit(letterSpacing) else TextUnit.Unspecified,
        textAlign = if (given(15)) TextAlign.values().first { it.hashCode() == textAlign } else TextAlign.Unspecified,
        lineHeight = if (given(17)) unit(lineHeight) else TextUnit.Unspecified,
    )
}
