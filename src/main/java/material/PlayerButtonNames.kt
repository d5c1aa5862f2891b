/*
 * Three objects give Java callers static entry points (through @JvmStatic) that each pass every
 * argument, unchanged and in the same order, to a delegate in v0 and return its result; they add
 * no logic or state. The trailing Composer, changed and default parameters are the composer and
 * bit masks that a compiled composable call takes, so callers must supply them as for such a call.
 */
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

// material3's Text, Icon and CircularProgressIndicator under the names the player buttons use
// (the obfuscated v0.M2_2.b, v0.q0_2.a and v0.Forms.circularProgress, same arguments).

object AppButtons {
    /**
     * All eighteen arguments go straight through, including the second change mask changed1;
     * color, fontSize, letterSpacing and lineHeight travel as raw Long values.
     */
    @JvmStatic
    fun text(text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
             letterSpacing: Long, textDecoration: TextDecoration?, lineHeight: Long, overflow: Int, softWrap: Boolean,
             maxLines: Int, minLines: Int, style: TextStyle?, c: Composer, changed: Int, changed1: Int, default: Int) =
        v0.M2_2.b(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight, overflow,
            softWrap, maxLines, minLines, style, c, changed, changed1, default)
}

object Icon {
    /**
     * Java reaches this as Icon.Icon, with the same seven arguments.
     */
    @JvmStatic
    fun Icon(icon: Any?, contentDescription: String?, modifier: Modifier?, tint: Long, c: Composer, changed: Int, default: Int) =
        v0.q0_2.a(icon, contentDescription, modifier, tint, c, changed, default)
}

object ProgressIndicators {
    /**
     * Passes modifier through as given, even when null.
     */
    @JvmStatic
    fun circular(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, c: Composer, changed: Int, default: Int) =
        v0.Forms.circularProgress(modifier, color, strokeWidth, trackColor, strokeCap, c, changed, default)
}
