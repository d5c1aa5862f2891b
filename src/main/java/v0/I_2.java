package v0;

import androidx.compose.material3.ChipColors;
import androidx.compose.material3.ChipElevation;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Obfuscated AssistChip(onClick, label, modifier, enabled, leadingIcon, colors, elevation, border): R8
 * dropped trailingIcon, shape and interactionSource (their default bits are set).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class I_2 {
    private I_2() {}

    public static void a(Object onClick, Object label, Modifier modifier, boolean enabled, Object leadingIcon, ChipColors colors,
                         ChipElevation elevation, BorderStroke border, Composer c, int changed, int dflt) {
        androidx.compose.material3.ChipKt.AssistChip((Function0<kotlin.Unit>) onClick, (Function2) label, modifier, enabled, (Function2) leadingIcon,
            null, null, colors, elevation, border, null, c, changed, 0, dflt | (1 << 5) | (1 << 6) | (1 << 10));
    }
}
