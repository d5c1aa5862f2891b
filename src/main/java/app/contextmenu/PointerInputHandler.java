/*
 * Pointer input handler that runs one of two suspending blocks, chosen by kind. Kind 0 repeats a
 * context menu gesture block through Gestures.repeatGesture; any other kind runs a pointer event
 * block inside awaitPointerEventScope. In both cases a suspension marker passes up to the caller,
 * and any completed result is replaced by Unit.
 */
package app.contextmenu;

import kotlin.Unit;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import gestures.Gestures;

import input.PointerEventBlock;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.PointerInputScope;

public final class PointerInputHandler implements PointerInputEventHandler {
    /**
     * Selects the branch taken in invoke. Every value other than 0 takes the default branch.
     */
    public final int kind;
    public final Function1 block;

    public PointerInputHandler(Function1 function1, int i) {
        this.kind = i;
        this.block = function1;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object result = Gestures.repeatGesture(pointerScope, new ContextMenuGestureBlock(this.block, null), continuation);
                // Any result other than the suspension marker becomes Unit, so only suspension
                // returns early. Completion falls through to the final return of Unit.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = Unit.INSTANCE;
                }
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            default:
                Object obj = ((PointerInputScope) pointerScope).awaitPointerEventScope(new PointerEventBlock(this.block, null), continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    obj = Unit.INSTANCE;
                }
                if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
