package b0;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Obfuscated foundation lambda of detectDragGestures: the four handlers it captures (drag start
 * with the Offset, drag with the change and its amount, drag end, drag cancel), which b0.n1.c runs.
 */
@SuppressWarnings("rawtypes")
public final class d0_2 {
    public final Function1 onDragStart;
    public final Function2 onDrag;
    public final Function0 onDragEnd;
    public final Function0 onDragCancel;

    public d0_2(Object onDragStart, Object onDrag, Object onDragEnd, Object onDragCancel, Continuation continuation) {
        this.onDragStart = (Function1) onDragStart;
        this.onDrag = (Function2) onDrag;
        this.onDragEnd = (Function0) onDragEnd;
        this.onDragCancel = (Function0) onDragCancel;
    }
}
