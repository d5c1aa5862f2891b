/*
 * Pointer-input handler that starts gesture detection on a pointer scope. Its drag callback is a
 * ProgressCanvasDrawer built from the scope, a threshold, the image loader and the horizontal-drag
 * callback. It is a suspending entry point, so its result is either the suspension marker or Unit.
 */
package app.ui.screens2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.compose.foundation.PointerScopeKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.input.pointer.PointerInputScope;
import app.image.ImageLoader;
import kotlin.Unit;

public final class DragGestureHandler2 implements PointerInputEventHandler {
    public final float $dragThreshold;
    public final ImageLoader $coroutineScope;
    public final Function1 $onHorizontalDrag;

    public DragGestureHandler2(float f, ImageLoader imageLoader, Function1 function1) {
        this.$dragThreshold = f;
        this.$coroutineScope = imageLoader;
        this.$onHorizontalDrag = function1;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        ImageLoader imageLoader = this.$coroutineScope;
        Function1 function1 = this.$onHorizontalDrag;
        float f = this.$dragThreshold;
        // The first two slots after the scope get null, and the trailing 7 is forwarded as it
        // stands. A new ProgressCanvasDrawer is created on every invocation, so no drag state
        // carries over between pointer-input restarts.
        Object objD = PointerScopeKt.detectGestures(pointerInputScope, null, null, new ProgressCanvasDrawer(pointerInputScope, f, imageLoader, function1), continuation, 7);
        // If detection suspends, the marker is passed up so the coroutine is resumed later;
        // otherwise Unit ends the handler.
        return objD == CoroutineSingletons.COROUTINE_SUSPENDED ? objD : Unit.INSTANCE;
    }
}
