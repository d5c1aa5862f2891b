package runtime;

/** Composer.Empty, the marker of an empty slot. */
public final class ComposerDefaults {
    private ComposerDefaults() {}

    public static final Object empty = A0.l.a;
}
