package f0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * Obfuscated SpacerKt: {@code b} is Spacer(modifier); merged with the window-inset paddings a full-screen
 * column takes: {@code g} statusBarsPadding, {@code f} navigationBarsPadding.
 */
public final class c_2 {
    private c_2() {}

    public static void b(Composer c, Modifier modifier) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(modifier, c, 0);
    }

    public static Modifier g(Modifier modifier) {
        return androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.statusBarsPadding(modifier);
    }

    public static Modifier f(Modifier modifier) {
        return androidx.compose.foundation.layout.WindowInsetsPadding_androidKt.navigationBarsPadding(modifier);
    }
}
