/*
 * Resolves a modifier's composed elements against the caller's composition through a single static
 * entry point.
 */
package M0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Obfuscated ComposedModifierKt: {@code c} is materializeModifier (Composer.materialize). */
public final class a_2 {
    private a_2() {}

    public static Modifier c(Composer c, Modifier modifier) {
        return androidx.compose.ui.ComposedModifierKt.materializeModifier(c, modifier);
    }
}
