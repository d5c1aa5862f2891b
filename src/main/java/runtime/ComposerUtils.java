/*
 * A static, non-instantiable forwarder: the flags go straight to A0.b_2.C.
 */
package runtime;

/** RecomposeScopeImplKt.updateChangedFlags */
public final class ComposerUtils {
    private ComposerUtils() {}

    public static int updateChangedFlags(int flags) { return A0.b_2.C(flags); }
}
