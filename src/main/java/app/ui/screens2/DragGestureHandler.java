/*
 * Wires a pointer input scope to b0.g0_2.d together with three handlers that share one
 * MutableFloatState offset: a SwipeDismissAction, an AnimatedValueAction and a DragOffsetHandler.
 * SwipeDismissAction compares that offset with threshold, skips tracks through TrackSource and
 * MainViewModel, and resets the offset to zero.
 */
package app.ui.screens2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.ui.artist.AnimatedValueAction;
import app.ui.artist.DragOffsetHandler;
import app.storage.secure.TrackSource;
import app.viewmodel.MainViewModel;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final float threshold;
    public final TrackSource swipeState;
    public final MainViewModel listState;
    public final androidx.compose.runtime.MutableFloatState offsetState;

    public DragGestureHandler(float threshold, TrackSource trackSource, MainViewModel mainViewModel, androidx.compose.runtime.MutableFloatState offsetState) {
        this.threshold = threshold;
        this.swipeState = trackSource;
        this.listState = mainViewModel;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerInputScope, kotlin.coroutines.Continuation continuation) {
        float f = this.threshold;
        androidx.compose.runtime.MutableFloatState offsetState = this.offsetState;
        // Fresh handler objects are built on each invoke; the same threshold goes to
        // SwipeDismissAction and DragOffsetHandler and the same offsetState to all three, so any
        // change should keep them passing the same values.
        Object result = b0.g0_2.d(pointerInputScope, new SwipeDismissAction(f, this.swipeState, this.listState, offsetState), new AnimatedValueAction(offsetState, 2), new DragOffsetHandler(f, offsetState, 1), continuation);
        // If b0.g0_2.d returns O7.a_2.COROUTINE_SUSPENDED that value is returned as is; any other
        // result is replaced by J7.q_2.a.
        return result == O7.a_2.COROUTINE_SUSPENDED ? result : J7.q_2.a;
    }
}
