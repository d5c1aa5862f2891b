/*
 * Loads theme palettes keyed by string, with two shared caches and a grayscale test. A cache hit
 * returns at once; a miss starts a PaletteLoadTask on the N_2.b context through the given
 * continuation.
 */
package app.palette;

import P3.D_2;

import P7.i_2;

import T0.r_2;

import android.content.Context;

import app.theme.AuroraPalette;

import f8.l;

import h8.N_2;

public final class PaletteHelper {
    /**
     * Static caches shared across all callers; PaletteCoroutine writes both under the same key.
     */
    public static final D_2 colorCache = new D_2(50);
    public static final D_2 paletteCache = new D_2(50);

    public static Object loadPalette(Context context, String key, long defaultColor, kotlin.coroutines.Continuation continuation) {
        // Keys that satisfy l.p0 skip caching and loading and get the default palette.
        if (l.p0(key)) {
            return AuroraPalette.Default;
        }

        AuroraPalette cached = (AuroraPalette) paletteCache.g(key);
        if (cached != null) {
            return cached;
        }

        return h8.D_2.G(
                N_2.b,
                new PaletteLoadTask(context, key, defaultColor, null),
                continuation
        );
    }

    // a color counts as grayscale when its saturation is below 0.2
    public static boolean isGrayscale(long argb) {
        float r = r_2.i(argb);
        float gVal = r_2.h(argb);
        float b = r_2.f(argb);

        float maxVal = Math.max(r, Math.max(gVal, b));
        float minVal = Math.min(r, Math.min(gVal, b));

        float diff = maxVal - minVal;
        // A max of zero, as with black, gives saturation 0 and avoids division by zero; for
        // example r 1.0, g 0.9, b 0.85 give (1.0 − 0.85) / 1.0 = 0.15, below 0.2, so the color
        // counts as grayscale.
        float s = (maxVal == 0) ? 0 : diff / maxVal;

        return s < 0.2f;
    }
}
