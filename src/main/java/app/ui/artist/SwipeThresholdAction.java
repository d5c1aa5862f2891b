/*
 * Finishes a horizontal swipe. It compares the shared offsetX against a threshold applied in both
 * directions, calls $haptics.a(9) and the matching callback when the offset is past it, and then
 * resets the offset. The callbacks are read from MutableStates at the moment of the call, so the
 * current values are used.
 */
package app.ui.artist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwipeThresholdAction implements Function0 {
    public final float $threshold;
    public final b1.a_2 $haptics;
    public final androidx.compose.runtime.MutableFloatState $offsetX;
    public final androidx.compose.runtime.MutableState $onSwipeRight;
    public final androidx.compose.runtime.MutableState $onSwipeLeft;

    public SwipeThresholdAction(float f, b1.a_2 haptics, androidx.compose.runtime.MutableFloatState offsetX, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2) {
        this.$threshold = f;
        this.$haptics = haptics;
        this.$offsetX = offsetX;
        this.$onSwipeRight = mutableState;
        this.$onSwipeLeft = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Both comparisons are strict, and the right side is tested first. With a threshold of
        // 100: an offset of 150 runs the right callback, -150 runs the left one, and 100, -100 or
        // 40 run neither. A side whose state holds null is skipped, so the haptics fire only when
        // that side has a callback.
        if (this.$offsetX.getFloatValue() > this.$threshold && this.$onSwipeRight.getValue() != null) {
            this.$haptics.a(9);
            Function0 value = (Function0) this.$onSwipeRight.getValue();
            if (value != null) {
                value.invoke();
            }
        } else if (this.$offsetX.getFloatValue() < (-this.$threshold) && this.$onSwipeLeft.getValue() != null) {
            this.$haptics.a(9);
            Function0 value2 = (Function0) this.$onSwipeLeft.getValue();
            if (value2 != null) {
                value2.invoke();
            }
        }
        // The offset is cleared on every path, whether or not a callback fired, so the next drag
        // starts from zero.
        this.$offsetX.setFloatValue(0.0f);
        return Unit.INSTANCE;
    }
}
