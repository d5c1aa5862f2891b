package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/**
 * Obfuscated AnimatedVisibilityKt. {@code b} is ColumnScope.AnimatedVisibility with its unused receiver
 * removed by R8 (the $changed slots still count it); {@code c} the plain AnimatedVisibility.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class b_2 {
    private b_2() {}

    public static void b(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label, Object content,
                         Composer c, int changed, int dflt) {
        AnimatedVisibilityKt.AnimatedVisibility(androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE, visible, modifier, enter, exit,
            label, (Function3) content, c, changed, dflt);
    }

    public static void c(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label, Object content,
                         Composer c, int changed, int dflt) {
        AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, enter, exit, label, (Function3) content, c, changed, dflt);
    }
}
