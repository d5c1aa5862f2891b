package graphics;

/**
 * Compose ui-graphics Color as the decompiled Java names it: a colour is its packed long value
 * (Color.value); the static members are Color's helpers on that value, and an instance is the
 * boxed form a list of colours holds.
 */
public final class Color {
    /** Color.White. */
    public static final long base = ColorOps.white();

    public final long value;

    public Color(long value) {
        this.value = value;
    }

    /** color.copy(alpha = alpha). */
    public static long withAlpha(float alpha, long color) {
        return ColorOps.copyAlpha(alpha, color);
    }

    /** Color.equals on two packed values. */
    public static boolean equalsValue(long a, long b) {
        return ColorOps.same(a, b);
    }

    /** Color.toString: "Color(r, g, b, a, colour space)". */
    public static String format(long color) {
        return ColorOps.text(color);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Color && equalsValue(value, ((Color) other).value);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return format(value);
    }
}
