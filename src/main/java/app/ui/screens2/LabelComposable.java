/*
 * Compose content lambda that redraws one stats row from its captured index, label, value and
 * fraction via StatsComposables.drawStatRow.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2<Composer, Integer, Unit> {

    public final int index;

    public final String label;

    public final int value;

    public final float fraction;

    public LabelComposable(int index, String label, int value, float fraction, int changed) {
        this.index = index;
        this.label = label;
        this.value = value;
        this.fraction = fraction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // Ignores the incoming num and passes a fixed flag value, so every invocation draws with
        // the same captured arguments.
        StatsComposables.drawStatRow(this.index, this.label, this.value, this.fraction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
