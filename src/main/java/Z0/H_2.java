package Z0;

/** Obfuscated VectorKt: {@code a} is DefaultFillType (PathFillType.NonZero, raw 0). */
public final class H_2 {
    private H_2() {}

    public static final int a = 0;
}
