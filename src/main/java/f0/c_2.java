package f0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Obfuscated SpacerKt: {@code b} is Spacer(modifier). */
public final class c_2 {
    private c_2() {}

    public static void b(Composer c, Modifier modifier) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(modifier, c, 0);
    }
}
