package A0;

/** Obfuscated Composer.Companion: {@code a} is Composer.Empty, the marker of an empty slot. */
public final class l {
    private l() {}
    public static final Object a = androidx.compose.runtime.Composer.Companion.getEmpty();
}
