package b0;

import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Obfuscated DragGestureDetectorKt: {@code d} is detectHorizontalDragGestures with R8's default onDragStart. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class g0_2 {
    private g0_2() {}

    /** DragGestureDetectorKt's mouseSlop (0.125 dp; guess: which of its private floats R8 named a). */
    public static final float a = 0.125f;

    public static Object d(PointerInputScope scope, Object onDragEnd, Object onDragCancel, Object onHorizontalDrag, Continuation continuation) {
        return androidx.compose.foundation.gestures.DragGestureDetectorKt.detectHorizontalDragGestures(scope, offset -> Unit.INSTANCE,
            (Function0) onDragEnd, (Function0) onDragCancel, (Function2) onHorizontalDrag, continuation);
    }
}
