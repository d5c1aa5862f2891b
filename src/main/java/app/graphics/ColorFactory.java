package app.graphics;

/** Color(argb) as raw bits, under the name the party tabs use (see T0.I_2). */
public final class ColorFactory {
    private ColorFactory() {
    }

    public static long of(long argb) {
        return T0.I_2.e(argb);
    }
}
