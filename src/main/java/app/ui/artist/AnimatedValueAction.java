/*
 * Acts on one MutableFloatState, and the effect depends on kind. Kind 0 reads the float and
 * returns it boxed as a Float instead of Unit. Every other kind writes 0.0 to the state and
 * returns Unit.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimatedValueAction implements Function0 {
    // Selects which of the merged actions this instance performs.
    public final int kind;
    public final androidx.compose.runtime.MutableFloatState $it;

    public AnimatedValueAction(androidx.compose.runtime.MutableFloatState state, int kind) {

        this.kind = kind;
        this.$it = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return $it.getFloatValue();
            case 1:
                $it.setFloatValue(0.0F);
                return Unit.INSTANCE;
            default:
                $it.setFloatValue(0.0F);
                return Unit.INSTANCE;
        }
    }
}
