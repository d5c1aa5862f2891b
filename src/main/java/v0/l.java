/*
 * Forwards a menu item call to material3's DropdownMenuItem. It casts the untyped text, click and
 * leading-icon arguments to the function types that call takes.
 */
package v0;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Obfuscated DropdownMenuItem(text, onClick, modifier, leadingIcon, enabled, colors, contentPadding): trailingIcon dropped. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class l {
    private l() {}

    public static void b(Object text, Object onClick, Modifier modifier, Object leadingIcon, boolean enabled, MenuItemColors colors,
                         PaddingValues padding, Composer c, int changed, int dflt) {
        // Two slots are passed as null, and fixed bits are ORed into the caller's default mask.
        // The caller's changed mask passes through unchanged.
        androidx.compose.material3.AndroidMenu_androidKt.DropdownMenuItem((Function2) text, (Function0<kotlin.Unit>) onClick, modifier, (Function2) leadingIcon, null,
            enabled, colors, padding, null, c, changed, dflt | 0x110);
    }
}
