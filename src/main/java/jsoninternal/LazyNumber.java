/*
 * Exposes Gson's lazily parsed number as a Number by delegating each overridden conversion and
 * toString to a held instance.
 */
package jsoninternal;

import com.google.gson.internal.LazilyParsedNumber;

/** Gson's LazilyParsedNumber (final there, so held): a number string parsed when first read. */
public final class LazyNumber extends Number {
    private final LazilyParsedNumber real;

    /**
     * Only the string is kept here, and the held instance parses it when a conversion asks.
     */
    public LazyNumber(String value) {
        this.real = new LazilyParsedNumber(value);
    }

    @Override
    public int intValue() {
        return real.intValue();
    }

    @Override
    public long longValue() {
        return real.longValue();
    }

    @Override
    public float floatValue() {
        return real.floatValue();
    }

    @Override
    public double doubleValue() {
        return real.doubleValue();
    }

    @Override
    public String toString() {
        // Gives back the original number string rather than a reformatted value.
        return real.toString();
    }
}
