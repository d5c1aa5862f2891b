/*
 * Holds one JSON scalar, a Boolean, Number or String, and converts it on demand to the form a
 * caller asks for. Equality is numeric, not by Java type: integral values compare by long or
 * BigInteger value, other numbers by double or BigDecimal, and anything else by the stored
 * object's equals. hashCode follows the same split, hashing integral values by their long and
 * other numbers by their double bits.
 */
package app.json2;

import jsoninternal.LazyNumber;
import jsoninternal.NumberParser;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonElement {
    /**
     * Each constructor rejects null with NullPointerException, so this is set to a Boolean, Number
     * or String.
     */
    public final Serializable value;

    public JsonPrimitive(Boolean value) {
        this.value = Objects.requireNonNull(value);
    }

    public JsonPrimitive(Number value) {
        this.value = Objects.requireNonNull(value);
    }

    public JsonPrimitive(String value) {
        this.value = Objects.requireNonNull(value);
    }

    /**
     * Integer 1 equals Long 1 through the long comparison, and Integer 1 equals Double 1.0 through
     * the double branch. Two BigDecimals use compareTo, so 1.0 and 1.00 are equal although
     * BigDecimal.equals would say they differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Needs the exact class; null or any other type gives false.
        if (!(obj == null) && JsonPrimitive.class == obj.getClass()) {
            JsonPrimitive other = (JsonPrimitive) obj;
            if (this.value == null) {
                if (other.value == null) {
                    return true;
                }
            } else if (isIntegral(this) && isIntegral(other)) {
                // A long comparison could lose the high bits of a BigInteger, so when either side
                // is one, both are widened to BigInteger.
                if ((this.value instanceof BigInteger) || (other.value instanceof BigInteger)) {
                    return getAsBigInteger().equals(other.getAsBigInteger());
                }
                if (getAsNumber().longValue() == other.getAsNumber().longValue()) {
                    return true;
                }
            } else if ((this.value instanceof Number) && (other.value instanceof Number)) {
                // Doubles decide unless both sides are BigDecimal; NaN counts as equal to NaN
                // here, unlike with the == operator.
                if (!(this.value instanceof BigDecimal) || !(other.value instanceof BigDecimal)) {
                    double a = this.value instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
                    double b = other.value instanceof Number ? other.getAsNumber().doubleValue() : Double.parseDouble(other.getAsString());
                    if (a == b || (Double.isNaN(a) && Double.isNaN(b))) {
                        return true;
                    }
                } else if ((this.value instanceof BigDecimal ? (BigDecimal) this.value : NumberParser.parseBigDecimal(getAsString())).compareTo(other.value instanceof BigDecimal ? (BigDecimal) other.value : NumberParser.parseBigDecimal(other.getAsString())) == 0) {
                    return true;
                }
            } else if (this.value.equals(other.value)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * True only for BigInteger, Long, Integer, Short and Byte; any other Number, such as Double
     * 2.0, counts as non-integral even when it is whole.
     */
    public static boolean isIntegral(JsonPrimitive primitive) {
        if (!(primitive.value instanceof Number)) {
            return false;
        }
        Number number = (Number) primitive.value;
        return (number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte);
    }

    /**
     * Integral values convert through their long value; anything else goes through its string
     * form, so Double 1.5 becomes "1.5", which new BigInteger rejects with NumberFormatException.
     */
    public BigInteger getAsBigInteger() {
        if (this.value instanceof BigInteger) {
            return (BigInteger) this.value;
        }
        if (isIntegral(this)) {
            return BigInteger.valueOf(getAsNumber().longValue());
        }
        String string = getAsString();
        NumberParser.validate(string);
        return new BigInteger(string);
    }

    /**
     * A String is wrapped in a LazyNumber here instead of being parsed; a Boolean throws
     * UnsupportedOperationException.
     */
    public Number getAsNumber() {
        if (this.value instanceof Number) {
            return (Number) this.value;
        }
        if (this.value instanceof String) {
            return new LazyNumber((String) this.value);
        }
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    /**
     * Numbers narrow with intValue, so Long 4294967297 yields 1. Strings and booleans go through
     * Integer.parseInt, which throws NumberFormatException for "true".
     */
    @Override
    public int getAsInt() {
        if (this.value instanceof Number) {
            return getAsNumber().intValue();
        }
        return Integer.parseInt(getAsString());
    }

    /**
     * Same as getAsInt, using longValue and Long.parseLong.
     */
    @Override
    public long getAsLong() {
        if (this.value instanceof Number) {
            return getAsNumber().longValue();
        }
        return Long.parseLong(getAsString());
    }

    @Override
    public String getAsString() {
        if (this.value instanceof String) {
            return (String) this.value;
        }
        if (this.value instanceof Number) {
            return getAsNumber().toString();
        }
        if (this.value instanceof Boolean) {
            return ((Boolean) this.value).toString();
        }
        throw new AssertionError("Unexpected value type: " + this.value.getClass());
    }

    /**
     * Folds a 64-bit value to 32 bits by XOR of its high and low halves. Integral values use the
     * long itself, so 5 hashes to 5; other numbers use Double.doubleToLongBits of their double
     * value.
     */
    @Override
    public int hashCode() {
        long longValue;
        if (this.value == null) {
            return 31;
        }
        if (isIntegral(this)) {
            longValue = getAsNumber().longValue();
        } else if (this.value instanceof Number) {
            longValue = Double.doubleToLongBits(getAsNumber().doubleValue());
        } else {
            return this.value.hashCode();
        }
        return (int) ((longValue >>> 32) ^ longValue);
    }
}
