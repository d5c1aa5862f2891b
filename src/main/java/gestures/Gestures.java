package gestures;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Obfuscated name of foundation's awaitEachGesture (ForEachGestureKt), as the context menu's pointer handler calls it. */
public final class Gestures {
    private Gestures() {
    }

    /** Runs block once per gesture, for as long as the pointer input scope is active. */
    @SuppressWarnings("unchecked")
    public static Object repeatGesture(PointerInputScope scope, Function2 block, Continuation continuation) {
        return ForEachGestureKt.awaitEachGesture(scope, block, continuation);
    }
}
