/*
 * Forwards a text-field call to material3's TextField and casts each lambda argument to the
 * Function1 or Function2 form that TextField expects. Arguments this wrapper does not carry are
 * passed as a literal false or null, and their mask bits are forced on so that TextField uses its
 * own defaults for them.
 */
package v0;

import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Obfuscated TextField(value: String, ...). R8 dropped readOnly, isError, interactionSource, the
 * keyboard/visual-transformation slots and the third $changed; the $default mask keeps the real
 * positions, so every dropped parameter gets its default bit.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class W0_2 {
    private W0_2() {}

    // Sets bits 4, 13, 14, 15, 16 and 20 (0x1C000 covers 14 to 16). These match exactly the
    // argument positions that receive a literal false or null in the call below.
    private static final int DROPPED = (1 << 4) | (1 << 13) | (1 << 20) | 0x1C000;

    public static void a(String value, Object onValueChange, Modifier modifier, boolean enabled, TextStyle textStyle,
                         Object label, Object placeholder, Object leadingIcon, Object trailingIcon,
                         Object prefix, Object suffix, Object supportingText, Object unused, boolean singleLine, int maxLines, int minLines,
                         Shape shape, TextFieldColors colors, Composer c, int changed, int changed1, int dflt) {
        // The caller's dflt is kept and only widened by DROPPED, so its own default bits still
        // apply. The last changed slot gets 0.
        androidx.compose.material3.TextFieldKt.TextField(value, (Function1) onValueChange, modifier, enabled, false, textStyle,
            (Function2) label, (Function2) placeholder, (Function2) leadingIcon, (Function2) trailingIcon, (Function2) prefix,
            (Function2) suffix, (Function2) supportingText, false,
            null, null, null, singleLine, maxLines, minLines, null, shape, colors, c, changed, changed1, 0, dflt | DROPPED);
    }
}
