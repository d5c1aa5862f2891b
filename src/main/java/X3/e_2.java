package X3;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

/** Obfuscated androidx.palette Palette: d is the dominant swatch, a(target, default) getColorForTarget. */
public final class e_2 {
    public final Palette palette;
    public final d_2 d;

    public e_2(Palette palette) {
        this.palette = palette;
        Palette.Swatch dominant = palette.getDominantSwatch();
        this.d = dominant != null ? new d_2(dominant) : null;
    }

    /** getColorForTarget */
    public final int a(Target target, int defaultColor) {
        return palette.getColorForTarget(target, defaultColor);
    }
}
