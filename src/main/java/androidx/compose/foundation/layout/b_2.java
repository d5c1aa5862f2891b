package androidx.compose.foundation.layout;

/** Obfuscated BoxScopeInstance holder: {@code a} is the BoxScope the inlined Box bodies use. */
public final class b_2 {
    private b_2() {}

    public static final BoxScope a = BoxScopeInstance.INSTANCE;
}
