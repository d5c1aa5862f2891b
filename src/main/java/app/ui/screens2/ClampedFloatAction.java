/*
 * Adapts a one-argument callback that takes a Number. The value goes through z8.l.h with 0 and
 * maxValue, is cut to an int and passed to delegate, and the call returns true.
 */
package app.ui.screens2;

import kotlin.jvm.functions.Function1;

public final class ClampedFloatAction implements Function1 {

    public final Function1 delegate;

    public final float maxValue;

    public ClampedFloatAction(Function1 delegate, float maxValue) {
        this.delegate = delegate;
        this.maxValue = maxValue;
    }

    public final Object invoke(Object p1) {
        float value = ((Number) p1).floatValue();
        float clamped = z8.l.h(value, 0.0f, maxValue);
        Function1 function1Argument0 = delegate;
        // The cast truncates toward zero, so 7.9f becomes 7 and -0.5f becomes 0.
        Integer clampedInt = (int) clamped;
        function1Argument0.invoke(clampedInt);
        return Boolean.TRUE;
    }
}
