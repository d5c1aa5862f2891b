package S0;

/**
 * Obfuscated boxed androidx.compose.ui.geometry.Offset as Java reads one: {@code a} is its packed
 * value (x's float bits in the upper 32 bits, y's in the lower).
 */
public final class b_2 {
    public final long a;

    private b_2(long a) {
        this.a = a;
    }

    /** The boxed Offset a pointer callback hands on (anything else throws ClassCastException). */
    public static b_2 of(Object offset) {
        return new b_2(geometry.TimestampHolder.packed(offset));
    }
}
