package A0;

/** Arithmetic R8 outlined next to the runtime helpers, under the name the decompiled code gives it. */
public final class ComposeHelpers {
    private ComposeHelpers() {}

    /** Linear interpolation: start + fraction * (next - current), as the lookup-table interpolator blends two samples. */
    public static float lerp(float next, float current, float fraction, float start) {
        return start + fraction * (next - current);
    }
}
