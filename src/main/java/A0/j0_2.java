package A0;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Obfuscated helpers R8 outlined from compiled composables and string templates. */
public final class j0_2 {
    private j0_2() {}

    /** second half of Updater.set for the composite key hash: remember it and apply the setter */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void o(int remembered, Composer c, int applied, Object block) {
        c.updateRememberedValue(Integer.valueOf(remembered));
        c.apply(Integer.valueOf(applied), (Function2) block);
    }

    /** three group ends in a row: end(isNode) for each flag */
    public static void r(Composer c, boolean first, boolean second, boolean third) {
        end(c, first);
        end(c, second);
        end(c, third);
    }

    private static void end(Composer c, boolean isNode) {
        if (isNode) c.endNode(); else c.endReplaceGroup();
    }

    /** string template of two parts */
    public static String f(Object a, Object b) { return String.valueOf(a) + b; }
    /** string template of two parts */
    public static String v(Object a, Object b) { return String.valueOf(a) + b; }
    /** string template of three parts */
    public static String g(Object a, Object b, Object c) { return String.valueOf(a) + b + c; }
}
