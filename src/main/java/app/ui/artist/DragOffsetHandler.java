package app.ui.artist;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The step of a horizontal swipe-to-skip drag (the onHorizontalDrag of b0.g0_2.d): consumes the
 * change and moves the offset by the drag, kept within twice the threshold on either side, so the
 * drag end (SwipeDismissAction, SwipeThresholdAction) can tell a swipe past the threshold. Kind 0
 * (the artist page) and kind 1 (the player's cover) move the offset alike.
 */
public final class DragOffsetHandler implements Function2<PointerInputChange, Float, Unit> {
    public final float threshold;
    public final MutableFloatState offset;

    public DragOffsetHandler(float threshold, MutableFloatState offset, int kind) {
        this.threshold = threshold;
        this.offset = offset;
    }

    @Override
    public final Unit invoke(PointerInputChange change, Float dragAmount) {
        change.consume();
        float limit = 2.0f * Math.abs(this.threshold);
        float next = this.offset.getFloatValue() + dragAmount.floatValue();
        this.offset.setFloatValue(Math.max(-limit, Math.min(limit, next)));
        return Unit.INSTANCE;
    }
}
