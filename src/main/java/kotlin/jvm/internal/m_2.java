package kotlin.jvm.internal;

/** Obfuscated Intrinsics (R8 kept a copy under this name): a is areEqual. */
public final class m_2 {
    private m_2() {}

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
