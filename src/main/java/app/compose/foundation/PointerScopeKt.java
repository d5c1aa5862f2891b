package app.compose.foundation;

import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.coroutines.Continuation;

/** detectTapGestures under the name the decompiled code gives it (see b0.T1_2). */
public final class PointerScopeKt {
    private PointerScopeKt() {}

    public static Object detectGestures(PointerInputScope scope, Object onDoubleTap, Object onLongPress, Object onTap,
                                        Continuation continuation, int mask) {
        return b0.T1_2.d(scope, onDoubleTap, onLongPress, onTap, continuation, mask);
    }
}
