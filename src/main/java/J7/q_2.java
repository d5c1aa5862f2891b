package J7;

/** Obfuscated holder of kotlin.Unit: {@code q_2.a} is {@code Unit.INSTANCE}. */
public final class q_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private q_2() {
    }
}
