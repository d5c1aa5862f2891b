package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/** Java trampoline to foundation's LayoutWeightElement (internal to Kotlin, public to Java). */
public final class LayoutWeights {
    private LayoutWeights() {}

    /** Modifier.weight(weight, fill) of a Row or Column child. */
    public static Modifier element(float weight, boolean fill) {
        return new LayoutWeightElement(weight, fill);
    }
}
