/*
 * Zero-argument callback that boxes the int captured at construction, passes it to callback on
 * every run and returns Unit.
 */
package app.ui.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackAction implements Function0 {

    public final Function1 callback;

    public final int value;

    public IntCallbackAction(Function1 callback, int value) {
        this.callback = callback;
        this.value = value;
    }

    public final Object invoke() {
        Integer progress = value;
        callback.invoke(progress);
        return Unit.INSTANCE;
    }
}
