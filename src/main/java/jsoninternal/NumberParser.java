package jsoninternal;

import com.google.gson.internal.NumberLimits;

import java.math.BigDecimal;

/** Gson's NumberLimits under the name the JsonPrimitive copy calls. */
public final class NumberParser {
    private NumberParser() {
    }

    /** NumberLimits.parseBigDecimal: refuses an over-long string or an unsupported scale. */
    public static BigDecimal parseBigDecimal(String s) {
        return NumberLimits.parseBigDecimal(s);
    }

    /** The length check NumberLimits runs before a BigInteger is built from s. */
    public static void validate(String s) {
        NumberLimits.parseBigInteger(s);
    }
}
