package g0;

/** Obfuscated InlineClassHelperKt of foundation.layout: {@code a} throws IllegalArgumentException. */
public final class a_2 {
    private a_2() {}

    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
