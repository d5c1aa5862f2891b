/*
 * Gives Java code Compose's row measure policy, built from a horizontal arrangement and a vertical
 * alignment within the current composition.
 */
package f0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Obfuscated RowKt: {@code a} is rowMeasurePolicy. */
public final class V_2 {
    private V_2() {}

    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer c, int changed) {
        // The composer and the changed flags pass straight through.
        return androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement, alignment, c, changed);
    }
}
