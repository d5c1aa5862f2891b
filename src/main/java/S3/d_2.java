/*
 * Holds a Palette.Builder over one bitmap; a() runs generate() and wraps the resulting Palette in
 * X3.e_2.
 */
package S3;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

/** Obfuscated androidx.palette Palette.Builder: a() is generate(). */
public final class d_2 {
    public final Palette.Builder builder;

    public d_2(Bitmap bitmap) {
        this.builder = new Palette.Builder(bitmap);
    }

    /** generate */
    public final X3.e_2 a() {
        return new X3.e_2(builder.generate());
    }
}
