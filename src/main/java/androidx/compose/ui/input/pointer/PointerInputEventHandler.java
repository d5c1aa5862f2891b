package androidx.compose.ui.input.pointer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Compose 1.8's PointerInputEventHandler (suspend PointerInputScope.invoke()), which the
 * decompiled handlers implement, for the Compose 1.7 in the build: there pointerInput takes the
 * same suspend block as a Function2 of the scope and the continuation.
 */
public interface PointerInputEventHandler extends Function2<PointerInputScope, Continuation<? super Unit>, Object> {
}
