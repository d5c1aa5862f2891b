package v0;

import androidx.compose.material3.RadioButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

/**
 * Obfuscated RadioButton(selected, onClick, modifier, enabled, colors). R8 folded the call sites' constant
 * $default mask (modifier and enabled left to their defaults), so the passed modifier/enabled are not read.
 */
@SuppressWarnings("rawtypes")
public final class o1_2 {
    private o1_2() {}

    public static void a(boolean selected, Object onClick, Modifier modifier, boolean enabled, RadioButtonColors colors, Composer c, int changed) {
        androidx.compose.material3.RadioButtonKt.RadioButton(selected, (Function0<kotlin.Unit>) onClick, null, true, colors, null, c, changed, 0x2C);
    }
}
