/*
 * A pointer input handler that installs one of two drag setups on a PointerInputScope, chosen by
 * the constructor that ran. Kind 0 passes three handlers, a SwipeThresholdAction, an
 * AnimatedValueAction and a DragOffsetHandler, to b0.g0_2.d; all three share the offsetX float
 * state. Kind 1 builds four handlers around offsetX, the threshold and one MutableState, and hands
 * them to b0.n1.c. In both kinds a COROUTINE_SUSPENDED result is returned as is, so the calling
 * coroutine resumes later, and any other result is replaced by Unit.
 */
package app.ui.artist;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.sonora.actions.DispatchingAction;
import app.ui.screens2.ProgressCanvasDrawer;
import app.ui.screens2.SliderDragLambda;
import app.ui.screens2.StateToggleAction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final int kind;
    public final float $threshold;
    public final b1.a_2 $haptics;
    public final androidx.compose.runtime.MutableFloatState $offsetX;
    /**
     * For kind 0, a state holding an optional Function0 that SwipeThresholdAction runs when the
     * offset passes the threshold to the right. For kind 1, the state shared by
     * ProgressCanvasDrawer, DispatchingAction and StateToggleAction.
     */
    public final androidx.compose.runtime.MutableState $onSwipeRight;
    /**
     * A MutableState holding an optional Function0 for kind 0, and a Function1 for kind 1. That is
     * why it is typed Object.
     */
    public final Object $onSwipeLeft;

    public DragGestureHandler(float f, b1.a_2 haptics, androidx.compose.runtime.MutableFloatState offsetX, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2) {
        this.kind = 0;
        this.$threshold = f;
        this.$haptics = haptics;
        this.$offsetX = offsetX;
        this.$onSwipeRight = mutableState;
        this.$onSwipeLeft = mutableState2;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Object obj = Unit.INSTANCE;
        Object onSwipeLeft = this.$onSwipeLeft;
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.MutableState onSwipeRight = this.$onSwipeRight;
                androidx.compose.runtime.MutableState onSwipeLeftState = (androidx.compose.runtime.MutableState) onSwipeLeft;
                float f = this.$threshold;
                b1.a_2 haptics = this.$haptics;
                androidx.compose.runtime.MutableFloatState offsetX = this.$offsetX;
                // All three handlers receive the same offsetX. The threshold check in
                // SwipeThresholdAction therefore reads whatever offset the other two left in that
                // state, and it resets the offset to zero when it runs.
                Object detectDrag = b0.g0_2.d(pointerInputScope, new SwipeThresholdAction(f, haptics, offsetX, onSwipeRight, onSwipeLeftState), new AnimatedValueAction(offsetX, 1), new DragOffsetHandler(f, offsetX, 0), continuation);
                return detectDrag == CoroutineSingletons.COROUTINE_SUSPENDED ? detectDrag : obj;
            }
            default: {
                androidx.compose.runtime.MutableFloatState offsetX = this.$offsetX;
                float f = this.$threshold;
                androidx.compose.runtime.MutableState mutableState = this.$onSwipeRight;
                ProgressCanvasDrawer progressCanvasDrawer = new ProgressCanvasDrawer(pointerInputScope, offsetX, f, mutableState);
                b1.a_2 haptics = this.$haptics;
                Function1 function1 = (Function1) onSwipeLeft;
                DispatchingAction dispatchingAction = new DispatchingAction(haptics, function1, offsetX, mutableState, 11);
                StateToggleAction stateToggleAction = new StateToggleAction(mutableState, 15);
                // The two handlers that need the scope get the PointerInputScope itself. Only
                // DispatchingAction gets the haptics and the Function1, and StateToggleAction
                // captures just the shared state.
                SliderDragLambda sliderDragLambda = new SliderDragLambda(pointerInputScope, offsetX, f);
                float gestureConstant = b0.g0_2.a;
                Object drag = b0.n1.c(pointerInputScope, new b0.d0_2(progressCanvasDrawer, sliderDragLambda, dispatchingAction, stateToggleAction, null), continuation);
                if (drag != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    drag = obj;
                }
                return drag == CoroutineSingletons.COROUTINE_SUSPENDED ? drag : obj;
            }
        }
    }

    /**
     * The kind 1 constructor. Its parameter order differs from the kind 0 constructor, so the two
     * overloads are told apart by type. The Function1 is stored in $onSwipeLeft.
     */
    public DragGestureHandler(androidx.compose.runtime.MutableFloatState offsetX, float f, androidx.compose.runtime.MutableState mutableState, b1.a_2 haptics, Function1 function1) {
        this.kind = 1;
        this.$offsetX = offsetX;
        this.$threshold = f;
        this.$onSwipeRight = mutableState;
        this.$haptics = haptics;
        this.$onSwipeLeft = function1;
    }
}
