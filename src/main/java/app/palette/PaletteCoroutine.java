/*
 * Coroutine body that derives a three-color theme palette from a bitmap and caches it. The palette
 * extracted from the bitmap supplies primary, secondary and tertiary colors, each found by chained
 * lookups where one result is the default for the next. A mostly gray primary swaps in a fixed
 * dark scheme. The first color's weighted luminance sets the light flag. The finished palette is
 * stored under the key in both PaletteHelper caches before being returned.
 */
package app.palette;

import kotlin.Triple;
import J7.q_2;

import kotlin.coroutines.Continuation;

import P7.i_2;

import T0.I_2;
import T0.r_2;

import X3.f_2;

import X7.e_2;

import android.graphics.Bitmap;

import app.theme.AuroraColors;
import app.theme.AuroraPalette;

import kotlinx.coroutines.CoroutineScope;

public final class PaletteCoroutine extends i_2 implements e_2 {
    public final Bitmap bitmap;
    public final long size;
    public final String key;

    public PaletteCoroutine(Bitmap bitmap, long size, String key, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.size = size;
        this.key = key;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a fresh instance with the same bitmap, size and key, bound to the new
        // continuation.
        return new PaletteCoroutine(this.bitmap, this.size, this.key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaletteCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(obj);
        Bitmap bitmap = this.bitmap;
        X3.e_2 palette = new S3.d_2(bitmap).a();
        int fallbackArgb = I_2.G(this.size);
        // The value from I_2.G(this.size) is the last-resort default for the whole lookup chain.
        int primaryArgb = palette.a(f_2.e, fallbackArgb);
        X3.d_2 swatch = palette.d;
        int swatchArgb = swatch != null ? swatch.d : fallbackArgb;
        // The secondary chain tries f_2.f, falling back to f_2.i's result, then the palette's d
        // swatch color, then the size-derived fallback.
        int secondaryBase = palette.a(f_2.i, swatchArgb);
        int secondaryArgb = palette.a(f_2.f, secondaryBase);
        // The tertiary chain tries f_2.d, then f_2.h, then the primary color.
        int tertiaryBase = palette.a(f_2.h, primaryArgb);
        int tertiaryArgb = palette.a(f_2.d, tertiaryBase);
        long primaryColor = I_2.c(primaryArgb);
        Triple colors;
        if (PaletteHelper.isGrayscale(primaryColor)) {
            // A gray primary drops all extracted colors for a fixed scheme, so the secondary and
            // tertiary checks below run only for a colorful primary.
            colors = new Triple(
                    new r_2(AuroraColors.darkOnSurface),
                    new r_2(AuroraColors.darkBackground),
                    new r_2(AuroraColors.skyBlue));
        } else {
            long secondaryColor = I_2.c(secondaryArgb);
            long tertiaryColor = I_2.c(tertiaryArgb);

            r_2 primary = new r_2(primaryColor);
            // grayscale accents fall back to translucent variants of the primary color
            r_2 secondary = new r_2(
                    PaletteHelper.isGrayscale(secondaryColor) ? r_2.c(0.8F, primaryColor) : secondaryColor);
            r_2 tertiary = new r_2(
                    PaletteHelper.isGrayscale(tertiaryColor) ? r_2.c(0.6F, primaryColor) : tertiaryColor);

            colors = new Triple(primary, secondary, tertiary);
        }

        long first = ((r_2) colors.getFirst()).a;
        long second = ((r_2) colors.getSecond()).a;
        long third = ((r_2) colors.getThird()).a;

        // relative luminance of the first color decides whether the palette is light
        float red = d1.c_2.a0(r_2.i(first));
        float green = d1.c_2.a0(r_2.h(first));
        float blue = d1.c_2.a0(r_2.f(first));
        // Weights 0.2126, 0.7152 and 0.0722 are applied to the converted channels; for example,
        // converted values 1, 0, 0 give 0.2126, not above 0.45, so isLight is false, while 0, 1, 0
        // give 0.7152, so it is true.
        boolean isLight = blue * 0.0722F + (0.2126F * red + green * 0.7152F) > 0.45F;

        AuroraPalette auroraPalette = new AuroraPalette(first, second, third, AuroraColors.deepBlue, isLight);

        // Both caches are filled so later calls for this key return without re-running extraction.
        PaletteHelper.paletteCache.k(this.key, auroraPalette);
        PaletteHelper.colorCache.k(this.key, new r_2(first));
        return auroraPalette;
    }

}
