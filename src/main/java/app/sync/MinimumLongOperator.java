/*
 * Clamps longs from below: with minimum 10, applyAsLong maps 3 to 10 and leaves 42 unchanged.
 */
package app.sync;

import java.util.function.LongUnaryOperator;

public final class MinimumLongOperator implements LongUnaryOperator {
    public final long minimum;

    public MinimumLongOperator(long minimum) {
        this.minimum = minimum;
    }

    @Override
    public final long applyAsLong(long value) {
        return Math.max(value, this.minimum);
    }
}
