package app.util;

/** A count between a prefix and a suffix, e.g. "Coda (3)". */
public final class StringConcatenator {
    private StringConcatenator() {
    }

    public static String wrapCount(int count, String prefix, String suffix) {
        return u.q_2.c(count, prefix, suffix);
    }
}
