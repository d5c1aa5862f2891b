/*
 * Gives Java code Compose's column measure policy, built from a vertical arrangement and a
 * horizontal alignment within the current composition.
 */
package f0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Obfuscated ColumnKt: {@code a} is columnMeasurePolicy. */
public final class v_2 {
    private v_2() {}

    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer c, int changed) {
        // The composer and the changed flags pass straight through.
        return androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, alignment, c, changed);
    }
}
