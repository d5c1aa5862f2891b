/*
 * Provides compose, which runs a composable body with a Composer the caller already holds. Forms,
 * composeValue and the wrappers below are built on it. M2_2.b rebuilds a material3 Text call and
 * q0_2.a an Icon call from raw arguments. Colors and text units arrive as raw Long bits and are
 * decoded by Raw, and a mask picks, per argument, either the passed value or the value Text or
 * Icon would use by itself.
 */
package v0

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** runs a composable body with the caller's composer (pass 0, not the call site's $changed) */
internal inline fun compose(c: Composer, crossinline body: @Composable () -> Unit) {
    app.ui.screens.runWith(c) { body() }
}

/**
 * Obfuscated material3 Text(String, ...). R8 dropped fontStyle, textAlign and onTextLayout; the
 * $default mask keeps the real 17 parameter positions of Text:
 *   b(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight,
 *     overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default)
 */
object M2_2 {
    /**
     * Bits 0x10, 0x200 and 0x8000 are never tested because those Text parameters get no argument
     * here and keep Text's defaults.
     */
    @JvmStatic
    fun b(text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
          letterSpacing: Long, textDecoration: TextDecoration?, lineHeight: Long, overflow: Int, softWrap: Boolean,
          maxLines: Int, minLines: Int, style: TextStyle?, c: Composer, changed: Int, changed1: Int, default: Int) {
        val d = default
        compose(c) {
            // Each masked fallback is Text's own default. For example, d = 0x2004 gives
            // Color.Unspecified and Int.MAX_VALUE maxLines, with every other argument used as
            // passed. A null text becomes an empty string, and a set style bit or a null style
            // uses LocalTextStyle.current.
            Text(
                text = text ?: "",
                modifier = if (d and 0x2 == 0 && modifier != null) modifier else Modifier,
                color = if (d and 0x4 == 0) Raw.color(color) else Color.Unspecified,
                fontSize = if (d and 0x8 == 0) Raw.textUnit(fontSize) else TextUnit.Unspecified,
                fontWeight = if (d and 0x20 == 0) fontWeight else null,
                fontFamily = if (d and 0x40 == 0) fontFamily else null,
                letterSpacing = if (d and 0x80 == 0) Raw.textUnit(letterSpacing) else TextUnit.Unspecified,
                textDecoration = if (d and 0x100 == 0) textDecoration else null,
                lineHeight = if (d and 0x400 == 0) Raw.textUnit(lineHeight) else TextUnit.Unspecified,
                overflow = if (d and 0x800 == 0) Raw.overflow(overflow) else TextOverflow.Clip,
                softWrap = if (d and 0x1000 == 0) softWrap else true,
                maxLines = if (d and 0x2000 == 0) maxLines else Int.MAX_VALUE,
                minLines = if (d and 0x4000 == 0) minLines else 1,
                style = if (d and 0x10000 == 0 && style != null) style else LocalTextStyle.current,
            )
        }
    }
}

/** Obfuscated material3 Icon(ImageVector, contentDescription, modifier, tint): default bits 4 modifier, 8 tint. */
object q0_2 {
    @JvmStatic
    fun a(icon: Any?, contentDescription: String?, modifier: Modifier?, tint: Long, c: Composer, changed: Int, default: Int) {
        compose(c) {
            // icon must be an ImageVector or the cast fails. Bit 0x4 or a null modifier gives
            // Modifier, and bit 0x8 replaces the tint with LocalContentColor.current.
            Icon(
                imageVector = icon as ImageVector,
                contentDescription = contentDescription,
                modifier = if (default and 0x4 == 0 && modifier != null) modifier else Modifier,
                tint = if (default and 0x8 == 0) Raw.color(tint) else LocalContentColor.current,
            )
        }
    }
}
