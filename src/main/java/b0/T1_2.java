package b0;

import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Obfuscated TapGestureDetectorKt: {@code d} is detectTapGestures(onDoubleTap, onLongPress, onTap) with the
 * $default mask (1 onDoubleTap, 2 onLongPress, 4 onPress, 8 onTap); R8 dropped onPress, which stays a no-op.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class T1_2 {
    private T1_2() {}

    public static Object d(PointerInputScope scope, Object onDoubleTap, Object onLongPress, Object onTap, Continuation continuation, int mask) {
        return androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures(scope,
            (mask & 1) != 0 ? null : (Function1) onDoubleTap, (mask & 2) != 0 ? null : (Function1) onLongPress,
            (pressScope, offset, cont) -> Unit.INSTANCE, (mask & 8) != 0 ? null : (Function1) onTap, continuation);
    }
}
