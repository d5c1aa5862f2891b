/*
 * A corner size that ignores the shape's bounds and returns one fixed value, with equality and
 * hashing following that value.
 */
package J6;

import android.graphics.RectF;

/** Obfuscated com.google.android.material.shape.AbsoluteCornerSize (final there): a fixed corner size. */
public final class AbsoluteCornerSize implements CornerSize {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        // Bounds are ignored, so a size of 10f gives 10 for any rectangle.
        return size;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AbsoluteCornerSize && ((AbsoluteCornerSize) o).size == size;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(size);
    }
}
