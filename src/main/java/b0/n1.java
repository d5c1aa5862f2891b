package b0;

import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.coroutines.Continuation;

/** Obfuscated foundation gesture loop: {@code c} runs detectDragGestures with the handlers b0.d0_2 holds. */
@SuppressWarnings("unchecked")
public final class n1 {
    private n1() {}

    public static Object c(PointerInputScope scope, d0_2 gesture, Continuation continuation) {
        return androidx.compose.foundation.gestures.DragGestureDetectorKt.detectDragGestures(scope,
            gesture.onDragStart, gesture.onDragEnd, gesture.onDragCancel, gesture.onDrag, continuation);
    }
}
