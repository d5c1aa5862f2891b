package X3;

import androidx.palette.graphics.Palette;

/** Obfuscated androidx.palette Palette.Swatch: d is the swatch's RGB colour. */
public final class d_2 {
    public final int d;

    public d_2(Palette.Swatch swatch) {
        this.d = swatch.getRgb();
    }
}
