package X3;

import androidx.palette.graphics.Target;

/** Obfuscated androidx.palette Target constants, in the order the library declares them. */
public final class f_2 {
    public static final Target d = Target.LIGHT_VIBRANT;
    public static final Target e = Target.VIBRANT;
    public static final Target f = Target.DARK_VIBRANT;
    public static final Target g = Target.LIGHT_MUTED;
    public static final Target h = Target.MUTED;
    public static final Target i = Target.DARK_MUTED;

    private f_2() {
    }
}
