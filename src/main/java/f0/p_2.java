/*
 * Gives Java code two Box entry points: one returns a Box measure policy for an alignment, the
 * other emits a Box without content that only takes the space its modifier gives it.
 */
package f0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/** Obfuscated BoxKt: {@code d} is maybeCachedBoxMeasurePolicy, {@code a} the content-less Box(modifier). */
public final class p_2 {
    private p_2() {}

    /**
     * When propagateMinConstraints is true, the Box's minimum constraints are passed on to its
     * children.
     */
    public static MeasurePolicy d(Alignment alignment, boolean propagateMinConstraints) {
        return androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static void a(Modifier modifier, Composer c, int changed) {
        androidx.compose.foundation.layout.BoxKt.Box(modifier, c, changed);
    }
}
